/*
 * Draws the game list area, handing the view model and both size values to the preview body when
 * isPreview is set and to the normal data body otherwise.
 */
package compose.ui.profile2

import androidx.compose.runtime.Composable
import compose.ui.ps.PSProfileViewModel

class GameListItemContent(
    private val isPreview: Boolean,
    private val viewModel: PSProfileViewModel,
    private val firstSize: Float,
    private val secondSize: Float
) {
    @Composable
    fun Content() {
        if (isPreview) {
            PreviewUi(viewModel, firstSize, secondSize)
        } else {
            NormalDataUi(viewModel, firstSize, secondSize)
        }
    }
}
