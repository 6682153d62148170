/*
 * When invoked, dismisses the popup AppUtils tracks as current.
 */
package utils

object RefreshAction : () -> Unit {
    override fun invoke() {
        AppUtils.dismissCurrentPopup()
    }
}
