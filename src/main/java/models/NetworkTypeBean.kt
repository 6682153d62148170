/*
 * Pairs a network type name with a mutable selection flag that defaults to false.
 */
package models

data class NetworkTypeBean(
    val name:String,
    var select:Boolean=false
)
