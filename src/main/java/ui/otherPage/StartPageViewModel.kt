/*
 * Holds two network-dependent launch steps: syncing a clock offset from the server and deciding
 * whether to show the server-configured splash ad. getServerNetVerifyTime counts down
 * App.globals.timeProofreadLatch on both success and failure. That releases the pool thread in
 * StartPageActivity.checkToMainPage, which then calls showFlashScreen. showFlashScreen uses
 * CommonUtils.getServerTime for its daily and expiry checks and opens either
 * FlashingScreenAdActivity or MainActivity, finishing the given activity in both cases.
 */
package ui.otherPage

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.android.puy.puymvpjava.cache.PreferenceCache
import com.orhanobut.hawk.Hawk
import com.qeeyou.apps.android.onlinetreasure.App
import com.qy.net.requester.QyNetRequester
import models.ClientAdvertisementsModel
import navigation.ActivityNavigator
import net.NetService
import app.threadpool.PoolRunnable
import ui.FlashingScreenAdActivity
import ui.MainActivity
import app.settings.AppConstants
import utils.AppUtils
import utils.CommonUtils
import utils.JsonUtil
import viewmodel.BaseViewModel

class StartPageViewModel : BaseViewModel() {

    /**
     * Both request callbacks end here, so the waiting thread is released even when no time was
     * obtained.
     */
    internal fun releaseTimeSync() {
        object : PoolRunnable() {
            override fun run() {
                App.globals.timeProofreadLatch.countDown()
            }
        }.start()
    }

    /**
     * 获取服务器 校验时间
     * @param context 上下文
     */
    fun getServerNetVerifyTime(context: Context) {
        // Taken before the request so the round-trip time can be added to the server timestamp.
        val startTime = System.currentTimeMillis()
        QyNetRequester.getInstance()
            .execNetApiRequest(
                NetService::class.java,
                { retrofitService -> retrofitService["/api/common_bll/v1/external/ntp_time", mapOf(
                    "client_type"  to AppConstants.ClientType.LjbHost.value.toString(),
                    "app_type" to "android",
                    "version" to CommonUtils.getAppVersionName(context))] },
                "https://api.example",
                null,
                null,
                null,
                null,
                null,
                false,
                false,
                false,
                null,
                null,
                object : QyNetRequester.QyNetRequesterAllCallback<String?> {
                    override fun onSuccess(data: String?, reqFlagParam: Any?) {
                        var time: Double? = null
                        var responseObj = JsonUtil.parseJsonObject(data)
                        if (responseObj != null) {
                            // The timestamp is treated as seconds (multiplied by 1000 below); NaN,
                            // infinite, zero or negative values count as no result.
                            time = responseObj.optDouble("timestamp")
                            if (time.isInfinite() || time.isNaN() || time <= 0) {
                                time = null
                            }
                        }
                        //响应的时间 要加上 网络延时时间
                        if (time != null) {
                            // Adds the elapsed request time to estimate the server clock now. For
                            // example, timestamp 5000.5 with 300 ms elapsed gives 5000800; if the
                            // device then reads 5001000, the stored offset is -200.
                            val curTime = (time * 1000).toLong() +
                                    (System.currentTimeMillis() - startTime)
                            CommonUtils.timeOffset = curTime - System.currentTimeMillis()
                            AppUtils.logLongMessage(
                                "网络时间 请求的时间：" +  time +
                                        " 请求后的时间：" + curTime + ", 时差：" + CommonUtils.timeOffset
                            )
                        } else AppUtils.logLongMessage("网络时间 请求的时间未成功")

                        releaseTimeSync()
                    }

                    override fun onFailure(
                        errCode: Int,
                        errMsg: String?,
                        httpCode: Int,
                        reqFlagParam: Any?
                    ): Boolean {
                        AppUtils.logLongMessage("网络时间 请求的时间未成功")
                        releaseTimeSync()
                        return false
                    }
                })
    }

    /**
     * 获取服务器 闪屏广告配置数据展示
     */
    @SuppressLint("CheckResult")
    fun showFlashScreen(context: Activity) {
        val advertiseData: ClientAdvertisementsModel.AdList.AdvertiseData? = AppUtils.getAdvertiseData()
        // Starts true and is cleared by any rule that rules the ad out; a null advertiseData falls
        // to the else branch and skips the frequency checks.
        var boolValue = true
        when (advertiseData?.show_type) {
            // show_type 1 shows the ad only if flashScreenOpen was never set, and it is set the
            // first time the ad is shown below.
            1 ->             //仅显示一次
                if (PreferenceCache.of(context).getBoolean("flashScreenOpen", false)) {
                    boolValue = false
                }
            // show_type 2 suppresses the ad while at most 86,400,000 ms have passed since
            // flashScreenTime. For example, a show at 1,000 checked at 86,401,000 is still
            // suppressed, while one ms later it shows. With no stored time the default 0 makes the
            // gap the full server time.
            2 ->             //每天显示一次
                if ((CommonUtils.getServerTime() - PreferenceCache.of(context)
                        .getLong("flashScreenTime", 0)) <= 24 * 60 * 60 * 1000
                ) {
                    boolValue = false
                }

            else -> Unit
        }
        // An end time earlier than the server time suppresses the ad; a parse failure is only
        // printed and leaves the decision unchanged.
        if (!TextUtils.isEmpty(advertiseData?.end_effect_time)) {
            try {
                val endTimestamp = CommonUtils.parseDateTime(advertiseData?.end_effect_time)
                AppUtils.logLongMessage(
                    "闪屏广告到期时间: " + advertiseData?.end_effect_time + " " + endTimestamp
                )
                if (endTimestamp < CommonUtils.getServerTime()) {
                    boolValue = false
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (boolValue) {
            // Records the show time and the seen flag before launching, and these feed the
            // show_type 1 and 2 checks on later launches.
            PreferenceCache.of(context).putLong("flashScreenTime", CommonUtils.getServerTime())
            PreferenceCache.of(context).putBoolean("flashScreenOpen", true)
            val intent = Intent(context, FlashingScreenAdActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            // Zero transition animations, so the switch from the start page to the ad is not
            // animated.
            context.overridePendingTransition(0, 0)
            context.finish()
            Hawk.put("cold_start_duration", 0L)
        } else {
            // Otherwise MainActivity opens through runDelayedAfterLoading with 1000, and the start
            // activity is finished.
            AppUtils.runDelayedAfterLoading(1000) {
               ActivityNavigator.from(context)
                   .to(MainActivity::class.java)
                   .start()
               context.finish()
            }

        }
    }
}
