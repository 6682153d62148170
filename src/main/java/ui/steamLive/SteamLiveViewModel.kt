/*
 * Holds the state the streaming setup screen reads: the RTMP address of the current game host
 * device, the platforms listed at the last step, and that list's adapter, which the activity sets
 * and clears. initData assigns the address only when the device, its originDev and rtmp_url are
 * all non-null; otherwise the address stays empty.
 */
package ui.steamLive

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.util.ArrayList
import mqtt.DeviceManager
import viewmodel.BaseViewModel

class SteamLiveViewModel : BaseViewModel() {
    var rtmpUrlStr: String = ""
    var supportPlatformAdapter: BaseQuickAdapter<SupportPlatform, BaseViewHolder>? = null
    var supportPlatformList: ArrayList<SupportPlatform> = arrayListOf(
        SupportPlatform.BiliBili, SupportPlatform.OBS
    )

    override fun initData() {
        val curGameHostDevice =
            DeviceManager.getLjbDeviceCurGameHost()
        if (curGameHostDevice?.originDev != null) {
            curGameHostDevice.originDev?.rtmp_url?.let {
                rtmpUrlStr = it
            }
        }
    }

    enum class SteamLiveStep {
        One,
        Two,
        Three
    }

    enum class SupportPlatform(val platformName: String) {
        BiliBili("B站"),
        OBS("OBS")
    }
}
