package ui.fragments.mine

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.qy.net.requester.QyNetRequester
import net.NetService
import utils.AppUtils
import utils.JsonUtil
import utils.MemberManager

/**
 * 我的页：优惠券到期提示、热门视频新内容气泡、客服首条消息、会员等级标识。
 */
class MineViewModel : viewmodel.BaseViewModel() {

    private val showHotVideoBubble = MutableLiveData(false)

    fun isShowHotVideoBubble(): LiveData<Boolean> = showHotVideoBubble

    /**
     * 取会员优惠券；callback 收到「N张优惠券即将过期」（3 天内到期的张数），没有时为 null。
     */
    fun getMemberCouponList(callback: (String?) -> Unit) {
        QyNetRequester.getInstance().execNetApiRequest(NetService::class.java, object : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
            override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
                return retrofitService.get("/api/common_bll/v1/member/coupons", mapOf("status" to "valid"))
            }
        }, loadingMsgStr = null, isSelfLoadingShow = false, isToastErrMsg = false, curNetRequesterResultCallback = object : QyNetRequester.QyNetRequesterAllCallback<String> {
            override fun onSuccess(data: String?, reqFlagParam: Any?) {
                val couponList = JsonUtil.parseJsonObject(data)?.optJSONArray("coupon_list")
                val nowSeconds = System.currentTimeMillis() / 1000
                var expiringCount = 0
                for (i in 0 until (couponList?.length() ?: 0)) {
                    val expireTime = couponList?.optJSONObject(i)?.optLong("expire_time") ?: 0L
                    if (expireTime > nowSeconds && expireTime - nowSeconds <= COUPON_EXPIRING_SECONDS) {
                        expiringCount++
                    }
                }
                callback(if (expiringCount > 0) "${expiringCount}张优惠券即将过期" else null)
            }

            override fun onFailure(errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?): Boolean {
                callback(null)
                return false
            }
        })
    }

    /**
     * 有未看过的热门视频时显示气泡。
     */
    fun checkNewHotVideos() {
        QyNetRequester.getInstance().execNetApiRequest(NetService::class.java, object : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
            override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
                return retrofitService.get("/api/common_bll/v1/hot_videos", mapOf())
            }
        }, loadingMsgStr = null, isSelfLoadingShow = false, isToastErrMsg = false, curNetRequesterResultCallback = object : QyNetRequester.QyNetRequesterAllCallback<String> {
            override fun onSuccess(data: String?, reqFlagParam: Any?) {
                val videoList = JsonUtil.parseJsonObject(data)?.optJSONArray("video_list")
                var hasNew = false
                for (i in 0 until (videoList?.length() ?: 0)) {
                    val id = videoList?.optJSONObject(i)?.opt("id") ?: continue
                    if (!AppUtils.hasReadHotVideo(id)) {
                        hasNew = true
                        break
                    }
                }
                showHotVideoBubble.value = hasNew
            }

            override fun onFailure(errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?): Boolean {
                showHotVideoBubble.value = false
                return false
            }
        })
    }

    /**
     * 进入客服时自动发出的首条消息：账号与版本，便于客服查询。
     */
    fun getSoBotInitSendMsg(): String {
        val uid = MemberManager.getUserUid()
        val phone = MemberManager.getUserPhone()
        return "用户ID：${uid.ifEmpty { "未登录" }}" +
                (if (phone.isNotEmpty()) "，手机号：$phone" else "") +
                "，App版本：${com.blankj.utilcode.util.AppUtils.getAppVersionName()}"
    }

    /**
     * 取会员等级；callback(是否已过期, 等级名, 等级值)。取不到等级时等级名与值为 null，过期标志照传。
     */
    fun getUserLevelInfo(isExpired: Boolean, callback: (Boolean?, String?, Int?) -> Unit) {
        QyNetRequester.getInstance().execNetApiRequest(NetService::class.java, object : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
            override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
                return retrofitService.get("/api/common_bll/v1/members/${MemberManager.getUserUid()}/vip_level", mapOf())
            }
        }, loadingMsgStr = null, isSelfLoadingShow = false, isToastErrMsg = false, curNetRequesterResultCallback = object : QyNetRequester.QyNetRequesterAllCallback<String> {
            override fun onSuccess(data: String?, reqFlagParam: Any?) {
                val levelObj = JsonUtil.parseJsonObject(data)
                if (levelObj == null || !levelObj.has("vip_level")) {
                    callback(isExpired, null, null)
                    return
                }
                val levelVal = levelObj?.optInt("vip_level", 0) ?: 0
                val levelName = levelObj?.optString("vip_level_name")
                callback(isExpired, if (levelName.isNullOrEmpty()) "VIP$levelVal" else levelName, levelVal)
            }

            override fun onFailure(errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?): Boolean {
                callback(isExpired, null, null)
                return false
            }
        })
    }

    companion object {
        private const val COUPON_EXPIRING_SECONDS = 3 * 24 * 60 * 60L
    }
}
