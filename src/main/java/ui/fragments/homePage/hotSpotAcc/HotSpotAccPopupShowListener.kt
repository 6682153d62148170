/*
 * Sets AccManager.hasPendingAcc to true each time the attached popup is shown.
 */
package ui.fragments.homePage.hotSpotAcc

import com.lxj.xpopup.core.BasePopupView
import utils.AccManager
import utils.PopupListenerAdapter

class HotSpotAccPopupShowListener : PopupListenerAdapter() {
    override fun onShow(popupView: BasePopupView?) {
        AccManager.getInstance().hasPendingAcc = true
    }
}
