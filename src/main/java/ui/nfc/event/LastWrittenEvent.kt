/*
 * Event with no fields; only its type carries meaning.
 */
package ui.nfc.event

class LastWrittenEvent
