/*
 * Pairs an `AccState` with an untyped optional `param` that receivers must cast.
 */
package events

import app.acc.domain.AccState

data class NotifyVpnStatusEvent(val accStatus: AccState, val param: Any? = null)
