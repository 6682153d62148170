/*
 * Refresh callback that calls the view model's loadMore when invoked.
 */
package compose.ui.profile2

import compose.ui.ps.PSProfileViewModel

class RefreshAction(private val viewModel: PSProfileViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.loadMore()
    }
}
