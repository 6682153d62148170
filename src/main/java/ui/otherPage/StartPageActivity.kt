/*
 * Drives the launch screen: after a first-run agreement flow it starts server time sync, app
 * config loading and an MQTT connection, then routes to a guide page, a server-configured splash
 * ad, a third-party splash ad, or MainActivity. Acceptance is stored under "user_protocol1" and
 * guide completion under the Hawk key "KeyGuideUseHintRead", and together they decide which path
 * checkToMainPage takes. The server ad path depends on StartPageViewModel: a pool thread blocks on
 * timeProofreadLatch until getServerNetVerifyTime counts it down, so permissionsStart starts the
 * time request before checkToMainPage runs. When jacocoFlag is true, navigation leaves this
 * activity open instead of finishing it.
 */
package ui.otherPage

import android.annotation.SuppressLint
import android.app.Activity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.android.puy.puymvpjava.cache.PreferenceCache
import com.gyf.immersionbar.ImmersionBar
import com.orhanobut.hawk.Hawk
import com.qeeyou.apps.android.onlinetreasure.App
import com.qeeyou.apps.android.onlinetreasure.R
import com.qiyou.adlib.TapAdHelper
import app.ui.binding.ActivityStartPageBinding
import jp.wasabeef.blurry.Blurry
import mqtt.MqttManager
import navigation.ActivityNavigator
import app.threadpool.PoolRunnable
import ui.BaseActivity
import ui.MainActivity
import ui.nfc.sharefile.NfcFileUtils
import utils.AdManager
import app.settings.AppConstants
import utils.AppUtils
import utils.CommonUtils
import utils.DeviceUuidFactory
import utils.bindSingleClick
import widget.UserAgreementDialog
import widget.UserServiceDialog

open class StartPageActivity : BaseActivity<ActivityStartPageBinding, StartPageViewModel>() {

    /**
     * When true, the guide buttons and toMainPageCore start MainActivity but do not finish this
     * activity.
     */
    @JvmField
    var jacocoFlag: Boolean = false

    override val mBinding: ActivityStartPageBinding by lazy {
        ActivityStartPageBinding.inflate(layoutInflater)
    }

    override val mVM: StartPageViewModel by lazy {
        ViewModelProvider(this).get(StartPageViewModel::class.java)
    }

    /**
     * Left empty; the status bar is configured at the start of initData instead.
     */
    override fun initImmersionBar() {
    }

    @SuppressLint("CheckResult")
    override fun initData() {
        //状态栏透明和间距处理
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .navigationBarColor(com.android.puy.puymvpjava.R.color.transparent)
            .fullScreen(true)
            .init()
        val intent = intent
        // Runs before the early exit below, so a shared file in the launch intent is still read
        // when the activity closes at once.
        NfcFileUtils.readFileForShare(this, intent)
        // Set after ImmersionBar.init, so it replaces the transparent navigation bar colour
        // configured above.
        window.navigationBarColor = ContextCompat.getColor(this, com.puy.updateapp.R.color.white)
        // When launched into an existing task while a MainActivity instance is held, the activity
        // closes without showing agreements or ads.
        if (!isTaskRoot() && MainActivity.mainActivity != null) {
            finish()
            return
        }
        CommonUtils.applyMourningTheme(this)
        // The guide starts hidden; only the no-guide branch of checkToMainPage shows it.
        AppUtils.setViewsShowOrGone(false, mBinding.guideMainLayout)
        // On first run the agreement dialog appears; declining opens a second service dialog, and
        // declining that too ends the process with System.exit(0). Accepting either sets
        // "user_protocol1", so later launches go straight to permissionsStart.
        if (!PreferenceCache.of(this@StartPageActivity).getBoolean("user_protocol1", false)) {
            // Reset to 0 here, as it also is before the guide page and the splash ads.
            Hawk.put("cold_start_duration", 0L)
            UserAgreementDialog(this) { agreeValue ->
                if (agreeValue) {
                    //同意个人条款
                    PreferenceCache.of(this@StartPageActivity)
                        .putBoolean("user_protocol1", true)
                    permissionsStart()
                } else {
                    //不同意个人条款
                    AppUtils.runDelayedAfterLoading(1000) {
                        UserServiceDialog(this@StartPageActivity) { agreeValue ->
                            if (!agreeValue) {
                                System.exit(0)
                                return@UserServiceDialog
                            }
                            //同意团队协议
                            PreferenceCache.of(this@StartPageActivity).putBoolean(
                                "user_protocol1",
                                true
                            )
                            permissionsStart()
                        }.show()
                    }
                }
            }.show()
        } else {
            permissionsStart()
        }
        // Both guide buttons mark the guide as read, so the next launch takes the ad branch of
        // checkToMainPage. Each opens MainActivity with ParamIndex false here and true for the hot
        // layout below, and logs its own event.
        bindSingleClick(mBinding.guideLjbLayout) {
            Hawk.put("KeyGuideUseHintRead", "YES")
            ActivityNavigator.from(this@StartPageActivity).to(MainActivity::class.java)
                .putExtra("ParamIndex", false).start()
            AppUtils.trackEvent(this@StartPageActivity, "guidepage_accljb_click")
            if (!jacocoFlag) {
                finish()
            }
        }
        bindSingleClick(mBinding.guideHotLayout) {
            Hawk.put("KeyGuideUseHintRead", "YES")
            ActivityNavigator.from(this@StartPageActivity).to(MainActivity::class.java)
                .putExtra("ParamIndex", true).start()
            AppUtils.trackEvent(this@StartPageActivity, "guidepage_accmp_click")
            if (!jacocoFlag) {
                finish()
            }
        }
        // Reuses the first guide button's handler, so it behaves like tapping guideLjbLayout.
        bindSingleClick(mBinding.btnJump) { mBinding.guideLjbLayout.callOnClick() }
    }

    /**
     * Reached only once the agreement flag is set. When thirdPartySdkFlag is false, a pool thread
     * counts down thirdPartySdkLatch and the launch work is scheduled with 100 ms instead of 0.
     */
    fun permissionsStart() {
        if (!App.globals.thirdPartySdkFlag) {
            object : PoolRunnable() {
                override fun run() {
                    App.globals.thirdPartySdkLatch.countDown()
                }
            }.start()
        }
        // The time request is issued before checkToMainPage because the server ad path waits on
        // the latch that this request releases.
        AppUtils.runDelayedAfterLoading(if (!App.globals.thirdPartySdkFlag) 100L else 0L) {
            AppUtils.logLongMessage(
                "\n\n>>>>>>>>>>>>>>>>APP 启动>>>>>>>>>>>>>>>>>>>>(" + AppConstants.ConnectionType.MOBILE + ")"
            )

            //APP启动后获取服务器网络校验时间
            mVM.getServerNetVerifyTime(this)

            AppUtils.requestAppConfig()

            checkToMainPage(this)
        }
    }

    /**
     * Connects MQTT, then picks the route. If the guide was read, it uses a server ad when
     * getAdvertiseData returns one and a third-party splash ad otherwise. If not, it shows the
     * guide over a blurred splash image.
     */
    @SuppressLint("CheckResult")
    private fun checkToMainPage(context: Activity) {
        MqttManager.execConnectExtranetMqtt(App.getContext())
        if (Hawk.contains("KeyGuideUseHintRead")) {
            PreferenceCache.of(context).contains("KeyIsNotSkipAdEnter")
            AppUtils.logLongMessage("StartPageLog===>isSkipAdEnter:false")
            if (AppUtils.getAdvertiseData() != null) {
                //优先显示后台广告
                object : PoolRunnable() {
                    override fun run() {
                        try {
                            //阻塞等待 校准服务器时间 和确定 即将显示广告
                            App.globals.timeProofreadLatch.await()
                            mVM.showFlashScreen(context)
                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                        }

                    }
                }.start()
            } else {
                //展示第三方广告
                val tapAdHelper = TapAdHelper
                // TapAdHelper is initialised with the channel and device UUID before AdManager
                // chooses a platform.
                tapAdHelper.init(
                    context,
                    App.channel,
                    DeviceUuidFactory(context).getDeviceUuid()
                )
                // The first callback goes straight to the main page. The second gets a platform
                // and code ID, shows that splash ad, and goes to the main page from its completion
                // callback whatever code it reports.
                AdManager.showThirdPartyAd({
                    AppUtils.logLongMessage("showSplashScreenAds toMainPageCore")
                    toMainPageCore()
                },
                    { adPlatform, codeID ->
                        AppUtils.logLongMessage("showSplashScreenAds adType:$adPlatform codeId:$codeID")
                        Hawk.put("cold_start_duration", 0L)
                        TapAdHelper.showSplashAd(context, adPlatform,
                            codeID,
                            4) { code, msg ->
                            AppUtils.logLongMessage("showSplashScreenAds code:$code msg:$msg")
                            toMainPageCore()
                        }
                    })
            }
        } else {
            //显示引导页
            Hawk.put("cold_start_duration", 0L)
            AppUtils.setViewsShowOrGone(true, mBinding.guideMainLayout)
            // Blurs the decoded splash drawable with radius 5 and the color_black_50 overlay into
            // mainBgImage behind the guide.
            Blurry.with(context).radius(5).color(ContextCompat.getColor(context, R.color.color_black_50))
                .from(
                    CommonUtils.decodeRawBitmap(
                        context,
                        R.drawable.pic_splash_bg
                    )
                ).into(
                    mBinding.mainBgImage
                )
            AppUtils.trackEvent(context, "guidepage_uv")
        }
    }

    /**
     * 显示主页
     */
    private fun toMainPageCore() {
        // Shared end point of both third-party ad callbacks.
        ActivityNavigator.from(this@StartPageActivity).to(MainActivity::class.java).start()
        if (!jacocoFlag) {
            finish()
        }
    }
}
