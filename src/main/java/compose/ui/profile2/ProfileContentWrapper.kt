/*
 * Forwards the view model, list state, login flag and size to MainPageContent. refreshOffset is
 * read inside Content, so each change to that state recomposes this call.
 */
package compose.ui.profile2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import compose.ui.ps.PSProfileViewModel

class ProfileContentWrapper(
    private val viewModel: PSProfileViewModel,
    private val listState: LazyListState,
    private val isLoggedIn: Boolean,
    private val size: Float,
    private val refreshOffset: MutableState<Float>
) {
    @Composable
    fun Content() {
        MainPageContent(
            viewModel,
            listState,
            isLoggedIn,
            refreshOffset.value,
            size
        )
    }
}
