/*
 * Holds a num and name pair; show starts true and is left out of equals, hashCode, copy and
 * toString.
 */
package models

data class ReceivingAddressModel(val num: String, val name: String) {
    var show: Boolean = true
}
