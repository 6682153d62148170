/*
 * Runs the account-detail step of the pipeline as two requests in a row. handle asks the server
 * for the selected zone's account detail and sends the reply to ExpireQueryCallback along with
 * this handler and the session controller. checkAccountExpiry reads the is_acct flag from
 * ac.extraJson and reports an error and stops unless the flag equals 1. Otherwise it copies the
 * split flow flag onto the zone info and posts the member password request, whose reply goes to
 * UserDataLoadCallback.
 */
package unnamed

import com.jy.acc.sdk.R
import com.jy.acc.sdk.bean.JyAccGameInfoBean
import org.json.JSONObject
import app.acc.domain.ResultCode as AccErrorCode
import unnamed.HttpMethod

/**
 * Pipeline stage for loading account expiry details and checking account validity.
 */
class AccountDetailHandler : AccDetailStep() {

    override fun handle(ac: AccSessionController) {
        val themeType = ac.selectedRegionDetail
        val zoneId = themeType?.accZoneInfo?.id

        // The zone id is placed in the path, so the request targets the zone held in
        // selectedRegionDetail.
        val url = "/api/common_bll/v1/hot_app/$zoneId/acct_detail"
        val baseDomain = ac.accStatus.currentConfig().baseDomain

        val request = JyAccNetworkRequest(url = url, baseUrl = baseDomain, isSelfLoadingShow = false)
        RequestHelper.sendWithListener(request, ExpireQueryCallback(this, ac))
    }

    fun checkAccountExpiry(ac: AccSessionController) {
        val extraJson = ac.extraJson
        var zoneInfo: JyAccGameInfoBean.ZoneInfo? = null

        // A missing extraJson and a missing is_acct key are both reported as GameExpireDataEmpty.
        if (extraJson == null || !extraJson.has("is_acct")) {
            val error = ac.application
            ac.callWithDefaults(
                AccErrorCode.GameExpireDataEmpty.value,
                error?.getString(R.string.msg_game_expire_empty),
                ac.defaultGameId, ac.defaultRegion
            )
            return
        }

        // Any is_acct value other than 1, such as 0, is reported as GameAccPerExpire and no
        // request is sent.
        if (1 != ac.extraJson!!.getInt("is_acct")) {
            val error = ac.application
            ac.callWithDefaults(
                AccErrorCode.GameAccPerExpire.value,
                error?.getString(R.string.msg_game_acc_per_expire),
                ac.defaultGameId, ac.defaultRegion
            )
            return
        }

        val regionSelect = ac.selectedRegionDetail
        zoneInfo = regionSelect?.accZoneInfo
        // optString does not throw when split_flow_flag is absent, unlike the getInt above.
        zoneInfo?.split_flag = ac.extraJson!!.optString("split_flow_flag")

        val body = JSONObject().apply {
            put("method", "3DES-ECB")
            put("uid", ac.userInfo.uid)
        }

        val baseDomain = ac.accStatus.currentConfig().baseDomain
        val request = JyAccNetworkRequest(
            url = "/api/common_bll/v1/member/pwd",
            method = HttpMethod.PostJson,
            baseUrl = baseDomain,
            body = body.toString(),
            isSelfLoadingShow = false
        )
        RequestHelper.sendWithListener(request, UserDataLoadCallback(this, ac))
    }
}
