package compose.ui.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * Renders one game row per lazy list index, taking the row data from viewModel.gameList.
 */
internal class GameListItems(
    private val viewModel: NsProfileViewModel,
    private val isRecent: Boolean,
    private val changedBits: Int
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    override fun invoke(items: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var mutableChanged = changed
        // When the caller left the index bits (112) empty, compares index itself: 32 if it
        // changed, 16 if not.
        if ((changed and 112) == 0) mutableChanged = mutableChanged or (if (composer.changed(index)) 32 else 16)
        if ((mutableChanged and 721) == 144 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1153086110,
                    mutableChanged,
                    -1,
                    "compose.ui.ns.MainPageContent.<anonymous>.<anonymous> (NSProfile.kt:288)"
                )
            }
            // The row draws only when updateCount exceeds -1; gameList[index] throws if index is
            // outside the list.
            if (viewModel.updateCount.value > -1) {
                NsGameItem(isRecent, index, viewModel.gameList[index], composer, 512 or (changedBits shr 6 and 14) or (mutableChanged and 112))
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
