/*
 * Holds a network-type status as the text in `msg`; equality compares that string.
 */
package events

data class NetTypeStatusEvent(val msg: String);
