/*
 * Field-less marker class, so only its type tells instances apart.
 */
package events

class FinishBindDevicePageEvent
