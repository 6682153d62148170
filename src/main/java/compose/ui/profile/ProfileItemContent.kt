package compose.ui.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * Lazy list item that shows either the preview layout or the normal data layout, chosen by
 * previewMode fixed at construction.
 */
internal class ProfileItemContent(
    private val previewMode: Boolean,
    private val viewModel: NsProfileViewModel,
    private val topPadding: Float,
    private val bottomPadding: Float,
    private val changedBits: Int
) : (LazyItemScope, Composer, Int) -> Unit {
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        // Skips only when changed masked by 81 (0b1010001) equals 16 and the composer allows
        // skipping.
        if ((changed and 81) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    873700085,
                    changed,
                    -1,
                    "compose.ui.ns.MainPageContent.<anonymous>.<anonymous> (NSProfile.kt:237)"
                )
            }

            if (previewMode) {
                // The two branches use different group keys, so switching previewMode replaces the
                // subtree instead of reusing its state.
                composer.startReplaceableGroup(622490693)
                // Moves changedBits down six bits into the 112 and 896 slots and adds 8; e.g.
                // changedBits 1024 gives 16 or 8 = 24.
                PreviewUi(viewModel, topPadding, bottomPadding, composer, changedBits shr 6 and 896 or (changedBits shr 6 and 112) or 8)
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(622490788)
                NormalDataUi(viewModel, topPadding, bottomPadding, composer, changedBits shr 6 and 896 or (changedBits shr 6 and 112) or 8)
                composer.endReplaceableGroup()
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
