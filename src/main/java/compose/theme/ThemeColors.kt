/*
 * Holds the ten theme colors, each in its own Compose mutable state, so a composable that reads a
 * getter recomposes when that color changes. Only setThemeUi is public, and the other setters are
 * private. systemBarColor and statusBarColor both return the theme UI color.
 */
package compose.theme

import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

@Stable
class ThemeColors(
    themeUi: Color,
    background: Color,
    white: Color,
    white80: Color,
    buttonBg: Color,
    buttonPressBg: Color,
    progressGreen: Color,
    accentColor: Color,
    scanStartColor: Color,
    scanEndColor: Color
) {

    private val themeUi = mutableStateOf(themeUi)
    private val background = mutableStateOf(background)
    private val white = mutableStateOf(white)
    private val buttonBg = mutableStateOf(buttonBg)
    private val buttonPressBg = mutableStateOf(buttonPressBg)
    private val progressGreen = mutableStateOf(progressGreen)
    private val accentColor = mutableStateOf(accentColor)
    private val scanStartColor = mutableStateOf(scanStartColor)
    private val scanEndColor = mutableStateOf(scanEndColor)
    private val white80 = mutableStateOf(white80)

    fun getBackground() = background.value
    fun getButtonBg() = buttonBg.value
    fun getButtonPressBg() = buttonPressBg.value
    fun getProgressGreen() = progressGreen.value
    fun getScanEndColor() = scanEndColor.value
    fun getScanStartColor() = scanStartColor.value
    fun getThemeUi() = themeUi.value
    fun getAccentColor() = accentColor.value
    fun getWhite() = white.value
    fun getWhite80() = white80.value

    /** The system bars take the theme UI color, as AppTheme sets them. */
    fun systemBarColor() = getThemeUi()
    val statusBarColor: Color get() = getThemeUi()

    private fun setBackground(value: Color) {
        background.value = value
    }

    private fun setButtonBg(value: Color) {
        buttonBg.value = value
    }

    private fun setButtonPressBg(value: Color) {
        buttonPressBg.value = value
    }

    private fun setProgressGreen(value: Color) {
        progressGreen.value = value
    }

    private fun setScanEndColor(value: Color) {
        scanEndColor.value = value
    }

    private fun setScanStartColor(value: Color) {
        scanStartColor.value = value
    }

    /**
     * Setting themeUi recomposes readers of getThemeUi, systemBarColor and statusBarColor.
     * AppTheme rebuilds the provided instance on each of its recompositions, so a value set there
     * lasts only until the next one.
     */
    fun setThemeUi(value: Color) {
        themeUi.value = value
    }

    private fun setAccentColor(value: Color) {
        accentColor.value = value
    }

    private fun setWhite(value: Color) {
        white.value = value
    }

    private fun setWhite80(value: Color) {
        white80.value = value
    }
}
