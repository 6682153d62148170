/*
 * Attaches the show and hide float callbacks to an EasyFloat builder, so the floating window
 * suppresses score popups while it is visible.
 */
package ui.fragments.homePage.hotSpotAcc

import com.lzf.easyfloat.interfaces.FloatCallbacks

object HotSpotAccFloatRegister : Function1<FloatCallbacks.Builder, Unit> {
    override fun invoke(registerCallback: FloatCallbacks.Builder) {
        registerCallback.show(HotSpotAccShowFloatCallback)
        registerCallback.hide(HotSpotAccHideFloatCallback)
    }
}
