/*
 * Reports connectivity through `isConnect`, with an optional `callTag` that defaults to null.
 */
package events

data class NetworkStatusEvent(val isConnect: Boolean, val callTag: String? = null)
