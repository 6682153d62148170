/*
 * A type tag name with a mutable selection flag.
 */
package models

data class GameLibraryTypeTagModel (
    val name: String,
    var select: Boolean
)
