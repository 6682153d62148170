/*
 * Supplies a new HotSpotAccViewModel on each invoke, as a factory function.
 */
package ui.fragments.homePage.hotSpotAcc

object HotSpotAccViewModelProvider : Function0<HotSpotAccViewModel> {
    override fun invoke(): HotSpotAccViewModel = HotSpotAccViewModel()
}
