/*
 * Holds one named entry with a message, an integer value and a mutable checked flag that starts
 * false.
 */
package models

data class AccLineModel(
    val name: String,
    val msg: String,
    val value: Int,
    var isChecked: Boolean = false
)
