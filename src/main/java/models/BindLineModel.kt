/*
 * Holds one bind line entry as a mutable integer status and a name.
 */
package models

data class BindLineModel(
        var status: Int,
        var name: String
)
