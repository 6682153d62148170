/*
 * Bundles five nullable LED and network values, each defaulting to null.
 */
package models

data class LedColorModel(
    var led_color: String? = null,
    var led_blink: Int? = null,
    var accnum: Int? = null,
    var isnet: Int? = null,
    var ismesh: Int? = null
)
