/*
 * Holds app-wide mutable state in one data class: page counters, references to the current and
 * latest Activity, background and first-event flags, a request cookie, cached advertisement lists
 * and cached popup strings. Three CountDownLatch fields, each starting at count 1, let one thread
 * block in await until another calls countDown once.
 */
package models

import android.app.Activity
import android.graphics.Point
import java.util.concurrent.CountDownLatch
import widget.BottomWebPopup

/**
 * Because this is a data class, copy() is shallow: a copy shares the same latches, Activity
 * references and lists. Only appLoadLatch is a var, so it alone can be swapped for a new latch,
 * while the other two latches stay open once released. The nullable Booleans can hold null as a
 * third state besides true and false.
 */
data class AppGlobalBean(
    var pageCount: Int = 0,
    // 默认渠道号
    val channelForDefault: String = "ACMEAPP",
    // 友盟统计的DeviceToken
    var umengDeviceToken: String = "",
    // 是否使用后台配置的换肤主题
    var isUseConfigTheme: Boolean? = false,
    // 当前显示的 Activity 界面
    var currentActivity: Activity? = null,
    // 最近启动过的 Activity 界面
    var lastestActivity: Activity? = null,
    // 当前 App 打开的累计页面数
    var appPageCount: Int = 0,
    // 当前App是否处于后台运行
    var isAppBackground: Boolean = false,
    // 网络请求时使用的cookie
    var netRequestCookie: String? = null,
    // 设备绑定的时间（默认为-1）
    var bindDeviceMills: Long = -1,
    var gameScoreGetWidthVal: Point? = null,
    // 等待 App 加载完成
    var appLoadLatch: CountDownLatch = CountDownLatch(1),
    // 等待第三方SDK完成初始化
    val thirdPartySdkLatch: CountDownLatch = CountDownLatch(1),
    // 等待时间校正完成
    val timeProofreadLatch: CountDownLatch = CountDownLatch(1),
    // 当前网络环境是否使用了【私人DNS功能】的标识【默认false】
    var isPrivateDnsActive: Boolean = false,
    // 推送点击标志位
    var pushClickFlag: Boolean = false,
    // 第三方SDK标志位
    var thirdPartySdkFlag: Boolean = false,
    // 【连接设备】的广告数据
    var ljbBindAdvertiseList: MutableList<ClientAdvertisementsModel.AdList.AdvertiseData>? = null,
    // 【连接主机】的广告数据
    var ljbHostAdvertiseList: MutableList<ClientAdvertisementsModel.AdList.AdvertiseData>? = null,
    // 【我的】页面banner的广告数据
    var mineBannerAdvertiseList: MutableList<ClientAdvertisementsModel.AdList.AdvertiseData>? = null,
    // 主页底部导航栏的顶端位置(px)
    var mainBottomTabTopPx: Int = 0,
    // 从【底部WebView】进入【VIPwebview】时记录的类型
    var bottomWebEnterVipFlag: BottomWebPopup.WebPopupKind? = null,
    // 热点加速开关值
    var hotSpotSwitchSpeedUpValue: Int? = null,
    var isTestUserRealPaid: Boolean? = null,
    var isTestUserCanTrial: Boolean? = null,
    var isTestAcctPermission: Boolean? = null,
    var isTestIgnoreExist: Boolean? = null,
    // App是否首次切到前台
    var isFirstSwitchToFrontDesk: Boolean = true,
    // 是否首次出现网络连接事件
    var isFirstNetConnectedEvent: Boolean = true,
    // 缓存的【热点加速】浮窗列表数据
    var cacheAccHotSpotDetails: String? = null,
    // 缓存的【快捷方式】浮窗列表数据
    var cacheAccSmallToolDetails: String? = null,
)
