/*
 * When the upgrade popup shows, appends deviceKey to the shared hint list, saves the list in Hawk
 * under a per-deviceId key and reports a popup-shown event.
 */
package utils

import com.lxj.xpopup.core.BasePopupView
import com.orhanobut.hawk.Hawk
import kotlin.jvm.internal.Ref
import models.BeanAppEventForAction

class UpgradePopupListener(
    private val hintHolder: Ref.ObjectRef<ArrayList<String>?>,
    private val deviceKey: String,
    private val deviceId: String
) : PopupListenerAdapter() {

    override fun onShow(popupView: BasePopupView?) {
        // The list lives in a Ref, so the caller sees the list once it is created or grown. A
        // repeated show adds the same key again.
        if (hintHolder.element == null) {
            hintHolder.element = arrayListOf()
        }
        hintHolder.element!!.add(deviceKey)
        Hawk.put("KeyForHintUpgradeFirm_$deviceId", hintHolder.element)
        AppHelper.reportEvent(BeanAppEventForAction("rooterPlugin_upgrade_popup_show"), deviceId = deviceId)
    }
}
