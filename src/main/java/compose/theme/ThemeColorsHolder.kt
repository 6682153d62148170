package compose.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable

@Stable
object ThemeColorsHolder {

    /**
     * Outside AppTheme this returns the default lightColors.
     */
    @Composable
    @JvmName("getColorsFn") fun getColors(): ThemeColors = AppThemeProvider.localColors.current

    /** The same colors as getColors(), read as a property. */
    val colors: ThemeColors
        @Composable get() = getColors()

    enum class ThemeMode {
        Light, Dark
    }
}
