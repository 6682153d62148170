/*
 * Chooses which profile body to draw: the preview layout when previewMode is set, otherwise the
 * normal data layout. Both get the same view model and paddings.
 */
package compose.ui.profile

import androidx.compose.runtime.Composable

internal class ProfileItemContent(
    private val previewMode: Boolean,
    private val viewModel: NsProfileViewModel,
    private val topPadding: Float,
    private val bottomPadding: Float,
    private val changedBits: Int
) {
    @Composable
    fun Content() {
            if (previewMode) {
                PreviewUi(viewModel, topPadding, bottomPadding)
            } else {
                NormalDataUi(viewModel, topPadding, bottomPadding)
            }
    }
}
