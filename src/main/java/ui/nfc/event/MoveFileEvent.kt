/*
 * Event carrying only the path of a file to move.
 */
package ui.nfc.event

data class MoveFileEvent(val path: String)
