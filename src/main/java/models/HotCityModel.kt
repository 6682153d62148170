/*
 * Holds a city name with its province and a selection flag that defaults to true.
 */
package models

data class HotCityModel(
        var name: String,
        var province: String,
        var select: Boolean = true)
