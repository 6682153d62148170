package compose.ui.profile

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

object InsetsPaddingModifier : (Modifier, Composer, Int) -> Modifier {
    @Composable
    override fun invoke(composed: Modifier, composer: Composer, changed: Int): Modifier {
        // The remembered insets padding sits in its own replaceable group, closed before
        // returning, so this modifier keeps a stable slot wherever it is used.
        composer.startReplaceableGroup(-1764407723)
        val data1 = composed.padding(
            rememberInsetsPaddingValues(
                composer.consume(LocalWindowInsets).f(),
                false,
                true,
                false,
                false,
                0f,
                0f,
                0f,
                0f,
                composer,
                384,
                506
            )
        )
        composer.endReplaceableGroup()
        return data1
    }
}
