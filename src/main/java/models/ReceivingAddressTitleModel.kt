/*
 * Carries a mutable name and a show flag that defaults to true.
 */
package models

data class ReceivingAddressTitleModel(var name: String, var show: Boolean = true)
