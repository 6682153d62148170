/*
 * Field-less marker class, so its type is its only content.
 */
package events

class AddressSuccessEvent
