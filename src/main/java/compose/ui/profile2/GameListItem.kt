/*
 * Renders one row of the game list from the view model's games at the given index, but only once
 * the count state allows it.
 */
package compose.ui.profile2

import androidx.compose.runtime.Composable
import compose.ui.ps.PSProfileViewModel

class GameListItem(
    private val viewModel: PSProfileViewModel,
    private val isLoggedIn: Boolean
) {
    @Composable
    fun Content(index: Int) {
        // A count of -1 or lower draws nothing and leaves games unread.
        if (viewModel.countState.value > -1) {
            PsGameItem(
                isLoggedIn,
                index,
                viewModel.games[index]
            )
        }
    }
}
