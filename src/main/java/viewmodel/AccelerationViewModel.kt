/*
 * Sets up acceleration support and reacts to status and extra-info events from the JYAccSDK
 * listener. initAcceleration schedules member updates, requests ad rules, binds accListener,
 * reports activity, refreshes the network service and checks for updates when logged out. When the
 * SDK reports the stopped state, the shared AccManager flags, App.globals caches and tracked
 * popups are reset. Hotspot listen info arrives as JSON and is copied into AccManager fields.
 * Every status is finally forwarded through postVpnStatus.
 */
package viewmodel

import app.acc.domain.AccState
import app.acc.domain.ReportKind
import android.app.Activity
import com.jy.acc.sdk.JYAccSDK
import com.jy.acc.sdk.bean.JyAccPreFrontFailureBean
import com.jy.acc.sdk.listener.OnJyAccAccelerateSimpleListener
import com.qeeyou.apps.android.onlinetreasure.App
import events.MsgOperationEvent
import events.post
import utils.AccManager
import utils.CommonUtils as AccStatusUtils
import utils.AdManager
import utils.AppHelper
import utils.AppUtils
import utils.CommonUtils
import utils.JsonUtil
import utils.MemberManager

class AccelerationViewModel : BaseViewModel() {
    fun initAcceleration(activity: Activity) {
        MemberManager.scheduleDelayedUpdate()
        //请求广告规则
        AdManager.requestAdRules()
        // Reading accListener here triggers its lazy creation, so every call to initAcceleration
        // hands the SDK the same listener instance.
        JYAccSDK.getInstance().bindAccRelatedListener(accListener)
        //活跃事件上报
        AppHelper.reportActiveEvent()
        AppHelper.refreshNetService()
        if (!MemberManager.isLoggedIn()) {
            //未登录时检查版本更新
            AppHelper.checkAppVersionUpdate("initData")
        }
        AppUtils.trackEvent(activity, "Bootpage_UV")
    }

    /**
     * The default lazy delegate is synchronized, so only one listener object is created even if it
     * is first read from two threads at once.
     */
    val accListener: OnJyAccAccelerateSimpleListener by lazy {
        object :
            OnJyAccAccelerateSimpleListener() {

            override fun onAccCurrentStatus(
                status: AccState,
                curGamePkgName: String?,
                curGameZoneFlag: String?,
                eventCode: Int,
                eventMsg: String?,
                extraParam: Any?
            ) {
                // Only the stopped and starting states get extra handling; every other state falls
                // through to postVpnStatus alone.
                when (status) {
                    /**
                     * 加速已停止
                     */
                    AccState.AccNormal -> {
                        // Clears the running flag, both cached detail objects and the pending flag
                        // together, so the stopped state leaves none of the previous run's values
                        // behind.
                        AccManager.getInstance().setIng(false)
                        App.globals.cacheAccHotSpotDetails = null
                        App.globals.cacheAccSmallToolDetails = null
                        AccManager.getInstance().hasPendingAcc = false
                        // Each entry is dereferenced with get() and skipped when that yields null;
                        // the list is cleared afterwards so the same popups are not dismissed
                        // again on the next stop.
                        val list = AccManager.getInstance().getPopupViews()
                        list.forEach {
                            it.get()?.dismiss()
                        }
                        list.clear()
                    }

                    /**
                     * 加速中
                     */
                    AccState.AccStarting -> {
                        post(MsgOperationEvent(19))
                    }

                    else -> {}
                }
                // Runs after the when for every status, including those the when ignores.
                AccStatusUtils.postVpnStatus(status)
            }

            /***
             * 报告
             * @param eventFlag 事件标志
             * @param extraInfo 事件内容
             * @param asyncCallback 异步返回方法
             */
            override fun onAccExtraInfoEvent(
                eventFlag: ReportKind,
                extraInfo: Any?,
                curGamePkgName: String?,
                curGameZoneFlag: String?,
                asyncCallback: ((JyAccPreFrontFailureBean?) -> Unit)?
            ): JyAccPreFrontFailureBean? {
                // Only HotSpotListenInfo is handled, and every path through this method returns
                // null.
                when (eventFlag) {
                    //热点监听信息
                    ReportKind.HotSpotListenInfo -> {
                        // Listen info is ignored unless hotspot acceleration is currently running.
                        if (!AccManager.getInstance().isHotSpotAccelerating()) {
                            return null
                        }
                        if (extraInfo != null && extraInfo is String) {
                            //解析{"listenAddress":{"address":...,"port":...}}
                            val jsonObject = JsonUtil.parseJsonObject(extraInfo)
                            // For example, {"listenAddress":{"address":"gw","port":5000}} sets
                            // accGameName to "gw" and accGameId to 5000, and copies 5000 into
                            // hotSpotAccLastUsePort; a missing key leaves its field unchanged.
                            if (jsonObject != null && jsonObject.has("listenAddress")) {
                                val listenAddress = jsonObject.optJSONObject("listenAddress")
                                if (listenAddress != null) {
                                    if (listenAddress.has("address")) {
                                        val address = listenAddress.optString("address")
                                        AccManager.getInstance().accGameName = address
                                    }
                                    if (listenAddress.has("port")) {
                                        val port = listenAddress.optInt("port")
                                        AccManager.getInstance().accGameId = port
                                        // The shared last-used port is set from the instance field
                                        // just written, so the two always match after this step.
                                        AccManager.hotSpotAccLastUsePort = AccManager.getInstance().accGameId
                                    }
                                }
                            }
                        }
                    }

                    else -> {}
                }
                return null
            }

        }
    }

}
