package compose.ui.profile

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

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
) {
    @Composable
    fun Content() {
            MainPageContent(viewModel, listState, isRecent, getProgress(progress), topPadding)
    }

    /** Reading the state here makes the content follow each change of the refresh offset. */
    private fun getProgress(progress: MutableState<Float>): Float = progress.value
}
