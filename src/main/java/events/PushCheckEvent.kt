/*
 * Open class, not a data class, holding a jump URL; equality is by reference, and subclasses are
 * allowed.
 */
package events

open class PushCheckEvent(val jumpUrl: String)
