/*
 * Turns a message event into the same connection-status update that the listener's NsUpload branch
 * runs. It builds a payload of the same nsInfo shape from the event's boolean, then refreshes the
 * config step info.
 */
package ui.fragments.homePage.hotSpotAcc

import android.view.View
import events.MsgOperationEvent
import utils.AccManager
import utils.JsonUtil

internal class HotSpotAccOpMsgAction(
    private val msgEvent: MsgOperationEvent,
    private val fragment: HotSpotAccFragment
) : Function0<Unit> {
    override fun invoke() {
        val nsInfoJson = "{" +
            "\"nsInfo\":{" +
                "\"isUp\":" + (msgEvent.paramBoolean == true) + "," +
                "\"hostName\":\"ctest.cdn.nintendo.net\"," +
                "\"userAgent\":\"NX NIFM/00\"" +
            "}" +
        "}"
        val jsonObj = JsonUtil.parseJsonObject(nsInfoJson)
        if (jsonObj != null && jsonObj.has("nsInfo")) {
            val nsInfoObj = jsonObj.optJSONObject("nsInfo")
            // As in the listener, the update is skipped while the stopping spinner is visible.
            // Status 1 means up, 2 means down.
            if (nsInfoObj != null && nsInfoObj.has("isUp") && fragment.mBinding.hotspotBottomCardV.loadingImage.visibility != View.VISIBLE) {
                AccManager.getInstance().updateHotSpotSwitchConnStatus(
                    if (nsInfoObj.getBoolean("isUp")) 1 else 2,
                    true
                )
            }
        }
        fragment.updateShowConfigStepMainInfo(true)
    }
}
