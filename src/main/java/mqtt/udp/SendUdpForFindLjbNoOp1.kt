/*
 * Empty () -> Unit object for places that need a callback.
 */
package mqtt.udp

object SendUdpForFindLjbNoOp1 : () -> Unit {
  override fun invoke() {}
}
