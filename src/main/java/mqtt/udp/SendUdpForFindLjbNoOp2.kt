/*
 * Second empty () -> Unit object, usable as a placeholder callback.
 */
package mqtt.udp

object SendUdpForFindLjbNoOp2 : () -> Unit {
  override fun invoke() {}
}
