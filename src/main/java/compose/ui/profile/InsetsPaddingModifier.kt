package compose.ui.profile

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

object InsetsPaddingModifier {
    // Pads the top edge by the status bar inset, as supplied by the enclosing insets provider.
    @Composable
    fun buildModifier(composed: Modifier): Modifier {
        return composed.padding(
            rememberInsetsPaddingValues(
                LocalWindowInsets.current.statusBars,
                false,
                true,
                false,
                false
            )
        )
    }
}
