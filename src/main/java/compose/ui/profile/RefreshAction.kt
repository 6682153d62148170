/*
 * Callback that runs the view model's loadMore each time it is invoked.
 */
package compose.ui.profile

internal class RefreshAction(private val viewModel: NsProfileViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.loadMore()
    }
}
