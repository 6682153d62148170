package compose.ui.profile2

import androidx.compose.runtime.Composable

class GameListItemContent(
    private val isPreview: Boolean,
    private val viewModel: PSProfileViewModel,
    private val firstSize: Float,
    private val secondSize: Float
) {
    @Composable
    fun Content() {
        // Both branches receive the same two sizes; only the rendering composable differs.
        if (isPreview) {
            PreviewUi(viewModel, firstSize, secondSize)
        } else {
            normalDataUi(viewModel, firstSize, secondSize)
        }
    }
}
