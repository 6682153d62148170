package compose.ui.profile

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * Content slot that hands its captured state to MainPageContent, passing progress through
 * getProgress.
 */
internal class ProfileContentLambda(
    private val viewModel: NsProfileViewModel,
    private val listState: LazyListState,
    private val isRecent: Boolean,
    private val topPadding: Float,
    private val changedBits: Int,
    private val progress: MutableState<Float>
) : (Composer, Int) -> Unit {
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // Skips only when changed masked by 11 equals 2 and the composer allows skipping.
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1753702166,
                    changed,
                    -1,
                    "compose.ui.ns.NSProfile.<anonymous>.<anonymous>.<anonymous> (NSProfile.kt:98)"
                )
            }
            // Shifts changedBits left three, keeps the 896 slot and adds 8; e.g. changedBits 112
            // gives 896 or 8 = 904.
            MainPageContent(viewModel, listState, isRecent, getProgress(progress), topPadding, composer, changedBits shl 3 and 896 or 8)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
