/*
 * Defines the raw ARGB colors that the theme palettes draw on. Each getter builds a new Color from
 * a fixed value whose top byte is alpha, so 0xCC is about 80% and 0x1A about 10% opaque.
 */
package compose.theme

import androidx.compose.ui.graphics.Color

object ColorPalette {
    fun getWhite() = Color(0xFFFFFFFF)             //白色
    fun getPrimaryGreen() = Color(0xFF181829)
    fun getWhiteAlt() = Color(0xFFFFFFFF)
    fun getLightGrey() = Color(0xCCFFFFFF)
    fun getDarkGreen() = Color(0xFF018786)
    fun getGrey() = Color(0xFFD87831)
    fun getOverlay() = Color(0x1AFFFFFF)           //遮罩
    fun getLightBlue() = Color(0xFFA697FF)
    fun getBlue() = Color(0xFF0BD88F)
    fun getCyan() = Color(0xFF009CFF)
    fun getNavy() = Color(0xFF00CAFF)
    fun getTransparent() = Color(0x00000000)
}

/** The palette's alternate white, for backgrounds. */
val whiteAlt = ColorPalette.getWhiteAlt()
