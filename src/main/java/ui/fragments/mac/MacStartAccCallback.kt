package ui.fragments.mac

/**
 * Closes the node popup once the acceleration has been started.
 */
internal class MacStartAccCallback(
    private val popup: MacSelectNodePopup
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        popup.dismiss()
    }
}
