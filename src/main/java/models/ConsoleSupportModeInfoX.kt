/*
 * Carries one integer value for each Android sharing mode named by its fields.
 */
package models

data class ConsoleSupportModeInfoX(
    val ANDROID_HOTSPOT: Int,
    val ANDROID_WIFI_SHARE: Int
)
