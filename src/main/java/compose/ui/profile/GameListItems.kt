/*
 * Draws the game-list entry at an index; reading the view model's update counter makes each change
 * of it recompose the entry.
 */
package compose.ui.profile

import androidx.compose.runtime.Composable

internal class GameListItems(
    private val viewModel: NsProfileViewModel,
    private val isRecent: Boolean,
    private val changedBits: Int
) {
    @Composable
    fun Content(index: Int) {
            if (viewModel.updateCount.value > -1) {
                NsGameItem(isRecent, index, viewModel.gameList[index])
            }
    }
}
