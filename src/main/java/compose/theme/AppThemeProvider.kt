/*
 * Builds the app's Compose color theme. AppTheme picks the light or dark ThemeColors for the given
 * mode, animates every color toward that palette, packs the animated values into a fresh
 * ThemeColors and exposes it to content through localColors. It also paints the system bars with
 * the animated theme UI color and wraps content in a window-insets provider. ThemeColorsHolder
 * reads localColors to hand these colors to composables.
 */
package compose.theme

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.TweenSpec
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import compose.theme.ThemeColorsHolder.ThemeMode

object AppThemeProvider {
    private val darkColors = ThemeColors(
        themeUi = ColorPalette.getWhite(),
        background = ColorPalette.getPrimaryGreen(),
        white = ColorPalette.getWhiteAlt(),
        white80 = ColorPalette.getLightGrey(),
        buttonBg = ColorPalette.getOverlay(),
        buttonPressBg = ColorPalette.getLightBlue(),
        progressGreen = ColorPalette.getBlue(),
        accentColor = ColorPalette.getTransparent(),
        scanStartColor = ColorPalette.getCyan(),
        scanEndColor = ColorPalette.getNavy(),
    )
    private val lightColors = ThemeColors(
        themeUi = ColorPalette.getWhite(),
        background = ColorPalette.getPrimaryGreen(),
        white = ColorPalette.getWhiteAlt(),
        white80 = ColorPalette.getLightGrey(),
        buttonBg = ColorPalette.getOverlay(),
        buttonPressBg = ColorPalette.getLightBlue(),
        progressGreen = ColorPalette.getBlue(),
        accentColor = ColorPalette.getTransparent(),
        scanStartColor = ColorPalette.getCyan(),
        scanEndColor = ColorPalette.getNavy(),
    )

    /**
     * A composable read outside any AppTheme gets lightColors, the default given to
     * compositionLocalOf; inside AppTheme the provided animated set is used instead.
     */
    var localColors = compositionLocalOf { lightColors }

    @Composable
    fun AppTheme(
        themeMode: ThemeMode = ThemeMode.Light,
        content: @Composable() () -> Unit
    ) {
        // The when covers both ThemeMode values, so adding a mode stops this from compiling until
        // the new mode is mapped to a palette.
        val colors = when (themeMode) {
            ThemeMode.Light -> lightColors
            ThemeMode.Dark -> darkColors
        }
        // Each animateColorAsState keeps its own state across recompositions. When themeMode
        // flips, the target changes and the color moves to it over a 600 ms tween. Reading .value
        // returns the in-between color on each frame, which recomposes this function.
        val themeUi = animateColorAsState(
            colors.getThemeUi(),
            TweenSpec(600)
        ).value
        val background = animateColorAsState(
            colors.getBackground(),
            TweenSpec(600)
        ).value
        val white = animateColorAsState(
            colors.getWhite(),
            TweenSpec(600)
        ).value
        val white80 = animateColorAsState(
            colors.getWhite80(),
            TweenSpec(600)
        ).value
        val buttonBg = animateColorAsState(
            colors.getButtonBg(),
            TweenSpec(600)
        ).value
        val buttonPressBg = animateColorAsState(
            colors.getButtonPressBg(),
            TweenSpec(600)
        ).value
        val progressGreen = animateColorAsState(
            colors.getProgressGreen(),
            TweenSpec(600)
        ).value
        val accentColor = animateColorAsState(
            colors.getAccentColor(),
            TweenSpec(600)
        ).value
        val scanStartColor = animateColorAsState(
            colors.getScanStartColor(),
            TweenSpec(600)
        ).value
        val scanEndColor = animateColorAsState(
            colors.getScanEndColor(),
            TweenSpec(600)
        ).value
        // A new ThemeColors is built on every recomposition, so consumers see the current
        // animation frame through localColors.
        val colorsAnimated = ThemeColors(
            themeUi = themeUi,
            background = background,
            white = white,
            white80 = white80,
            buttonBg = buttonBg,
            buttonPressBg = buttonPressBg,
            progressGreen = progressGreen,
            accentColor = accentColor,
            scanStartColor = scanStartColor,
            scanEndColor = scanEndColor,
        )

        // The bar colors are set on every recomposition, so they follow the animated theme UI
        // color frame by frame; setSystemBarsColor applies to both the status and navigation bars.
        val systemUiController = rememberSystemUiController()
        systemUiController.setStatusBarColor(
            color = colorsAnimated.getThemeUi()
        )
        systemUiController.setNavigationBarColor(
            color = colorsAnimated.getThemeUi()
        )
        systemUiController.setSystemBarsColor(
            color = colorsAnimated.getThemeUi()
        )

        ProvideWindowInsets {
            CompositionLocalProvider(
                localColors provides colorsAnimated,
                content = content
            )
        }
    }
}
