/*
 * Gathers device attributes through OaidHelper, adds the app channel and the caller's oaid, and
 * sends them as query parameters to the channel activation endpoint with a GET.
 */
package utils

import com.blankj.utilcode.util.ActivityUtils
import com.qeeyou.apps.android.onlinetreasure.App
import com.qy.net.requester.QyNetRequester
import crypto.digest.Md5Util
import net.NetService

class ChannelInfoProvider(
    private val oaid: String?
) : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {

    override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
        val oaidHelper = OaidHelper.getInstance()
        val activity = ActivityUtils.getTopActivity()
        val oaidStr = oaid

        // attr joins manufacturer, model and OS version with double underscores, as in "M__X__13".
        // mac_md5 hashes the same MAC string that dn_no sends raw, and any null value is sent as
        // an empty string.
        val params = mapOf<String, String?>(
            "client_channel" to App.channel,
            "attr" to oaidHelper.getManufacturer() + "__" + oaidHelper.getModel() + "__" + oaidHelper.getOsVersion(),
            "click_ua" to oaidHelper.getUserAgent(activity),
            "oaid" to oaidStr,
            "mac_md5" to Md5Util.md5Hex(oaidHelper.getMacAddress().toByteArray()),
            "dn_no" to oaidHelper.getMacAddress(),
            "android_id" to oaidHelper.getFallbackId(),
            "os_system" to "0"
        ).mapValues { it.value?.toString() ?: "" }

        return retrofitService.get("/api/common_bll/v1/channel/active", params)
    }
}
