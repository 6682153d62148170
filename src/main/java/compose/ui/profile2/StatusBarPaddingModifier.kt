/*
 * Builds a modifier that appends status bar padding after whatever the passed modifier already
 * holds. Only the top edge is applied, and the value comes from the LocalWindowInsets composition
 * local, so it updates as the insets change.
 */
package compose.ui.profile2

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

object StatusBarPaddingModifier {
    // Pads the top edge by the status bar inset.
    @Composable
    fun buildModifier(modifier: Modifier): Modifier =
        modifier.padding(
            rememberInsetsPaddingValues(
                insets = LocalWindowInsets.current.statusBars,
                applyTop = true
            )
        )
}
