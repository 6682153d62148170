package utils

import app.acc.domain.AppCategory as AccelerateType
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.StringUtils
import com.google.gson.reflect.TypeToken
import com.jy.acc.sdk.JYAccSDK
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.orhanobut.hawk.Hawk
import com.qeeyou.apps.android.onlinetreasure.App
import com.qeeyou.apps.android.onlinetreasure.R
import com.qiyou.mqtt.mqttv5.IPublishActionListener
import com.qy.app.secguard.NativeUtil
import com.qy.net.requester.QyNetRequestCallback
import com.qy.net.requester.QyNetRequester
import com.qy.net.requester.tools.QyNetUtilsTool
import app.settings.AppConstants
import views.AnalyticsTracker
import ui.PermissionGuideActivity
import dbflow.GameDataBase
import entity.HostDeviceEntity
import events.AddOrDelGameResultEvent
import events.MsgOperationEvent
import events.ReadAccConfigEvent
import events.post
import functions.NoArgFunction
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import kotlin.jvm.internal.Ref
import navigation.ActivityNavigator as ActivityLauncher
import models.AccConfigModel
import models.BaseAppEventInfo
import models.BeanAppEventForAction
import models.CacheAccInfoToSobot
import models.Dev
import models.Game
import models.GameAcctDetailBean
import models.GameAssistantDetailBean
import models.GameLibraryMacModel
import models.GameLibraryMobileModel
import models.GameLibraryModel
import models.GameLibraryPcModel
import models.GameModInstallResult
import models.GameModToolBean
import models.LjbTipsSwitchBean
import models.MacGameAcctDetailBean
import models.MacNodeListBean
import models.MobileAcctDetailBean
import models.MobileNodeListBean
import models.MobileNodeMultiBean
import models.MultiLinkMultiAreaPathBean
import models.PcGameAcctDetailBean
import models.PcNodeListBean
import models.SwitchMobileAccBean
import mqtt.DeviceBean
import mqtt.DeviceManager
import mqtt.MqttCallBack
import mqtt.MqttDataProcessing
import mqtt.MqttDataProcessing.MqttTopicEnum
import mqtt.MqttManager
import mqtt.model.DeviceUdpModel
import navigation.ActivityNavigator
import net.NetService
import org.eclipse.paho.mqttv5.client.IMqttToken
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import com.lxj.xpopup.enums.PopupAnimation as PopupAnimationStyle
import ui.fragments.gameLibrary.MainGameLibraryActivity
import ui.fragments.host.HostSelectNodeActivity
import ui.fragments.ljbBoxUpdate.LjbBoxUpdateActivity
import ui.fragments.mac.MacSelectNodePopup
import ui.fragments.mobile.MobileSelectNodePopup
import ui.fragments.pc.PcSelectNodePopup
import ui.hotSpotGuide.HotSpotGuideViewModel
import ui.smallTool.AccelerateActivity
import utils.ViewUtils
import widget.BottomPopupForGameAssistant
import widget.BottomPopupForSmallToolZone
import widget.IOSAlertDialog
import widget.ToastHelper

/**加速管理器
 *
 */
class AccManager private constructor() {

    /**
     * Shared by every caller through the one lazily built instance: the singleton itself, the
     * per-box cap maxAccCount, a plain status value, and the hotspot records that live in Hawk
     * rather than in fields, so they persist between app runs.
     */
    companion object {
        /**
         * Runs once, when the companion is first initialized, so it runs before any companion
         * member such as getInstance() returns; the argument is passed as it stands.
         */
        init {
            NativeUtil.classes7Init0(8)
        }

        const val DEFAULT_MODE = "default"
        /**
         * Compared with the detail's select_zone_flag in requestMobileAcctDetail. A match sends
         * the multi-zone node request (MobileNodeMultiRequest) instead of the single-zone one.
         */
        const val GL_MODE = "gl"
        const val VERSION_2_6_1 = "2.6.1"
        const val VERSION_2_6_2 = "2.6.2"
        /**
         * isFirstOnline picks one of these two keys through isBoxModeOn(): the WiFi key in box
         * mode and the hotspot key otherwise, so each mode keeps its own first-time flag.
         */
        const val HOT_SPOT_ACC_FIRST_ONLINE_WIFI_KEY =
            "IS_ACC_FIRST_ONLINE_WIFI"
        const val HOT_SPOT_ACC_FIRST_ONLINE_HOT_SPOT_KEY =
            "IS_ACC_FIRST_ONLINE_HOT_SPOT"
        /**
         * The accessors below spell these key strings out again instead of using the constants. A
         * key renamed here must also be renamed in hotSpotAccNeedGameInfo, hotSpotAccOkGameInfo,
         * hotSpotAccLastUsePort and isFirstOnline.
         */
        const val HOT_SPOT_ACC_LAST_USE_PORT_KEY =
            "HOT_SPOT_ACC_LAST_USE_PORT"
        private const val HOT_SPOT_ACC_NEED_GAME_INFO_KEY =
            "HOT_SPOT_ACC_NEED_GAME_INFO"
        private const val HOT_SPOT_ACC_OK_GAME_INFO_KEY =
            "HOT_SPOT_ACC_OK_GAME_INFO"

        /** The game the hotspot acceleration was asked for, and the one it runs for: kept in Hawk under the keys above. */
        // Stored as JSON text by the setters below, so they are read back through them.
        val needGameInfo: SwitchMobileAccBean? get() = hotSpotAccNeedGameInfo
        val okGameInfo: SwitchMobileAccBean? get() = hotSpotAccOkGameInfo
        /**
         * Starts at 2. curStatus reads and writes it with no check on the value.
         */
        private var status: Int = 2

        /**
         * 获取当前类的实例
         * @return AccManager
         */
        @Synchronized
        @JvmStatic
        fun getInstance(): AccManager {
            // Returns the lazy instance below. The lazy delegate already guards its first
            // construction, so @Synchronized only serializes callers while they read it.
            return instance
        }

        /**
         * The JVM getter is renamed because its default name, getInstance, would collide with the
         * function above.
         */
        @get:JvmName("instanceHolder")
        val instance: AccManager by lazy { AccManager() }

        private var globalStatus: Int = 0

        /**
         * Starts at 0. checkStartAcc refuses a start whenever the number of other hosts
         * accelerating on the current box is at least this value, so every start ends in the limit
         * dialog until setMaxAccCount stores a positive count. Example: with 2, a third host is
         * refused while two others are starting or accelerating.
         */
        private var maxAccCount = 0

        /** Most hosts of one box accelerating at once; also the most favourite devices, which accelerate when online. */
        fun getMaxAccCount(): Int = maxAccCount
        // The firmware version reply's accmax.
        fun setMaxAccCount(count: Int) { maxAccCount = count }

        var curStatus: Int
            get() = status
            set(value) {
                status = value
            }

        /**
         * Each read fetches the stored JSON text and parses a new SwitchMobileAccBean, and the
         * property keeps no field of its own. Changes made to a returned bean are lost unless the
         * bean is assigned back.
         */
        var hotSpotAccNeedGameInfo: SwitchMobileAccBean?
            get() {
                val json: String? = Hawk.get("HOT_SPOT_ACC_NEED_GAME_INFO", "")
                return (if (json != null) JsonUtil.fromJson(json, SwitchMobileAccBean::class.java) else null) as SwitchMobileAccBean?
            }
            set(value) {
                // Serializes the whole bean with JsonUtil.toJson and overwrites the previous
                // record under the same key.
                Hawk.put("HOT_SPOT_ACC_NEED_GAME_INFO", JsonUtil.toJson(value))
            }

        var hotSpotAccOkGameInfo: SwitchMobileAccBean?
            get() {
                val json: String? = Hawk.get("HOT_SPOT_ACC_OK_GAME_INFO", "")
                return (if (json != null) JsonUtil.fromJson(json, SwitchMobileAccBean::class.java) else null) as SwitchMobileAccBean?
            }
            set(value) {
                Hawk.put("HOT_SPOT_ACC_OK_GAME_INFO", JsonUtil.toJson(value))
            }

        /**
         * Reads as null when no port was ever stored, because null is the default handed to
         * Hawk.get.
         */
        var hotSpotAccLastUsePort: Int?
            get() = Hawk.get<Int>("HOT_SPOT_ACC_LAST_USE_PORT", null)
            set(value) {
                Hawk.put("HOT_SPOT_ACC_LAST_USE_PORT", value)
            }

        // Any assignment marks the first online acceleration as done
        var isFirstOnline: Boolean
            get() = !Hawk.contains(if (getInstance().isBoxModeOn()) "IS_ACC_FIRST_ONLINE_WIFI" else "IS_ACC_FIRST_ONLINE_HOT_SPOT")
            set(value) {
                // The key is chosen by isBoxModeOn() at the moment of the write, so marking one
                // mode leaves the other mode's first-online state unchanged. The getter reports
                // true until its own mode's key exists.
                Hawk.put(if (getInstance().isBoxModeOn()) "IS_ACC_FIRST_ONLINE_WIFI" else "IS_ACC_FIRST_ONLINE_HOT_SPOT", true)
            }
    }

    /**
     * Supplies the GET for one game's mod tools, with fixed type and sort_type values. A null
     * gameId would be sent as the text "null"; getModToolList returns before it creates this
     * request for a null id.
     */
    class GameModListRequest(private val gameId: Int?) : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
        override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
            val params = mapOf(
                "game_id" to gameId.toString(),
                "type" to "with_image",
                "sort_type" to "2"
            )
            return retrofitService.get("https://gateway.example/api/game_tool_bff/v3/tool/game_mod", params)
        }
    }

    /**
     * Handles the box's reply to TOPIC_GAME_INSTALL_MOD_GET for the list copy that
     * queryModInstallStatus prepared. It records the game's data directories in gameDirCache,
     * marks matching items as installed, flags items that have a different download, and then
     * hands the same list and a has-directory flag to the callback. The items are changed in
     * place.
     */
    class InstallModResultCallback(
        private val modToolItems: List<GameModToolBean.ModToolItem?>,
        private val callback: Function2<List<GameModToolBean.ModToolItem?>?, Boolean?, Unit>?,
        private val accManager: AccManager,
        private val gameId: Int?
    ) : MqttCallBack {
        override fun result(success: Boolean, value: String?) {
            // A failed or timed-out reply yields no result. In that case nothing is cached or
            // marked, and the callback below still runs with every item left as not installed, the
            // way queryModInstallStatus reset them.
            val installResult = when (success) {
                true -> JsonUtil.fromJson(value, GameModInstallResult::class.java)
                false -> null
            }
            // A reply's game_dir replaces the cached list for this game. executeModAction sends
            // the first entry of that list as the install target directory.
            installResult?.let { gameModInstallResult ->
                gameModInstallResult.game_dir?.let { gameDir ->
                    //设置游戏数据目录
                    accManager.gameDirCache.put(gameId,gameDir)
                }
            }

            // An empty mod array is treated the same as a missing one, so the matching loop is
            // skipped.
            val remoteInstallModList = installResult?.mod?.let {
                if (it.isNotEmpty()) {
                    it
                } else {
                    null
                }
            }
            if(remoteInstallModList != null){
                // Matches a remote entry to a local item by text: the local mod_id as a string
                // must equal the remote name, the name must not be blank, and isModExist() must be
                // true. Example: local mod_id 42 matches a remote entry named "42" that exists; a
                // "42" entry that does not exist is skipped. Only the first matching local item is
                // updated.
                remoteInstallModList.forEach { installedItem ->
                    //查找本地模组id和远程接口获得的名字一样的并且已经存在的模组
                    val item = modToolItems.firstOrNull { localModInstalledItem ->
                        !installedItem?.name.isNullOrBlank()
                                && localModInstalledItem?.mod_id?.toString() == installedItem?.name
                                && installedItem?.isModExist() == true
                    }
                    if (item != null) {
                        val index = modToolItems.indexOf(item)
                        when (index) {
                            in 0..<modToolItems.size -> {
                                modToolItems[index]?.run {
                                    isInstalled = true

                                    // With no local download URL, no update is ever flagged.
                                    // Otherwise an update is flagged when the remote url is
                                    // non-blank and differs from the local one. Example: local url
                                    // A against remote url B sets it; a blank remote url never
                                    // does.
                                    isHasUpdate = when (mod_download_url.isNullOrBlank()) {
                                        true -> false
                                        false -> {
                                            //用来对比远程安装状态信息中的url地址，如果不同说明有模组升级
                                            installedItem?.url?.isNotBlank() == true && mod_download_url != installedItem.url
                                        }
                                    }
                                }
                            }
                            else -> {
                                AppUtils.logLongMessage("loadLjbSteamDeckInstallModList-->error modIndex: $index, skip update variable")
                            }
                        }
                    }
                }
            }
            // These counts only feed the log line.
            val installedModSize = modToolItems.count { it?.isInstalled == true }
            val hasUpdateModSize = modToolItems.count { it?.isHasUpdate == true }
            AppUtils.logLongMessage("loadLjbSteamDeckInstallModList-->installedModSize: $installedModSize hasUpdateModSize: $hasUpdateModSize")
            if (null != callback){
                // The directory flag comes from the cache, so it can be true because of an earlier
                // reply even when this reply carried no game_dir. An empty cached list counts as
                // no directory.
                val hasGameDir = accManager.gameDirCache.containsKey(gameId) && !accManager.gameDirCache[gameId].isNullOrEmpty()
                callback.invoke(modToolItems, hasGameDir)
            }
        }

    }

    /**
     * Adapts a two-argument list callback to the three-argument form by adding the mod_tool of the
     * bean fixed at construction.
     */
    class ModToolCallbackLambda(
        private val callback: ((List<GameModToolBean.ModToolItem>?, GameModToolBean.ModTool?, Boolean?) -> Unit)?,
        private val bean: GameModToolBean,

    ) : (List<GameModToolBean.ModToolItem>?, Boolean?) -> Unit {
        override fun invoke(
            modToolItems: List<GameModToolBean.ModToolItem>?,
            isSteamDeck: Boolean?,
        ) {
            callback?.invoke(modToolItems, bean.mod_tool, isSteamDeck)
        }
    }

    /**
     * A TypeToken subclass keeps the generic List<ModToolItem> type available at runtime, which
     * Gson needs in order to parse a JSON array into that list.
     */
    class ModToolItemListType : TypeToken<List<GameModToolBean.ModToolItem>>()

    // 游戏id -> 游戏数据目录
    private val gameDirCache : HashMap<Int?,List<String>> = HashMap()

    /**
     * onSuccess only runs the success function. onFailure runs the failure function and then
     * returns true exactly when tipMsg has non-blank text, and false when it is null or blank;
     * QyNetRequester decides what that return value means.
     */
    class SimpleRequestCallback(
        private val onSuccessCallback: NoArgFunction<Unit>?,
        private val onFailureCallback: NoArgFunction<Unit>?,
        private val tipMsg: String?,
    ) : QyNetRequester.QyNetRequesterAllCallback<String> {
        override fun onSuccess(data: String?, reqFlagParam: Any?) {
            onSuccessCallback?.invoke()
        }
        override fun onFailure(
            errCode: Int,
            errMsg: String?,
            httpCode: Int,
            reqFlagParam: Any?,
        ): Boolean {
            onFailureCallback?.invoke()
            return when(null == tipMsg || tipMsg.isBlank()){
                true -> false
                false -> true
            }
        }
    }

    /**
     * A null params map is sent as an empty form, and each null value is sent as an empty string,
     * so every key that was given is still present in the form.
     */
    class PostFormRequest(private val url: String,private val params: HashMap<String, String?>?) : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
        override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
            val paramsMap = (params?:emptyMap()).mapValues {
                it.value?.toString()?:""
            }
            return retrofitService.postForm(url,
                paramsMap)
        }
    }

    /**
     * The whole device array goes as one form field, new_device_list, holding its JSON text.
     * uploadCommonlyDevices builds that array.
     */
    class FavoriteDevicesRequest(private val newDeviceList: JSONArray) : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any>{
        override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
            val params = mapOf(
                "new_device_list" to newDeviceList.toString()
            )
            return retrofitService.putForm("/api/common_bll/v1/member/ljb_favorite_devices",
                params)

        }
    }

    /**
     * Reduces an MQTT publish outcome to one Boolean, delivered on the main thread through a new
     * main-looper Handler: true on success, false on a lost connection or a failure. setDeviceRule
     * passes its next callback here.
     */
    class PublishResultListener(
        private val callback: ((Boolean) -> Unit)?,
    ): IPublishActionListener {
        private fun notifyFalse(callback: ((Boolean) -> Unit)?) {
            callback?.invoke(false)
        }

        private fun notifyTrue(callback: ((Boolean) -> Unit)?) {
            callback?.invoke(true)
        }

        private fun notifyFalseOnFailure(callback: ((Boolean) -> Unit)?) {
            callback?.invoke(false)
        }

        override fun onConnectionLost() {
            Handler(Looper.getMainLooper()).post {
                notifyFalse(callback)
            }
        }

        override fun onSuccess(token: IMqttToken?) {
            AppUtils.logLongMessage("BusinessUtilLog-->setDevice-->result-->success: true")
            Handler(Looper.getMainLooper()).post {
                notifyTrue(callback)
            }
        }

        override fun onFailure(token: IMqttToken?, cause: Throwable?) {
            AppUtils.logLongMessage("BusinessUtilLog-->setDevice-->result-->success: true")
            Handler(Looper.getMainLooper()).post {
                notifyFalseOnFailure(callback)
            }
        }
    }

    /**
     * Orders nodes by delay, smallest first, using compareValues, which places a null node or a
     * null delay before any value. Example: delays 30, null, 10 come out as null, 10, 30.
     */
    class FwNodeDelayComparatorA(): Comparator<MultiLinkMultiAreaPathBean.Data.FwNodeBean?> {
        override fun compare(
            o1: MultiLinkMultiAreaPathBean.Data.FwNodeBean?,
            o2: MultiLinkMultiAreaPathBean.Data.FwNodeBean?
        ): Int {
            return compareValues(o1?.delay, o2?.delay)

        }
    }

    /**
     * Same delay ordering as FwNodeDelayComparatorA.
     */
    class FwNodeDelayComparatorB(): Comparator<MultiLinkMultiAreaPathBean.Data.FwNodeBean?> {
        override fun compare(o1: MultiLinkMultiAreaPathBean.Data.FwNodeBean?, o2: MultiLinkMultiAreaPathBean.Data.FwNodeBean?): Int {
            return compareValues(o1?.delay, o2?.delay)
        }
    }

    /**
     * Same delay ordering as FwNodeDelayComparatorA.
     */
    class FwNodeDelayComparatorC(): Comparator<MultiLinkMultiAreaPathBean.Data.FwNodeBean?> {
        override fun compare(o1: MultiLinkMultiAreaPathBean.Data.FwNodeBean?, o2: MultiLinkMultiAreaPathBean.Data.FwNodeBean?): Int {
            return compareValues(o1?.delay, o2?.delay)
        }
    }

    /**
     * 添加收藏请求回调
     */
    class FavoriteToggleCallback(
        private val checkDevice : Boolean, private val dev: Dev?, private val gameId: String?) : QyNetRequester.QyNetRequesterCallback<String> {
        /**
         * The reply is checked only when checkDevice is true, which callers pass in box mode. PC
         * and MAC then need is_success equal to 1, a mobile device needs it too, and any other
         * device type is accepted without reading the reply. On a refused answer only the failure
         * toast shows and no AddOrDelGameResultEvent is posted. Example: a mobile device whose
         * reply has is_success 0 fails, while a non-mobile console host with the same reply
         * succeeds.
         */
        override fun onSuccess(data: String?, reqFlagParam: Any?) {
            if(checkDevice){
                // 电脑端及移动设备需要接口返回成功
                val ok = when (dev?.devType) {
                    Dev.DeviceType.MAC, Dev.DeviceType.PC -> QyNetUtilsTool.instance.toJsonObject(data)?.optInt("is_success") == 1
                    else -> dev?.isMobileDevice() != true || QyNetUtilsTool.instance.toJsonObject(data)?.optInt("is_success") == 1
                }
                if(!ok){
                    ToastHelper.getInstance().showToast(
                        ActivityUtils.getTopActivity(),
                        "添加收藏失败，请重试", 2)
                    return
                }

            }
            ToastHelper.getInstance().showToast(
                ActivityUtils.getTopActivity(),
                "添加收藏成功", 2)
            EventBus.getDefault().post(
                AddOrDelGameResultEvent(true, gameId))
        }
    }
    /**
     * Read as isMobileModeOn.
     */
    private var isMultiLink = false
    /**
     * Counts failed mod steps in one installGameMods run. installGameMods resets it to 0, and each
     * failed or timed-out step in executeModAction raises it.
     */
    private var failCount = 0
    private var pingZoneIndex = 0

    private var isAccRequesting = false

    /**
     * Cache for loadAccGameIcon, keyed "<device type name>-<game id>". A value is either a game
     * model for that device type or the Dev itself, placed there while the icon request is in
     * flight.
     */
    internal var extraParams: HashMap<String, Any> = HashMap()

    /**
     * Mod tool per game id, filled by getModToolList. queryModInstallStatus answers with nulls for
     * a game that has no entry yet.
     */
    private var modToolCache: HashMap<Int, GameModToolBean.ModTool> = HashMap()

    /**
     * Holds weak references, so a listed confirm popup can still be garbage-collected after it
     * closes. checkCurAccStatus adds to this list, and getPopupViews hands the list itself to
     * callers.
     */
    private val popupViews = ArrayList<WeakReference<BasePopupView>>()

    private var hostNames = ArrayList<String>()

    /**
     * Adds the game to the favourites, as the loading text and FavoriteToggleCallback's toasts
     * indicate. Outside box mode it always uses user_game_list with game_id and the platform. In
     * box mode, MAC, PC and mobile hosts use the all-platform endpoints with the device's
     * acceleration flag and client type (the .value of the AppConstants type), and other hosts
     * fall back to user_game_list with the device's plattype. A null gameId is sent as the text
     * "null" through the string templates.
     */
    private fun requestUserGameList(
        isCurLjbBoxMode: Boolean,
        curSelectDevice: Dev?,
        gameId: String?,
        gamePlat: String?
    ) {
        val apiPath: String
        //请求参数
        val params: HashMap<String, String>

        if (!isCurLjbBoxMode) {
            apiPath = "/api/cbs_assist_ljb/v1/user_game_list"  // 用户游戏列表
            params = hashMapOf("game_id" to "$gameId", "game_platform" to (gamePlat ?: ""))
        } else {
            when (curSelectDevice?.devType) {
                Dev.DeviceType.MAC -> {
                    apiPath = "/api/cbs_assist_ljb/v1/mac/all_plat_user_game"
                    params = hashMapOf(
                        "all_plat_type" to "${curSelectDevice?.getCurLjbDevAccFlag()}",
                        "game_ids" to "$gameId",
                        "client_type" to "${AppConstants.DeviceType.Mac.value}"
                    )
                }

                Dev.DeviceType.PC -> {
                    apiPath = "/api/cbs_assist_ljb/v1/pc/all_plat_user_game"
                    params = hashMapOf(
                        "all_plat_type" to "${curSelectDevice?.getCurLjbDevAccFlag()}",
                        "game_ids" to "$gameId",
                        "client_type" to "${AppConstants.DeviceType.Pc.value}"
                    )
                }

                else -> {
                    if (curSelectDevice?.isMobileDevice() == true) {
                        apiPath =
                            "/api/common_bll/v1/mobile/all_plat_user_game"   // 移动端 跨平台 用户游戏列表
                        params = hashMapOf(
                            "all_plat_type" to "${curSelectDevice?.getCurLjbDevAccFlag()}",
                            "game_ids" to "$gameId",
                            "client_type" to "${AppConstants.DeviceType.Mobile.value}",
                            "app_type" to curSelectDevice?.curVtVal.toString()
                        )
                    } else {
                        apiPath =
                            "/api/cbs_assist_ljb/v1/user_game_list"   // 用户游戏列表
                        params = hashMapOf(
                            "game_id" to "$gameId",
                            "game_platform" to (curSelectDevice?.plattype ?: "")
                        )
                    }
                }
            }
        }

        // FavoriteToggleCallback receives isCurLjbBoxMode as its checkDevice flag, so the reply's
        // is_success is only read in box mode.
        QyNetRequester.instance.execNetApiRequest(
            NetService::class.java,
            UserGameListRequest(apiPath, params),
            loadingMsgStr = "添加收藏游戏中...",
            curNetRequesterResultCallback = FavoriteToggleCallback(isCurLjbBoxMode, curSelectDevice, gameId)
        )
    }

    // 获取游戏加速详情，按分区类型继续请求节点
    private fun requestMobileAcctDetail(
        activity: Activity,
        gameName: String?,
        gameId: Int,
        zoneId: Int,
        zoneName: String?,
        curSelectDevice: Dev?,
        page: String? = null
    ) {
        // Shows a loading dialog, fetches the game's acceleration detail for the zone, and then
        // works out the usable modes and which node request to send. Every error path reports
        // node_list_data_error, shows a toast and dismisses the dialog before returning. It uses
        // code 1 for a missing detail or no modes at all, and code 2 when intersectCollections
        // with the box's modes leaves nothing.
        ViewUtils.showLoadingDialog(activity, 0L, null)
        QyNetRequester.instance.execNetApiRequest(
            NetService::class.java,
            MobileAcctDetailRequest(gameId, zoneId),
            curNetRequesterResultCallback = object : QyNetRequester.QyNetRequesterAllCallback<String> {
                override fun onSuccess(data: String?, reqFlagParam: Any?) {
                    val bean = JsonUtil.fromJson(data, MobileAcctDetailBean::class.java)

                    val game_acct_detail = bean?.game_acct_detail
                    if (game_acct_detail == null) {
                        reportAccError(curSelectDevice, "node_list_data_error", 1)
                        ToastHelper.getInstance().showToast(activity, "加速游戏详情异常", 2)
                        ViewUtils.dismissLoadingDialog()
                        return
                    }

                    // Zone-specific modes are preferred; the game's support_protocol_list is read
                    // only when the zone gives none. Null mode names are collected here and
                    // dropped before the intersection.
                    val accSupportModeName = arrayListOf<String?>()
                    game_acct_detail.game_zone_support_mode?.forEach {
                        accSupportModeName.add(it?.mode_name)
                    }
                    if (accSupportModeName.isEmpty()) {
                        game_acct_detail.support_protocol_list?.forEach {
                            accSupportModeName.add(it?.mode_name)
                        }
                    }

                    if (accSupportModeName.isEmpty()) {
                        reportAccError(curSelectDevice, "node_list_data_error", 1)
                        ToastHelper.getInstance().showToast(activity, "加速游戏模式为空", 2)
                        ViewUtils.dismissLoadingDialog()
                        return
                    }

                    // 取deviceSupportModeNames和game_acct_detail的交集，如果没有，就启动不了
                    val deviceUdpModel = DeviceManager.getCurLjbDeviceBean()?.deviceUdpModel
                    // When the box reports no support_mode, these three modes stand in, so such a
                    // box is treated as supporting exactly openvpn and the two qy-vpn variants.
                    val deviceSupportModeProtocols =
                        deviceUdpModel?.support_mode ?: arrayListOf(
                            "openvpn", "qy-vpn-tcp", "qy-vpn-udp"
                        )
                    val comIntersectProtocols = accSupportModeName.filterNotNull().intersectCollections(
                        deviceSupportModeProtocols,
                    )
                    if (comIntersectProtocols.isEmpty()) {
                        reportAccError(curSelectDevice, "node_list_data_error", 2)
                        ToastHelper.getInstance().showToast(activity, "加速游戏模式异常", 2)
                        ViewUtils.dismissLoadingDialog()
                        return
                    }

                    // The branch order matters. A multi-link zone wins even when select_zone_flag
                    // is "gl"; only after that does the "gl" flag pick the multi-zone request, and
                    // anything else gets the single-zone node list. Each chosen callback receives
                    // the detail, game and zone values at construction.
                    if (game_acct_detail.isMultiLinkZone()) {           // 支持自动多链路分区
                        queryMultiLinkPath(
                            DeviceManager.getCurLjbDeviceBean(), curSelectDevice?.clientType,
                            gameId, zoneId,
                            MobileNodeSelectCallback(this@AccManager, curSelectDevice, activity),
                            MobileNodeMultiSelect(
                                this@AccManager,
                                curSelectDevice,
                                activity,
                                game_acct_detail,
                                gameName,
                                gameId,
                                zoneId,
                                zoneName,
                                page
                            )
                        )
                    } else if (game_acct_detail.select_zone_flag == GL_MODE) {   // 支持多个分区
                        QyNetRequester.instance.execNetApiRequest(
                            NetService::class.java,
                            MobileNodeMultiRequest(zoneId, comIntersectProtocols, curSelectDevice, gameId),
                            curNetRequesterResultCallback = MobileNodeMultiCallback(
                                this@AccManager,
                                curSelectDevice,
                                activity,
                                page,
                                gameName,
                                gameId,
                                zoneId,
                                zoneName,
                                game_acct_detail
                            )
                        )
                    } else {        // 不支持多分区
                        QyNetRequester.instance.execNetApiRequest(
                            NetService::class.java,
                            MobileAcctNodeRequest(zoneId, comIntersectProtocols, gameId, curSelectDevice),
                            curNetRequesterResultCallback = MobileNodeListCallback(
                                this@AccManager,
                                curSelectDevice,
                                activity,
                                page,
                                gameName,
                                gameId,
                                zoneId,
                                zoneName,
                                game_acct_detail
                            )
                        )
                    }
                }

                override fun onFailure(
                    errCode: Int,
                    errMsg: String?,
                    httpCode: Int,
                    reqFlagParam: Any?
                ): Boolean {
                    ToastHelper.getInstance().showToast(activity, "获取加速详情异常", 2)
                    ViewUtils.dismissLoadingDialog()
                    reportAccError(curSelectDevice, "node_list_data_error", 1)
                    return false
                }
            }
        )
    }

    // 依次对每个分区的节点做ping测试，全部完成后回调finishCallback
    internal fun mobileMultiZonePingTestCheck(
        multiZoneMap: Map<String, List<MobileNodeMultiBean.Node?>?>,
        multiZoneNameList: List<String>,
        curPingZoneIndex: Int,
        oncePingResultCallback: (AccConfigModel.AccAreaBean?) -> Unit,
        finishCallback: () -> Unit
    ) {
        // Tests one zone per call. An index at or past the end of the name list calls
        // finishCallback and stops. Otherwise the zone at that index is speed-tested, and
        // MultiZonePingCallback receives the names, the index and finishCallback so it can
        // continue. Example: with three names, a call with index 3 finishes at once, and an empty
        // list finishes at index 0.
        LogUtils.printLog(
            "===============>mobileMultiZonePingTestCheck==>nodePingZoneSum:" + multiZoneNameList.size
                    + ",curPingZoneIndex:" + curPingZoneIndex
        )
        if (curPingZoneIndex >= multiZoneNameList.size) {
            finishCallback.invoke()
            return
        }
        val zoneName = multiZoneNameList[curPingZoneIndex]
        val pingManager = SpeedTestManager.getInstanceLazy()
        // A zone name missing from the map gives a null node list, which is still handed to
        // speedTestMobileNodes.
        val nodeList = multiZoneMap[zoneName]?.map { it?.convertNodeBeanToMobileNodeBean() }
        pingManager.speedTestMobileNodes(
            nodeList,
            true,
            MultiZonePingCallback(
                zoneName,
                oncePingResultCallback,
                multiZoneMap,
                this,
                multiZoneNameList,
                curPingZoneIndex,
                finishCallback
            )
        )
    }

    /**
     * Asks the server for the acceleration detail of the config's game and passes the raw reply to
     * k1, which decides the permission, reason, profile and mode names. A request failure reaches
     * the callback with a null permission and an error text.
     */
    private fun requestAcctDetail(
        deviceType: Dev.DeviceType?,
        model: AccConfigModel?,
        callback: (Boolean?, String?, Any?, String?) -> Unit
    ) {
        // Without a type or a config there is nothing to ask for; answered like an empty detail.
        if (deviceType == null || model == null) {
            callback.invoke(null, "加速详情为空", null, "")
            return
        }
        QyNetRequester.instance.execNetApiRequest(
            NetService::class.java,
            AcctDetailRequest(deviceType, model, this),
            curNetRequesterResultCallback = object : QyNetRequester.QyNetRequesterAllCallback<String> {
                override fun onSuccess(data: String?, reqFlagParam: Any?) {
                    k1(data, deviceType, model, callback)
                }

                override fun onFailure(
                    errCode: Int,
                    errMsg: String?,
                    httpCode: Int,
                    reqFlagParam: Any?
                ): Boolean {
                    callback.invoke(null, "加速详情获取异常", null, "")
                    return false
                }
            }
        )
    }

    private fun showMacSelectNodePopup(
        activity: Activity,
        curSelectDevice: Dev?,
        game: GameLibraryMacModel.Game?,
        isBreakSingleZoneLoop: Boolean? = false,
        page: String? = null
    ) {
        // The popup's game id comes from the passed game first and falls back to the device's
        // gameid, so openDeviceAccPage can pass null and rely on the device copy it prepared.
        val popup = MacSelectNodePopup(
            activity,
            game?.game_id ?: curSelectDevice?.gameid,
            curSelectDevice,
            page
        )
        CommonDialog.showPopup(
            popup,
            MacSelectNodePopup::class.java.name,
            true,
            true,
            bgColor = ContextCompat.getColor(activity, com.puy.updateapp.R.color.white),
            popupAnimation = PopupAnimation.TranslateFromBottom
        )
    }

    // 已发起加速的设备 Mac
    private var accMacList = ArrayList<String>()

    private var isPending = false

    private var isHandled = false

    /**
     * @param activity 上下文
     * @param selectNodeDevice 设备对象
     * @param game 游戏对象
     */
    private fun showMobileNodeSelector(
        activity: Activity,
        selectNodeDevice: Dev?,
        game: GameLibraryMobileModel.Game?,
        isBreakSingleZoneLoop: Boolean? = false,
        page: String? = null
    ) {
        // Without a game model, the zone list is fetched first for the device's gameid (an empty
        // string when it has none), with server errors toasted. With a model, the zones are shown
        // directly. Either way, picking a zone calls requestMobileAcctDetail with that zone.
        if (game == null) {
            // 提示正在拉取大区列表。。。
            ViewUtils.showLoadingDialog(activity, 0L, null)
            QyNetRequester.getInstance().execNetApiRequest(
                NetService::class.java,
                { netService: NetService -> netService.get("/api/common_bll/v2/game/app_game_list", mapOf("game_id" to (selectNodeDevice?.gameid?.toString() ?: ""))) },
                isToastErrMsg = true,
                curNetRequesterResultCallback = object : QyNetRequester.QyNetRequesterAllCallback<String>, QyNetRequester.QyNetRequesterAllExtraCallback<String> {
                    override fun onComplete(isSuccess: Boolean, errCode: Int, errMsg: String?, httpCode: Int, originResponseBody: retrofit2.Response<okhttp3.ResponseBody>?, call: retrofit2.Call<okhttp3.ResponseBody>?, reqFlagParam: Any?): Boolean {
                        // A response body's text can be read only once. After it is read here and
                        // handed to onSuccess, nothing else can read that body again, and false is
                        // returned.
                        originResponseBody?.body()?.string()?.let { onSuccess(it, reqFlagParam); return false }
                        return true // a get() has no raw body: onSuccess then runs with the data
                    }
                    override fun onSuccess(data: String?, reqFlagParam: Any?) {
                        val gameLibraryModel: GameLibraryMobileModel? =
                            JsonUtil.fromJson(
                                data,
                                GameLibraryMobileModel::class.java
                            )
                        ViewUtils.dismissLoadingDialog()
                        // An empty or unparsable game list reports node_list_data_error with code
                        // 0 and stops with a toast.
                        if (gameLibraryModel?.game_list.isNullOrEmpty()) {
                            reportAccError(selectNodeDevice, "node_list_data_error", 0)
                            ToastHelper.getInstance().showToast(
                                activity,
                                "游戏详情为空",
                                2
                            )
                            return
                        }
                        // Only the first game in the returned list is used, and its zone list
                        // decides whether the selector opens.
                        val game = gameLibraryModel?.game_list?.get(0)
                        val size = if (game?.zone_info == null) 0 else game.zone_info!!.size
                        if (size > 0) {
                            // 未选过大区时默认选中第一个大区
                            var selectedID = selectNodeDevice?.acczoneid
                            // Example: an acczoneid of null, 0 or a negative value selects the
                            // first zone's id; an acczoneid of 7 is passed on as the preselected
                            // id as it is.
                            if ((selectedID == null || selectedID <= 0)) {
                                selectedID = game?.zone_info?.get(0)?.zone_id
                            }

                            CommonDialog.showCommonBottomPopup(
                                MobileSelectNodePopup(activity, game?.zone_info?.toMutableList(), selectedID
                                ) { zone: GameLibraryMobileModel.Game.ZoneInfo ->
                                    AppHelper.printLog(zone.toString())
                                    requestMobileAcctDetail(
                                        activity,
                                        game!!.cn_name ?: "", game.game_id, zone.zone_id,
                                        zone.name, selectNodeDevice, page
                                    )
                                },
                                MobileSelectNodePopup::class.java.name,
                                true,
                                true,
                                navigationBarColor = ContextCompat.getColor(activity, com.puy.updateapp.R.color.white),
                                popupAnimation = PopupAnimationStyle.TranslateFromBottom
                            )
                        } else {
                            ToastHelper.getInstance().showToast(
                                activity,
                                "游戏区服异常",
                                2
                            )
                        }
                    }

                    override fun onFailure(
                        errCode: Int,
                        errMsg: String?,
                        httpCode: Int,
                        reqFlagParam: Any?
                    ): Boolean {
                        reportAccError(selectNodeDevice, "node_list_data_error", 0)
                        ToastHelper.getInstance()
                            .showToast(
                                activity,
                                "游戏详情异常",
                                2
                            )
                        ViewUtils.dismissLoadingDialog()
                        return false
                    }
                })
        } else {
            // Same zone rule as the fetched branch: an empty or missing zone list only shows the
            // zone error toast.
            if ((if (game.zone_info == null) 0 else game.zone_info!!.size) > 0) {
                // 未选过大区时默认选中第一个大区
                var selectedID = selectNodeDevice?.acczoneid
                if ((selectedID == null || selectedID <= 0)) {
                    selectedID = game.zone_info?.get(0)?.zone_id
                }

                CommonDialog.showCommonBottomPopup(
                    MobileSelectNodePopup(activity, game.zone_info?.toMutableList(), selectedID
                    ) { zone: GameLibraryMobileModel.Game.ZoneInfo ->
                        AppHelper.printLog(zone.toString())
                        requestMobileAcctDetail(
                            activity,
                            game.cn_name ?: "",
                            game.game_id,
                            zone.zone_id,
                            zone.name,
                            selectNodeDevice,
                            page
                        )
                    },
                    MobileSelectNodePopup::class.java.name,
                    true,
                    true,
                    navigationBarColor = ContextCompat.getColor(activity, com.puy.updateapp.R.color.white),
                    popupAnimation = PopupAnimationStyle.TranslateFromBottom
                )
            } else {
                ToastHelper.getInstance()
                    .showToast(activity, "游戏区服异常", 2)
            }
        }
    }

    /**
     * Taps within 250 ms of the last one are ignored. Otherwise the current acceleration stops at
     * once, and the callback receives integer (the stopped game's id when checkCurAccStatus is the
     * caller) only after the 2-unit loading dialog ends, not right after the stop call.
     */
    private fun stopAccAndSwitch(function: Function1<Int?, Unit>?, integer: Int?) {
        if (CommonUtils.isFastClickWithin(250L)) return
        JYAccSDK.getInstance().stopAcc("切换加速")
        val topActivity = ActivityUtils.getTopActivity()
        ViewUtils.showLoadingDialog(topActivity, 2L) { function?.invoke(integer) }
    }

    private fun showPcNodeSelector(
        activity: Activity,
        curSelectDevice: Dev?,
        game: GameLibraryPcModel.Game?,
        isBreakSingleZoneLoop: Boolean? = false,
        page: String? = null
    ) {
        // Opens the PC node selector for the passed game's id, falling back to the device's gameid
        // when no game is given.
        CommonDialog.showCommonBottomPopup(
            PcSelectNodePopup(
                activity,
                game?.game_id ?: curSelectDevice?.gameid,
                curSelectDevice,
                page
            ),
            PcSelectNodePopup::class.java.name,
            true,
            true,
            navigationBarColor = ContextCompat.getColor(activity, com.puy.updateapp.R.color.white),
            popupAnimation = PopupAnimationStyle.TranslateFromBottom
        )
    }

    // 按游戏记录本次加速所用的配置
    private fun saveAccConfig(gameId: Int? = -1, accConfigModel: AccConfigModel?) {
        // Stores the config the box accepted, one per game id, in a Hawk map whose key depends on
        // whether the current box is a plugin type; findRecordAccConfig and removeRecordGame read
        // the same two keys. A game id of -1 or a null config stores nothing, and a second start
        // of the same game replaces its entry.
        if ((gameId != null && -1 == gameId) || accConfigModel == null) return
        val bean = DeviceManager.getCurLjbDeviceBean()
        val key = if (bean != null && bean.isPluginType) {
            "RecordGamePlugInAccNode"
        } else {
            "RecordGameLjbAccNode"
        }
        var map: HashMap<Int, AccConfigModel>? = null
        if (Hawk.contains(key)) {
            map = Hawk.get<HashMap<Int, AccConfigModel>>(key)
        }
        if (map == null) map = HashMap()
        map[gameId!!] = accConfigModel
        Hawk.put(key, map)
    }

    private fun registerNodePopupClasses() {
        // Dismisses any showing popup of the three node-selector classes, so a new selector or
        // start is not laid over an old one. checkStartAcc, openDeviceAccPage and
        // openGameLibraryPage call it first.
        CommonDialog.dismissPopups(
            PcSelectNodePopup::class.java.name,
            MacSelectNodePopup::class.java.name,
            MobileSelectNodePopup::class.java.name,
        )
    }

    /**
     * 关闭当前正在加速的配置后重新开始加速
     */
    private fun bindAccConfigView(
        curAccIngDevBean: Ref.ObjectRef<DeviceBean>,
        type: Dev.DeviceType?,
        model: AccConfigModel,
        dev: Dev?,
        b2: Boolean?,
        finalIsCheckLocalAcc: ((Boolean?) -> Unit)?,
        view: View?
    ) {
        // 通知硬件关闭之前的配置
        curAccIngDevBean.element!!.sendMessage(
            MqttDataProcessing.MqttTopicEnum.TOPIC_GAMER_ACC_SHUT_SET.topic,
            "null"
        )
        // After the other box has been told to shut its acceleration, each of its hosts that is
        // starting or accelerating is set to ACC_NO locally and announced with the current box's
        // base info. The pages therefore stop showing those hosts as busy without waiting for that
        // box. Only then does startAccConfig run for the new start. element must be set, which
        // checkStartAcc ensures before calling here.
        val devs = DeviceManager.getLjbDevOnlineGameHosts(
            curAccIngDevBean.element!!.curDeviceFlag
        )
        if (devs != null) {
            for (hostDev in devs) {
                if (hostDev != null && hostDev.originDev?.isStartingOrAccing() == true) {
                    hostDev.originDev?.accstate = "ACC_NO"
                    val event = ReadAccConfigEvent(hostDev.originDev, false)
                    val bean = DeviceManager.getCurLjbDeviceBean()
                    if (bean != null) {
                        post(event.supplyBaseInfo(bean))
                    }
                }
            }
        }
        startAccConfig(type, model, dev, b2, finalIsCheckLocalAcc)
    }

    private fun startAccConfig(
        curSelectDevType: Dev.DeviceType?,
        startAccConfigModel: AccConfigModel,
        selectDevice: Dev?,
        isDirectAcc: Boolean? = false,
        preCheckCallback: ((Boolean?) -> Unit)? = null
    ) {
        // The pre-check callback gets true as soon as the checks pass, before any request is sent;
        // later failures surface through events and toasts instead. selectDevice and
        // curSelectDevType must be non-null here, because both are forced with !! below.
        preCheckCallback?.invoke(true)
        EventBus.getDefault().post(MsgOperationEvent(MsgOperationEvent.MsgLjbStartAccPreCheck, paramAccConfig = startAccConfigModel))
        val mac = startAccConfigModel.mac
        // The mac list keeps each host once, in the order of first start; accStartingMacs returns
        // it as it is.
        if (mac != null && !accMacList.contains(mac)) {
            accMacList.add(mac)
        }
        // The call is delayed by 500 so the start event posted above is handled first; the start
        // then passes the server's checks (AccStartAction → startAccRequest) before reaching the box.
        AppHelper.runDelayed(500L, AccStartAction(selectDevice!!, startAccConfigModel, this, curSelectDevType!!, isDirectAcc))
    }

    private fun onConfirmAccClick(
        function: Function1<Boolean, Unit>?,
        model: AccConfigModel,
        dev: Dev?,
        view: View?
    ) {
        // Reports true to the caller first, then sends the config as a stop (isStartAccFlag false)
        // through p2.
        function?.invoke(true)
        // 停止加速
        p2(false, model, dev)
    }

    private var accCount = 0

    private var modIndex: Int = 0

    /**
     * 请求用户游戏列表，按当前设备类型选择接口地址和参数
     * @param isCurLjbBoxMode 是否为盒子模式
     * @param curSelectDevice 当前主控设备
     * @param selectGameId    当前选择的游戏ID
     * @param selectPlatType  当前选择的平台信息
     * */
    private fun fetchUserGameList(isCurLjbBoxMode: Boolean, curSelectDevice: Dev?, selectGameId: String?, selectPlatType: String?) {
        // Removes the game from the favourites, as the loading text indicates. It mirrors
        // requestUserGameList but sends selected_game_ids instead of game_id and uses the .code of
        // the AppConstants device types. It also adds console_game_support_modes ANDROID_HOTSPOT
        // outside box mode and reads the mobile app type through getCurVtVal(). The reply goes to
        // UserGameListCallback with the loading shown by the request itself.
        var userGameListRequestUrl = ""
        var userGameListRequestJsonParam: HashMap<String, String>
        if (!isCurLjbBoxMode) {
            userGameListRequestUrl = "/api/cbs_assist_ljb/v1/user_game_list"
            userGameListRequestJsonParam = hashMapOf(
                "selected_game_ids" to "$selectGameId",
                "game_platform" to (selectPlatType ?: ""),
                "console_game_support_modes" to "ANDROID_HOTSPOT"
            )
        } else {
            when (curSelectDevice?.devType) {
                Dev.DeviceType.PC -> {
                    userGameListRequestUrl = "/api/cbs_assist_ljb/v1/pc/all_plat_user_game"
                    userGameListRequestJsonParam = hashMapOf("all_plat_type" to "${curSelectDevice?.getCurLjbDevAccFlag()}", "game_ids" to "$selectGameId", "client_type" to "${AppConstants.DeviceType.Pc.code}")
                }
                Dev.DeviceType.MAC -> {
                    userGameListRequestUrl = "/api/cbs_assist_ljb/v1/mac/all_plat_user_game"
                    userGameListRequestJsonParam = hashMapOf("all_plat_type" to "${curSelectDevice?.getCurLjbDevAccFlag()}", "game_ids" to "$selectGameId", "client_type" to "${AppConstants.DeviceType.Mac.code}")
                }
                else -> {
                    if (curSelectDevice?.isMobileDevice() == true) {
                        userGameListRequestUrl = "/api/common_bll/v1/mobile/all_plat_user_game"
                        userGameListRequestJsonParam = hashMapOf("all_plat_type" to "${curSelectDevice.getCurLjbDevAccFlag()}", "game_ids" to "$selectGameId", "client_type" to "${AppConstants.DeviceType.Mobile.code}", "app_type" to "${curSelectDevice.getCurVtVal()}")
                    } else {
                        userGameListRequestUrl = "/api/cbs_assist_ljb/v1/user_game_list"
                        userGameListRequestJsonParam = hashMapOf("selected_game_ids" to "$selectGameId", "game_platform" to (curSelectDevice?.plattype ?: ""))
                    }
                }
            }
        }
        QyNetRequester.instance.execNetApiRequest(retrofitService = NetService::class.java, qyNetRequesterProvideMethod = UserGameListRequest(isCurLjbBoxMode = isCurLjbBoxMode, url = userGameListRequestUrl, params = userGameListRequestJsonParam, selectDevice = curSelectDevice), loadingMsgStr = "取消收藏游戏中...", isSelfLoadingShow = true, curNetRequesterResultCallback = UserGameListCallback(isCurLjbBoxMode = isCurLjbBoxMode, selectDevice = curSelectDevice, selectGameId = selectGameId))
    }

    /**
     * 依次执行Mod安装或卸载，每一项成功后继续下一项
     * @param  curIndex     当前操作的索引
     * @param  isInstallMod 是否为执行安装，False-卸载
     * @param  modDataList  待操作的Mod数组
     * */
    private fun executeModAction(curIndex: Int, gameId: Int?, isInstallMod: Boolean, modDataList: List<GameModToolBean.ModToolItem?>,
                                 progressCallBack: ((curIndex: Int, totalCount: Int, errorMsg: String?) -> Unit)? = null,
                                 completeCallBack: ((errorMsg: String?, modLen: Int, curIndex: Int, failNum: Int) -> Unit)? = null) {
        // Runs one mod install or uninstall per call and recurses on success, so items go to the
        // box strictly one at a time in list order. A negative index or a missing box ends the run
        // with an error text and -1 for both index and fail count. Reaching the end finishes with
        // no error, the list size, modIndex and failCount. installGameMods resets modIndex and
        // failCount before the first call, so callers should start through it.
        val failParams = -1
        if (curIndex < 0) {
            completeCallBack?.invoke("操作索引出现错误", modDataList.size, failParams, failParams)
            return
        } else if (curIndex >= modDataList.size) {
            completeCallBack?.invoke(null, modDataList.size, modIndex, failCount)
            return
        }

        val curLjbDeviceBean = DeviceManager.getCurLjbDeviceBean()

        if (null == curLjbDeviceBean) {
            completeCallBack?.invoke("待操作的Sd设备已不存在", modDataList.size, failParams, failParams)
            return
        }

        // Each message carries a one-element list; a null item sends an empty list under the same
        // act.
        val json = JSONArray()
        val modDataItem = modDataList[curIndex]
        modDataItem?.run {
            json.put(JSONObject().apply {
                put("name", mod_id)
                put("url", mod_download_url)
                put("sub_path", sub_path)
                put("gameid", gameId)
                val jsonArray2 = JSONArray()
                // Only the first cached data directory is sent, and only when
                // queryModInstallStatus has cached one for this game; otherwise game_dir is an
                // empty array.
                gameDirCache[gameId].takeIf { it?.isNotEmpty() == true }?.run {
                    jsonArray2.put(get(0))
                }
                put("game_dir", jsonArray2)
            })
        }
        val content = JSONObject()
        content.put("act", if (isInstallMod) "install" else "uninstall")
        content.put("list", json)
        // The reply is awaited for up to 120 in sendMessage's timeout unit. After that, the
        // callback gets finished = false.
        curLjbDeviceBean.sendMessage(MqttDataProcessing.MqttTopicEnum.TOPIC_GAME_MOD_ACT_EXEC.topic, false, 120, content.toString(),
                callBack = object : MqttCallBack {
                    override fun result(finished: Boolean, data: String?) {
                        if (finished) {
                            val dataJson = JSONObject(data.orEmpty())
                            val code = dataJson.optInt("code", -1)
                            // Code 0 advances to the next item. Example: with three items that all
                            // succeed, progress reports (1, 3), (2, 3) and (3, 3), and the end
                            // call then reports (null, 3, 3, 0). Any other code, or no reply in
                            // time, raises failCount and ends the run at that index without trying
                            // the remaining items.
                            if (code == 0) {
                                val nextIndex = curIndex + 1
                                modIndex = nextIndex
                                progressCallBack?.invoke(nextIndex, modDataList.size, null)
                                executeModAction(nextIndex, gameId, isInstallMod, modDataList, progressCallBack, completeCallBack)
                            } else {
                                failCount += 1
                                completeCallBack?.invoke("${if (isInstallMod) "【安装" else "【卸载"}步骤发生错误(${dataJson.optString("msg", "失败")})", modDataList.size, curIndex, failCount)
                            }
                        } else {
                            failCount += 1
                            completeCallBack?.invoke("${if (isInstallMod) "【安装" else "【卸载"}步骤超时", modDataList.size, curIndex, failCount)
                        }
                    }
                })
    }

    /**
     * 标记设备为加速中并请求开始加速接口
     * @param curSelectDevType       当前主控设备类型
     * @param selectDevice           当前主控设备信息
     * @param startAccConfigModel    当前配置的加速游戏对象
     * @param gameSupportModeNameStr 当前游戏加速模式名称
     * @param isDirectAcc            是否直接加速
     */
    private fun startAccRequest(curSelectDevType: Dev.DeviceType, selectDevice: Dev, startAccConfigModel: AccConfigModel,
                                gameSupportModeNameStr: String?, isDirectAcc: Boolean) {
        // When AccGameManager already knows the game, MsgShowScoringFlagFloat is posted first. The
        // game is then recorded, the host is announced as ACC_ING before the server answers, and
        // the server is asked to validate the start. AccValidateCallback receives everything it
        // needs to continue. isComputerOrMobile is true for PC, MAC and the three phone types.
        if (AccGameManager.instance.isAccGameExists(startAccConfigModel.gameid)) {
            EventBus.getDefault().post(MsgOperationEvent(MsgOperationEvent.MsgShowScoringFlagFloat, paramBoolean = true, paramInt = startAccConfigModel.gameid))
        }
        AccGameManager.instance.markAccGame(startAccConfigModel.gameid)
        val accingDevice = selectDevice.accConfPartCopy(startAccConfigModel.recoverToAccConfigModel())
        accingDevice.accstate = "ACC_ING"
        val readAccConfigEvent = ReadAccConfigEvent(accingDevice, false)
        DeviceManager.getCurLjbDeviceBean()?.let {
            readAccConfigEvent.supplyBaseInfo(it).post()
        }
        val accZoneId = startAccConfigModel.acczoneid
        val isComputerOrMobile = curSelectDevType == Dev.DeviceType.PC || curSelectDevType == Dev.DeviceType.MAC
                || isPhoneType(curSelectDevType)
        QyNetRequester.instance.execNetApiRequest(
                retrofitService = NetService::class.java,
                qyNetRequesterProvideMethod = StartAccRequest(startAccConfigModel, accZoneId, gameSupportModeNameStr, isComputerOrMobile, selectDevice),
                isSelfLoadingShow = false,
                curNetRequesterResultCallback = AccValidateCallback(isDirectAcc, startAccConfigModel, gameSupportModeNameStr ?: "", this, curSelectDevType, selectDevice)
        )
    }

    /**
     * 标记设备为加速中，MAC走普通接口，其他设备走节点接口
     */
    private fun requestNodeAcc(curSelectDevType: Dev.DeviceType, selectDevice: Dev, startAccConfigModel: AccConfigModel) {
        // Announces the host as ACC_ING and then requests a node assignment. MAC uses
        // Cn2NodeAssignProvider with isSelfLoadingShow true. Other types use GameCn2NodeProvider
        // on one of two node base URLs chosen by isPhoneType, with isSelfLoadingShow false. The
        // Cn2 callbacks receive this manager so they can continue the flow.
        val accingDevice = selectDevice.accConfPartCopy(startAccConfigModel.recoverToAccConfigModel())
        accingDevice.accstate = "ACC_ING"
        val readAccConfigEvent = ReadAccConfigEvent(accingDevice, false)
        DeviceManager.getCurLjbDeviceBean()?.let {
            readAccConfigEvent.supplyBaseInfo(it).post()
        }
        when (curSelectDevType) {
            Dev.DeviceType.MAC -> {
                QyNetRequester.instance.execNetApiRequest(
                        retrofitService = NetService::class.java,
                        qyNetRequesterProvideMethod = Cn2NodeAssignProvider(startAccConfigModel),
                        isSelfLoadingShow = true,
                        curNetRequesterResultCallback = Cn2ConfigCallback(startAccConfigModel, this, curSelectDevType, selectDevice)
                )
            }
            else -> {
                val isMobileDev = isPhoneType(curSelectDevType)
                val nodeHost = if (isMobileDev) "https://mgnode.accel.example" else "https://nsnode.accel.example"
                QyNetRequester.instance.execNetApiRequest(
                        retrofitService = NetService::class.java,
                        qyNetRequesterProvideMethod = GameCn2NodeProvider(startAccConfigModel, selectDevice, isMobileDev),
                        selfBaseUrl = nodeHost,
                        isSelfLoadingShow = false,
                        curNetRequesterResultCallback = Cn2InfoCallback(startAccConfigModel, this, curSelectDevType, selectDevice)
                )
            }
        }
    }

    /**
     * 标记设备为加速中，MAC直接本地下发加速，其他设备走节点接口
     */
    private fun requestNodeAccConfig(curSelectDevType: Dev.DeviceType, startAccConfigModel: AccConfigModel, selectDevice: Dev) {
        // Announces the host as ACC_ING. For MAC it sends the start config to the box straight
        // away through p2. For other types it first asks the node base URL chosen by isPhoneType
        // through FiveTupleRequest, and FiveTupleCallback handles the rest.
        val accingDevice = selectDevice.accConfPartCopy(startAccConfigModel.recoverToAccConfigModel())
        accingDevice.accstate = "ACC_ING"
        val readAccConfigEvent = ReadAccConfigEvent(accingDevice, false)
        DeviceManager.getCurLjbDeviceBean()?.let {
            readAccConfigEvent.supplyBaseInfo(it).post()
        }
        if (curSelectDevType == Dev.DeviceType.MAC) {
            p2(true, startAccConfigModel, selectDevice)
        } else {
            val nodeHost = if (isPhoneType(curSelectDevType)) "https://mgnode.accel.example" else "https://nsnode.accel.example"
            QyNetRequester.instance.execNetApiRequest(
                    retrofitService = NetService::class.java,
                    qyNetRequesterProvideMethod = FiveTupleRequest(startAccConfigModel),
                    selfBaseUrl = nodeHost,
                    isSelfLoadingShow = false,
                    curNetRequesterResultCallback = FiveTupleCallback(startAccConfigModel, this, selectDevice)
            )
        }
    }

    // The names the request callbacks beside this class (AccValidateCallback, Cn2*Callback,
    // FiveTupleCallback, VersionInfoCallback, AccStartAction, GameZoneSelectAction) call these steps by.
    internal fun startAccForDevice(type: Dev.DeviceType, dev: Dev, config: AccConfigModel, gameSupportModeName: String?, autoStart: Boolean) =
        startAccRequest(type, dev, config, gameSupportModeName, autoStart)

    /**
     * Runs requestNodeAcc, which marks the host ACC_ING and requests a node assignment.
     */
    internal fun stopAccForDevice(type: Dev.DeviceType, dev: Dev, config: AccConfigModel) = requestNodeAcc(type, dev, config)

    /**
     * Runs requestNodeAccConfig, which marks the host ACC_ING and then calls p2 for MAC or sends
     * the five-tuple request for other types.
     */
    internal fun switchAccForDevice(type: Dev.DeviceType, config: AccConfigModel, dev: Dev) = requestNodeAccConfig(type, config, dev)

    internal fun applyAccState(isStartAccFlag: Boolean, config: AccConfigModel?, dev: Dev?) = p2(isStartAccFlag, config, dev)

    /**
     * Same as requestAcctDetail, except that a null mode-names string reaches the callback as an
     * empty string, so the callback's fourth parameter is never null.
     */
    internal fun launchByDeviceType(type: Dev.DeviceType?, config: AccConfigModel?, callback: (Boolean?, String?, Any?, String) -> Unit) =
        requestAcctDetail(type, config) { state, reason, profile, modeNames -> callback(state, reason, profile, modeNames ?: "") }

    /**
     * Runs requestMobileAcctDetail with the given zone, including its loading dialog.
     */
    internal fun forwardShowStatus(activity: Activity, gameName: String?, gameId: Int, zoneId: Int, zoneName: String?, dev: Dev?, page: String?) =
        requestMobileAcctDetail(activity, gameName, gameId, zoneId, zoneName, dev, page)

    // The node page again, with the config that failed validation.
    internal fun showAccConfigDialog(context: Context?, dev: Dev?, config: AccConfigModel?) =
        openDeviceAccPage(context as? Activity ?: ActivityUtils.getTopActivity(), dev, config, null)

    /** [buildHostDeviceList] leaving out unknown devices unless asked. */
    fun filterDeviceList(
        deviceList: List<Dev?>?, includeUnknownDev: Boolean = false, deviceBean: DeviceBean? = null,
        onceCycleCallback: ((Dev?, HostDeviceEntity?) -> Unit)? = null
    ): List<HostDeviceEntity> = buildHostDeviceList(deviceList, includeUnknownDev, deviceBean, onceCycleCallback)

    /**
     * 小工具根据游戏ID发起加速
     * @param curGameId 配置的加速应用ID
     * @param activity  当前页面，为空时取栈顶页面
     * @return 是否已发起加速
     */
    fun execSmallToolStartAccByGameId(curGameId: Int?, activity: Activity?): Boolean {
        // Checks, in order, that a game id is given, that the service app package has entries, and
        // that the game is listed and installed; each failure shows a toast and returns false.
        // execCheckInstalledZoneUpdate runs on every listed app before the lookup. true means only
        // that checkCurAccStatus has begun: the user can still cancel its confirm dialog, in which
        // case nothing starts.
        AppUtils.logDebug("==============execSmallToolStartAccByGameId===>curGameId:$curGameId")
        if (curGameId == null) {
            CommonUtils.showToast("配置的加速应用id为空")
            return false
        }
        if (AppUtils.getServiceAppPackage().datas.isEmpty()) {
            CommonUtils.showToast("请先去“发现”页加载“主机App加速”应用")
            return false
        }
        val datas = AppUtils.getServiceAppPackage().datas
        if (datas.isEmpty()) {
            CommonUtils.showToast("配置的可加速应用为空")
            return false
        }
        for (gameData in datas) {
            gameData.execCheckInstalledZoneUpdate()
        }
        val curGameData = datas.firstOrNull { it.game_id == curGameId }
        AppUtils.logDebug("==============execSmallToolStartAccByGameId===>curGameData:$curGameData")
        if (curGameData != null) {
            if (!curGameData.isInstalled()) {
                CommonUtils.showToast("请先安装加速应用：" + curGameData.cn_name)
                return false
            }
            val curActivity = activity ?: ActivityUtils.getTopActivity()
            checkCurAccStatus(curActivity, false, curGameId, ZoneInfoCheckHandler(curGameData, this))
            return true
        }
        CommonUtils.showToast("配置的加速应用暂不支持加速")
        return false
    }

    /** [queryGameLibrary] with the game and support-mode filters left out unless given. */
    fun queryGameListWithDefaults(
        platType: String?,
        gameId: Int? = null,
        support_vt_list: String? = null,
        callback: (String?, List<Game>?, GameLibraryModel?) -> Unit
    ) = queryGameLibrary(platType, gameId, support_vt_list, callback)

    /**
     * 请求游戏库
     */
    fun queryGameLibrary(
        platformType: String?,
        queryGameId: Int?,
        supportModes: String?,
        callback: Function3<String?, List<Game>?, GameLibraryModel?, Unit>
    ) {
        // A blank platform answers through the callback with an error text and nulls, without a
        // request. The game-id and support-mode filters are added only when given, so null means
        // no filter. The request goes as a POST (see GameListRequest) to a fixed base URL without
        // encryption or decryption, and GameListCallback turns the reply into the callback's three
        // values.
        if (platformType.isNullOrBlank()) {
            callback.invoke("platformType参数为空", null, null)
            return
        }
        val hashMap = hashMapOf(
            "game_platform" to platformType
        )
        queryGameId?.let { hashMap.put("game_id", queryGameId.toString()) }
        supportModes?.let { hashMap.put("console_game_support_modes", supportModes) }
        QyNetRequester.instance.execNetApiRequest(
            reqInf = GameListRequest(hashMap),
            useProxyService = NetService::class.java,
            baseUrl = "https://api.example",
            needEncrypt = false,
            needDecrypt = false,
            netRequestCallback = GameListCallback(callback)
        )
    }

    /**
     * 按mac下发设备配置
     */
    fun queryNodeListByMac(
        curLjbDeviceBean: DeviceBean?,
        mac: String?,
        callBack: MqttCallBack?
    ) {
        // Asks the box to apply device config of type "alone", for one mac when one is given;
        // without a mac only the type is sent. The reply is awaited for up to 5 in sendMessage's
        // timeout unit.
        val dataObj = JSONObject()
        mac?.let { dataObj.put("mac", mac) }
        dataObj.put("type", "alone")
        curLjbDeviceBean?.sendMessage(
            MqttTopicEnum.TOPIC_SET_DEVICE_CONF.topic,
            false, 5, dataObj.toString(),
            callBack = callBack
        )
    }

    /**
     * 查询mod 某个模块安装状态
     */
    fun queryModInstallStatus(
        gameId: Int?,
        allSourceModDataList: List<GameModToolBean.ModToolItem?>?,
        callBack: Function2<List<GameModToolBean.ModToolItem?>?, Boolean?, Unit>?
    ) {
        // Precondition: getModToolList must have cached the game's mod tool first, because the
        // request sends its key_path, value_path and game_process. Without that entry, as with a
        // null game or an empty list, the callback gets two nulls and no message is sent. The
        // items are copied through a JSON round trip, so the caller's list keeps its own flags
        // while the copy is reset and then marked by InstallModResultCallback.
        if (gameId == null || allSourceModDataList.isNullOrEmpty()) {
            callBack?.invoke(
                null, null
            )
            return
        }
        val modTool = if (modToolCache.containsKey(gameId)) modToolCache[gameId] else null
        if (modTool == null) {
            callBack?.invoke(
                null, null
            )
            return
        }
        // 通过序列化再反序列化得到一份独立的列表副本
        val installStatusSourceModToolItemList = JsonUtil.fromJson(JsonUtil.toJson(allSourceModDataList), object :
            TypeToken<ArrayList<GameModToolBean.ModToolItem?>?>() {})
        if (installStatusSourceModToolItemList.isNullOrEmpty()) {
            callBack?.invoke(null, null)
            return
        }
        // With no current box, the copy is returned at once with a null directory flag, still
        // carrying the flags it was serialized with, because the reset below has not run yet.
        val curLjbDevBean: DeviceBean =
            DeviceManager.getCurLjbDeviceBean()
                ?: run {
                    callBack?.invoke(
                        installStatusSourceModToolItemList, null
                    )
                    return
                }
        // Every item starts as not installed, with no update state and unchecked, so only the
        // items the box reports end up marked.
        for (modToolItem in installStatusSourceModToolItemList) {
            modToolItem?.isInstalled = false
            modToolItem?.isHasUpdate = null
            modToolItem?.isChecked = false
        }
        val sendInfo = JSONObject().apply {
            put("gameid", gameId)
            put("key_path", modTool.key_path)
            put("value_path", modTool.value_path)
            put("game_process", modTool.game_process)
        }
        curLjbDevBean.sendMessage(
            MqttTopicEnum.TOPIC_GAME_INSTALL_MOD_GET.topic,
            msg = sendInfo.toString(),
            callBack = InstallModResultCallback(
                installStatusSourceModToolItemList, callBack, this, gameId
            )
        )
    }

    /**
     * 上报某个地区加速尝试结果
     */
    fun reportAccAttempt(
        tryCode: Int,
        tryMsg: String,
        gameId: Int?,
        gameName: String?,
        zoneId: Int?,
        zoneName: String?
    ) {
        // Forwards one attempt result to the SDK, always tagged with the LjbHost client type code.
        JYAccSDK.getInstance().execOnceAccAttemptReport(
            tryCode,
            tryMsg,
            gameId,
            gameName,
            zoneId,
            zoneName,
            BindConstants.ClientType.LjbHost.code
        )
    }

    /**
     * 上报某个地区加速尝试结果
     */
    fun reportAccAttemptByCode(
        acctTryCodeMsg: AccErrorCode,
        gameId: Int? = null,
        gameName: String? = null,
        zoneId: Int? = null,
        zoneName: String? = null
    ) {
        // Unpacks an AccErrorCode into its numeric code and text. The game and zone fields default
        // to null for failures that happen before a config exists.
        reportAccAttempt(
            acctTryCodeMsg.code,
            acctTryCodeMsg.message,
            gameId,
            gameName,
            zoneId,
            zoneName
        )
    }

    /**
     * 查询某个地区的多链路路径
     */
    fun queryMultiLinkPath(
        curLjbDeviceBean: DeviceBean?,
        devClientType: BindConstants.ClientType?,
        gameId: Int?,
        zoneId: Int?,
        loadFailCallback: () -> Unit,
        loadSuccessCallback: Function3<AccConfigModel.AccMultiLinkMultiAreaBean.MultiAreaLink?, ArrayList<AccConfigModel.AccMultiLinkMultiAreaBean.MultiAreaLink>?, MultiLinkMultiAreaPathBean.Data?, Unit>,
    ) {
        // Asks the box for the multi-link path of a game zone, using the v3 request format; a
        // device with no client type sends -1. MultiLinkCallback calls loadFailCallback on any
        // failure and otherwise calls loadSuccessCallback with only the path data. When
        // curLjbDeviceBean is null nothing is sent, so neither callback runs.
        val json = JSONObject().apply {
            put("req_ver", "v3")
            put("game_id", gameId)
            put("zone_id", zoneId)
            put("client_type", devClientType?.code ?: -1)

        }
        curLjbDeviceBean?.sendMessage(
            MqttTopicEnum.TOPIC_MULTI_LINK_PATH_GET.topic,
            true, 60, json.toString(),
            callBack = MultiLinkCallback(
                loadFailCallback,
                loadSuccessCallback
            )
        )
    }

    /**
     * 加载模组工具列表
     */
    fun getModToolList(gameId: Int?, callback: Function3<List<GameModToolBean.ModToolItem?>?, GameModToolBean.ModTool?, Boolean?, Unit>?) {
        // Fetches the game's mod items, caches the game's mod_tool in modToolCache and then
        // queries the install state from the box, so the callback receives the marked copy, the
        // mod tool and the directory flag. When the reply has no mod_tool, the raw list is
        // returned with nulls and the box is not queried. A null game id or a failed request gives
        // three nulls.
        if (gameId == null) {
            callback?.invoke(null, null,null)
            return
        }
        QyNetRequester.instance.execNetApiRequest(
            qyNetRequesterProvideMethod = GameModListRequest(gameId),
            retrofitService = NetService::class.java,
        curNetRequesterResultCallback = object : QyNetRequester.QyNetRequesterAllCallback<String?> {
            override fun onSuccess(data: String?, reqFlagParam: Any?) {
                val gameModToolBean: GameModToolBean? = JsonUtil.fromJson(data, GameModToolBean::class.java)
                // A missing or empty mod list becomes an empty list. When a mod_tool is present,
                // that empty list makes queryModInstallStatus answer with nulls.
                val allServerModDataList: List<GameModToolBean.ModToolItem?> = if (!gameModToolBean?.mod_tool_items.isNullOrEmpty()) gameModToolBean!!.mod_tool_items!! else ArrayList()
                LogUtil.logLongMessage("loadLjbSteamDeckModList-->allServerModDataList: ${allServerModDataList.size}")
                // The cache write must come before the status query, because the query reads
                // modToolCache for this game.
                gameModToolBean?.mod_tool?.let {
                    modToolCache[gameId] = it
                    queryModInstallStatus(gameId, allServerModDataList) { list, isGameInstalled ->
                        callback?.invoke(list, it, isGameInstalled
                        )
                    }
                } ?: kotlin.run {
                    callback?.invoke(allServerModDataList, null, null)
                }
            }

            override fun onFailure(
                errCode: Int,
                errMsg: String?,
                httpCode: Int,
                reqFlagParam: Any?
            ): Boolean {
                callback?.invoke(null, null, null)
                return false
            }
        }
        )
    }

    /**
     * Stores the flag that isAccRunning reads and posts MsgPreStartAccIngChanged. The event
     * carries no value, so listeners have to read the state back.
     */
    fun setIng(isIng: Boolean) {
        this.accStarted = isIng
        EventBus.getDefault().post(MsgOperationEvent(MsgOperationEvent.MsgPreStartAccIngChanged))
    }

    /**
     * Turns devices into HostDeviceEntity rows, skipping UNKNOWN types unless includeUnknownDev is
     * true. It calls onceCycleCallback once per input element: with the device and its row when
     * the device is kept, and with two nulls when it is skipped. A null list gives an empty
     * result.
     */
    fun buildHostDeviceList(
        deviceList: List<Dev?>?,
        includeUnknownDev: Boolean,
        belongLjbDevBean: DeviceBean?,
        onceCycleCallback: Function2<Dev?, HostDeviceEntity?, Unit>?
    ): List<HostDeviceEntity> {
        //根据dev列表构建要显示的列表
        val list = ArrayList<HostDeviceEntity>()
        deviceList?.forEach { dev ->
            val deviceType = dev?.devType
            if (includeUnknownDev || Dev.DeviceType.UNKNOWN != deviceType) {
                // The alias counts only the rows already kept that have the same type. Example:
                // two PC devices become 我的PC1 and 我的PC2, and an UNKNOWN device kept between them
                // does not shift the numbers. The alias is written onto the device object itself.
                dev?.serverAliasName = "我的${deviceType?.name}${list.count { _dev -> _dev?.originDev?.devType == deviceType } + 1}"
                var gameIsSingleZone: Boolean? = null
                // isSingleZone stays null when the device's game is not in AppHelper.gameMap.
                AppHelper.gameMap.get(dev?.gameid)?.let { THIS ->
                    gameIsSingleZone = THIS.isSingleZone()
                }
                val hostDevice = HostDeviceEntity(
                    mac = dev?.mac,
                    devicePlatform = deviceType?.platform,
                    gamePlatform = deviceType?.platType,
                    isSingleZone = gameIsSingleZone,
                    originDev = dev,
                    belongLjbDevBean = belongLjbDevBean
                )
                list.add(hostDevice)
                onceCycleCallback?.invoke(dev, hostDevice)
            } else {
                onceCycleCallback?.invoke(null, null)
            }
        }
        return list
    }

    /**
     * Publishes the favourite device list to the box as dev_list, one entry per row with the
     * host's type values, ip, mac, display name (empty when there is none) and forbid (-1 when
     * unknown). A null list sends an empty array, and nothing is sent when curLjbDeviceBean is
     * null.
     */
    @Throws(JSONException::class)
    fun sendCommonlyDevices(
        curLjbDeviceBean: DeviceBean?,
        ljbAllCommonlyHostDev: List<HostDeviceEntity>?,
    ) {
        val sendCommonlyArray = JSONArray()
        ljbAllCommonlyHostDev?.forEach { hd ->
            JSONObject().apply {
                put("ct", hd?.originDev?.ct)
                put("dt", hd?.originDev?.getCurDtVal())
                put("vt", hd?.originDev?.curVtVal)
                put("ip", hd?.originDev?.ip)
                put("mac", hd?.mac)
                val devName = hd?.originDev?.getDeviceName(curLjbDeviceBean) ?: ""
                put("name", devName)
                put("forbid", hd?.originDev?.forbid ?: -1)
            }.run {
                sendCommonlyArray.put(this)
            }
        }
        val json = JSONObject().apply {
            put("dev_list", sendCommonlyArray)
        }
        curLjbDeviceBean?.sendMessage(
            MqttTopicEnum.TOPIC_COMMONLY_DEVICES_SET.topic,
            json.toString(), listener = LjbUpdateMqttListener()
        )
    }

    /**
     * 显示当前连接的wifi名称
     */
    @SuppressLint("SetTextI18n")
    fun bindPrefixText(bindTextV: TextView, prefixStr: String?) {
        // Shows the prefix with the current WiFi name when location permission is granted and the
        // SSID is known. Otherwise it shows a prompt in which the permission phrase is coloured
        // and underlined.
        val ssid = NetworkHelper.getWifiSsid(App.context)
        val isPermissionsGranted = AppHelper.arePermissionsGranted(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        if (ssid.isNullOrBlank()
            || ssid.lowercase().contains("unknown ssid")
            || !isPermissionsGranted
        ) {
            val retryAccTips =
                "${prefixStr}授权位置信息后显示当前Wi-Fi名"
            val ssb = SpannableString(retryAccTips)
            // Both spans cover exactly the permission phrase, located with indexOf in the full
            // text, so they start right after the prefix.
            ssb.setSpan(
                ForegroundColorSpan(Color.parseColor("#0498FE")),
                retryAccTips.indexOf("授权位置信息"),
                retryAccTips.indexOf("授权位置信息") + "授权位置信息".length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            ssb.setSpan(
                UnderlineSpan(), retryAccTips.indexOf("授权位置信息"),
                retryAccTips.indexOf("授权位置信息") + "授权位置信息".length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            bindTextV.text = ssb
            // The click requests permission only when it is missing. When permission exists but
            // the SSID is unknown, the prompt is still shown and tapping it does nothing.
            bindSingleClickDefault(bindTextV) {
                if (!isPermissionsGranted) {
                    AppHelper.requestPermissions(Manifest.permission.ACCESS_FINE_LOCATION) { _, _ ->
                    }
                }
            }
        } else {
            bindTextV.text = "${prefixStr}${ssid}"
        }
    }

    /**禁止或恢复某个设备联网
     */
    fun forbidDevices(curLjbDeviceBean: DeviceBean?, isForbid: Boolean, list: List<Dev>?) {
        // Sends forbid (1) or allow (0) for each device. compareVersion("2.6.2", firmware) decides
        // the format: any result outside 0..1 sends one batch message with full device details
        // under dev_list, while 0 or 1 sends a separate bare mac/forbid message per device. An
        // empty or null list sends nothing.
        LogUtil.logLongMessage("BusinessUtilLog-->forbidDeviceList-->list: ${list}-->ljbVer: ${curLjbDeviceBean?.hardwareFirmwareVersion}")
        if (!list.isNullOrEmpty()) {
            val flag = CommonUtils.compareVersion(
                "2.6.2",
                curLjbDeviceBean?.hardwareFirmwareVersion
            )
            LogUtil.logLongMessage("BusinessUtilLog-->forbidDeviceList-->flag: $flag")
            when (flag) {
                !in 0..1 -> {
                    val message_extra = JSONObject()
                    val devList = JSONArray()
                    list.forEach {
                        JSONObject().apply {
                            put("mac", it?.mac)
                            put("forbid", if (isForbid) 1 else 0)
                            put("dt", it?.dt)
                            put("ct", it?.ct)
                            put("vt", it?.vt)
                            put("name", it?.getDeviceName(curLjbDeviceBean))
                            put("ip", it?.ip)
                        }.run {
                            devList?.put(this)
                        }
                    }
                    message_extra.put("dev_list", devList)
                    curLjbDeviceBean?.sendMessage(
                        MqttTopicEnum.TOPIC_GAMER_DEVLIST_FORBID_SET.topic,
                        message_extra.toString()
                    )
                }

                else -> {
                    list.forEach {
                        JSONObject().apply {
                            put("mac", it?.mac)
                            put("forbid", if (isForbid) 1 else 0)
                        }.run {
                            curLjbDeviceBean?.sendMessage(
                                MqttTopicEnum.TOPIC_GAMER_DEVLIST_FORBID_SET.topic,
                                this.toString()
                            )
                        }
                    }
                }
            }
        }
    }

    // This file holds part 5 of 8 of the AccManager class. It covers the checks on the current
    // acceleration state, the popups shown around it, the device-type lookups and the start flow.
    // Members used here and declared in other parts:
    //   fun reportAccAttemptByCode(acctTryCodeMsg: AccErrorCode, gameId: Int?, gameName: String?, zoneId: Int?, zoneName: String?)
    //   private fun stopAccAndSwitch(callback: ((Int?) -> Unit)?, gameId: Int?)
    //   private fun onUpgradeClick(context: Activity, view: View)
    //   private fun registerNodePopupClasses()
    //   private fun bindAccConfigView(curAccIngDevBean: Ref.ObjectRef<DeviceBean>, manager: AccManager, type: Dev.DeviceType, model: AccConfigModel?, dev: Dev?, isDirectAcc: Boolean?, preCheckCallback: ((Boolean?) -> Unit)?, view: View)
    //   private fun onCancelClick(preCheckCallback: ((Boolean?) -> Unit)?, view: View)
    //   private fun onEmptyClick(view: View)
    //   private fun startAccConfig(curSelectDevType: Dev.DeviceType, startAccConfigModel: AccConfigModel?, selectDevice: Dev?, isDirectAcc: Boolean?, preCheckCallback: ((Boolean?) -> Unit)?)
    //   fun disableHostAcc()
    //   fun isHotSpotAccelerating(): Boolean
    //   fun isPhoneType(curDevType: Dev.DeviceType?): Boolean
    //   enum class AccErrorCode
    private var modToolMap = HashMap<Int, GameModToolBean.ModTool>()

    /**
     * Decides whether a new acceleration may start now. It returns true and calls the listener at
     * once with null when nothing has succeeded yet or the same game is already running in the
     * same mode. It also returns true, after stopping the running hotspot acceleration, when a
     * hotspot one is requested. In every other case it asks the user and returns false, calling
     * the listener only after confirmation.
     */
    fun checkCurAccStatus(
        context: Context,
        needAccHotType: Boolean,
        needAccGameId: Int?,
        onSureClickListener: ((Int?) -> Unit)?
    ): Boolean {
        // null means no acceleration has succeeded. A success whose game id is unknown becomes -1,
        // which matches no positive requested id, so it always goes on to the stop handling.
        val curAccOkGameId =
            if (JYAccSDK.getInstance().isCurAccSuccess()) JYAccSDK.getInstance().curAccOkGameId ?: -1 else null
        AppUtils.logLongMessage("checkCurAccStatusHint==>needAccHotType:$needAccHotType==>needAccGameId:$needAccGameId==${isHotSpotAccelerating()}==>curAccOkGameId:$curAccOkGameId")
        // Example: hotspot acceleration of game 5 is running and an app acceleration of game 5 is
        // requested. The modes differ, so this is not a match, and since no hotspot is requested
        // the confirm dialog is shown.
        if (curAccOkGameId == null || (isHotSpotAccelerating() == needAccHotType && curAccOkGameId == needAccGameId)) { //当前没有在加速
            onSureClickListener?.invoke(null)
            return true
        } else {
            // Hotspot to hotspot skips the dialog: the stop happens at once, and the listener gets
            // the old game id after the 2-unit loading dialog.
            if (needAccHotType && isHotSpotAccelerating()) {//切换热点
                JYAccSDK.getInstance().stopAcc("热点切换热点")
                ViewUtils.showLoadingDialog(ActivityUtils.getTopActivity(), 2) {
                    onSureClickListener?.invoke(curAccOkGameId)
                }
                return true
            } else {
                // The confirm button goes through stopAccAndSwitch, so a double tap within 250 ms
                // starts only one switch. The cancel action is null, so cancelling never runs the
                // caller's listener.
                val tipsDialog = XPopup.Builder(context)
                    .asConfirm(
                        "提示！",
                        "您正在加速【${if (isHotSpotAccelerating()) "热点" else "应用"}: ${getCurAccGameName()}】，进行其它加速可能使当前加速游戏断线，确定停止当前加速吗？",
                        "取消",
                        "确定",
                        {  //确定按钮
                            stopAccAndSwitch(onSureClickListener, curAccOkGameId)
                        }, null, false
                    )
                popupViews.add(WeakReference<BasePopupView>(tipsDialog))
                tipsDialog.show()
            }
            return false
        }
    }

    /**
     * Returns the list itself, not a copy, so callers that remove or clear entries change what
     * checkCurAccStatus keeps.
     */
    fun getPopupViews(): ArrayList<WeakReference<BasePopupView>> {
        return popupViews
    }

    /**
     *当前加速的游戏id
     */
    fun getCurAccGameId(): Int? {
        return JYAccSDK.getInstance().curNewAccGameInfo?.accGameInfoBean?.id
    }

    fun getCurAccGameName(): String? {
        return JYAccSDK.getInstance().curNewAccGameInfo?.accGameInfoBean?.cn_name
    }

    /**
     * 检查APP版本是否需要升级
     * @param curVersion       当前版本
     */
    fun checkAppVersionUpgrade(
        context: Activity,
        checkVersion: String,
        curVersion: String,
        hintMsg: String? = null
    ): Boolean {
        // Returns true when compareVersion(checkVersion, curVersion) gives anything other than 0
        // or 1. For 0 or 1 it returns false and, only when hintMsg has text, shows a dialog whose
        // upgrade button opens the box update page through openLjbBoxUpdate. Without a hint the
        // caller just gets false.
        val versionFlag = (CommonUtils.compareVersion(checkVersion, curVersion))
        AppUtils.logLongMessage("=======compareVersion==>curVersion:${curVersion}===>checkVersion:$checkVersion===>flag:$versionFlag")
        if (0 != versionFlag && 1 != versionFlag) {
            return true
        }
        if (hintMsg.isNullOrBlank()) return false

        IOSAlertDialog(context).build().reset().setMessage(hintMsg).setPositiveButton(
            "立即升级"
        ) {
            openLjbBoxUpdate(context, it)
        }.setNegativeButton("放弃", R.color.black, null).show()
        return false
    }

    /**
     * 当前加速游戏的区服ID
     */
    fun getCurAccZoneAliasId(): Int? {
        return JYAccSDK.getInstance().curNewAccGameInfo?.accGameInfoBean?.zone?.aliasId
    }

    /**
     * 获取设备类型对应的游戏列表缓存key
     */
    fun getHaveMeGameListKey(curDevType: Dev.DeviceType?): String {
        // Cache key per device family: PC, MAC and SWITCH each have their own key, the three phone
        // types share the mobile key, and every other type, including null, uses the generic key.
        return when (curDevType) {
            Dev.DeviceType.PC -> "HaveMeGamePcList"
            Dev.DeviceType.MAC -> "HaveMeGameMacList"
            Dev.DeviceType.SWITCH -> "SwitchHaveMeGameList"
            else -> if (isPhoneType(curDevType)) "HaveMeGameMobileList" else "HaveMeGameList"
        }
    }

    /**
     * 查找缓存的走快帮加速节点
     */
    fun findRecordAccConfig(gameId: Int?, gameName: String?, newMac: String?): AccConfigModel? {
        // Returns the config that saveAccConfig stored for the game under the current box kind's
        // key, or null for a non-positive id or a missing entry. When given, the current game name
        // and the given mac overwrite the stored values on the returned object.
        if (gameId == null || gameId <= 0) return null
        //先查找走快帮的加速节点
        val curLjbDevType = DeviceManager.getCurLjbDeviceBean()
        val recordKey =
            if (curLjbDevType?.isPluginType() == true) {
                "RecordGamePlugInAccNode"
            } else {
                "RecordGameLjbAccNode"
            }
        val recordConfigMap =
            if (Hawk.contains(recordKey)) Hawk.get<Any>(recordKey) as HashMap<Int, AccConfigModel>? else null
        if (recordConfigMap.isNullOrEmpty()) return null
        if (recordConfigMap.containsKey(gameId)) {
            return recordConfigMap[gameId]?.apply {
                gameName?.let { accgame = gameName }
                newMac?.let { mac = newMac }
            }
        }
        return null
    }

    /**
     * Maps each known device type to its icon; any other type gets the unknown-device icon.
     */
    fun getDeviceIconRes(devType: Dev.DeviceType): Int {
        return when (devType) {
            Dev.DeviceType.OCULUS -> R.drawable.icon_device_oculus
            Dev.DeviceType.SWITCH -> R.drawable.icon_device_switch
            Dev.DeviceType.PC -> R.drawable.icon_device_pc
            Dev.DeviceType.STEAM_DECK -> R.drawable.icon_device_steam
            Dev.DeviceType.ANDROID -> R.drawable.icon_device_android
            Dev.DeviceType.PS -> R.drawable.icon_device_ps
            Dev.DeviceType.IOS -> R.drawable.icon_device_ios
            Dev.DeviceType.PS_PORTAL -> R.drawable.icon_device_ps_portal
            Dev.DeviceType.XBOX -> R.drawable.icon_device_xbox
            Dev.DeviceType.ROG -> R.drawable.icon_device_rog
            Dev.DeviceType.PHONE -> R.drawable.icon_device_phone
            Dev.DeviceType.MAC -> R.drawable.icon_device_mac
            else -> R.drawable.icon_device_unknown
        }
    }

    /**
     * 检查显示低版本提示
     */
    fun showHardwareUpgradeGuide(hardwareUpgradeGuideV: View, hardwareGuideHintT: TextView) {
        // Shows the upgrade bubble only when no click was recorded in the last 30 days, at least
        // one device is bound, none of the bound boxes is a V4 or X1 Pro, and the
        // LJB_SALES_PROMOTION config parses with switch 1. Any exception hides the bubble instead
        // of propagating.
        try {
            // 30 × 24 × 60 × 60 × 1000 = 2,592,000,000 ms. A stored click time of 0, the default,
            // skips this wait.
            val timeGap = 30L*24*60*60*1000//默认一个月显示一次
            val lastClickTime = Hawk.get("KeyHardwareUpgradeGuideClick", 0L)
            if (lastClickTime == null || 0L != lastClickTime) {
                val curTimeStamp = System.currentTimeMillis()
                if (curTimeStamp - lastClickTime < timeGap) {
                    AppUtils.setViewsShowOrGone(false, hardwareUpgradeGuideV)
                    return
                }
            }
            if (!DeviceManager.hasBindDevices()) {
                AppUtils.setViewsShowOrGone(false, hardwareUpgradeGuideV)
                return
            }
            var isHasNewestLjbBox = false
            DeviceManager.allDeviceList.forEach {
                if (it.isOlboxV4OrX1Pro()) {
                    isHasNewestLjbBox = true
                }
            }
            val ljbTipsSwitchBean = JsonUtil.fromJson(AppUtils.getSystemConfig("LJB_SALES_PROMOTION"), LjbTipsSwitchBean::class.java)
            AppUtils.logLongMessage("=======checkLowVersionHardwareUpgradeGuide==>isHasNewestLjbBox:${isHasNewestLjbBox}==>ljbTipsSwitchBean:${ljbTipsSwitchBean}")
            // Tapping the bubble hides it, records the click time that starts the next 30-day
            // wait, and opens the configured url.
            if (null != ljbTipsSwitchBean && 1 == ljbTipsSwitchBean.switch && !isHasNewestLjbBox) {
                AppUtils.setViewsShowOrGone(true, hardwareUpgradeGuideV)
                AppUtils.reportEvent(App.getContext(), "acc_salebubble_uv")
                hardwareGuideHintT.text = ljbTipsSwitchBean.tips
                hardwareGuideHintT.bindSingleClick {
                    AppUtils.setViewsShowOrGone(false, hardwareUpgradeGuideV)
                    AppUtils.reportEvent(App.getContext(), "acc_salebubble_click")
                    Hawk.put("KeyHardwareUpgradeGuideClick", System.currentTimeMillis())  //记录点击时间
                    CommonUtils.openWebPage(ActivityUtils.getTopActivity(), ljbTipsSwitchBean.url, "")
                }
            } else {
                AppUtils.setViewsShowOrGone(false, hardwareUpgradeGuideV)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppUtils.setViewsShowOrGone(false, hardwareUpgradeGuideV)
        }
    }

    /**
     * null gives both types joined by "/", true gives PS_PORTAL's type, and false gives SWITCH's
     * type.
     */
    fun getSwitchOrPortalType(isPsPortalDev: Boolean?): String {
        return if (isPsPortalDev == null) Dev.DeviceType.SWITCH.type + "/" + Dev.DeviceType.PS_PORTAL.type else if (isPsPortalDev) Dev.DeviceType.PS_PORTAL.type else Dev.DeviceType.SWITCH.type
    }

    /**
     * A start as the pages ask for it: the member's real-name check first (a refusal, whose popup
     * AppUtils.parseAliError shows, reaches the callback as false), then [startAccWithPrecheck].
     */
    fun startAccWithDefaults(
        tmpActivity: Activity?,
        startAccConfigModel: AccConfigModel?,
        curSelectDevice: Dev?,
        isDirectAcc: Boolean? = false,
        preCheckCallback: ((Boolean) -> Unit)? = null
    ) = checkRealName(startAccConfigModel?.gameid, { preCheckCallback?.invoke(false) }) {
        // The trailing lambda is the next step and runs only when the real-name check does not
        // answer 433. On a refusal, false goes to the caller's callback.
        startAccWithPrecheck(tmpActivity, startAccConfigModel, curSelectDevice, isDirectAcc, preCheckCallback)
    }

    /**
     * [checkStartAcc] as the pages call it: not direct unless asked, and a result that is not a
     * plain true reaches the callback as false. A stop config (generateStopAccConfigModel, enable 0)
     * takes the stop path instead: [confirmStopAcc], once the user confirms.
     */
    fun startAccWithPrecheck(
        tmpActivity: Activity?,
        startAccConfigModel: AccConfigModel?,
        curSelectDevice: Dev?,
        isDirectAcc: Boolean? = false,
        preCheckCallback: ((Boolean) -> Unit)? = null
    ) {
        // A config with enable 0 is a stop: it goes to a confirmation and never reaches
        // checkStartAcc.
        if (startAccConfigModel?.enable == 0) return confirmStopAcc(tmpActivity, startAccConfigModel, curSelectDevice, true, preCheckCallback)
        // Only a plain true becomes true; both false and null reach the caller as false.
        checkStartAcc(tmpActivity, startAccConfigModel, curSelectDevice, isDirectAcc,
            preCheckCallback?.let { callback -> { result: Boolean? -> callback(result == true) } })
    }

    /** The real-name check before an acceleration of the game: [refused] on its 433 answer, else [next]. */
    fun checkRealName(gameId: Int?, refused: () -> Unit, next: () -> Unit) {
        // Runs with no loading dialog and no error toast. The outcome is decided only by the 433
        // flag that RealNameCheckCallback hands to the lambda, so any other outcome goes on to
        // next.
        QyNetRequester.instance.execNetApiRequest(retrofitService = NetService::class.java, qyNetRequesterProvideMethod = RealNameCheckRequest(gameId),
            isSelfLoadingShow = false, isToastErrMsg = false, curNetRequesterResultCallback = RealNameCheckCallback { _, is433 -> if (is433) refused() else next() })
    }

    /** MACs of the game hosts whose acceleration was started here (see startAccConfig). */
    fun accStartingMacs(): ArrayList<String> = accMacList

    /**
     * 开始加速，弹窗显示信息
     */
    fun checkStartAcc(
        tmpActivity: Activity?,
        startAccConfigModel: AccConfigModel?,
        curSelectDevice: Dev?,
        isDirectAcc: Boolean?,
        preCheckCallback: ((Boolean?) -> Unit)?
    ) {
        // Runs the local checks before a start. Each failure is reported through a toast, an
        // LjbDataContentCheckFail report and a false pre-check result: a null activity or config,
        // a device that cannot be copied, or a host that is not found online on the current box or
        // is of UNKNOWN type. It then either asks to stop another box's hosts, refuses when the
        // current box's cap is reached, or hands on to startAccConfig.
        AppUtils.logLongMessage("=====准备开始加速=======checkStartLjbAccelerate==startAccConfigModel=>${startAccConfigModel}")
        if (tmpActivity == null) {
            AppUtils.showMessage("环境数据异常,无法继续操作")
            preCheckCallback?.invoke(false)
            reportAccAttemptByCode(
                AccErrorCode.LjbDataContentCheckFail,
                startAccConfigModel?.gameid,
                startAccConfigModel?.accgame,
                startAccConfigModel?.acczoneid,
                startAccConfigModel?.acczone
            )
            return
        }
        //停止主机加速
        disableHostAcc()
        // Existing node selectors are closed before any dialog from this check can appear.
        registerNodePopupClasses()

        if (startAccConfigModel == null) {
            AppUtils.showMessage("加速数据异常,无法启动加速")
            preCheckCallback?.invoke(false)
            reportAccAttemptByCode(AccErrorCode.LjbDataContentCheckFail)
            return
        }
        val curSelectDevType = curSelectDevice?.deepCopy()
        if (null == curSelectDevType) {
            AppUtils.showMessage("设备数据异常,无法继续操作")
            reportAccAttemptByCode(
                AccErrorCode.LjbDataContentCheckFail,
                startAccConfigModel.gameid,
                startAccConfigModel.accgame,
                startAccConfigModel.acczoneid,
                startAccConfigModel.acczone
            )
            preCheckCallback?.invoke(false)
            return
        }
        // The host's type is taken from the current box's online host list, matched by mac, rather
        // than from the passed device. A host that is not online therefore fails here even when
        // its own devType is known.
        val curOnlineGameHost = DeviceManager.getLjbDevOnlineGameHosts()?.find { it?.mac == curSelectDevType.mac }
        val curDevTypeT = curOnlineGameHost?.originDev?.devType
        if (null == curDevTypeT || Dev.DeviceType.UNKNOWN == curDevTypeT) {
            AppUtils.showMessage("设备类型异常,无法继续操作")
            reportAccAttemptByCode(
                AccErrorCode.LjbDataContentCheckFail,
                startAccConfigModel.gameid,
                startAccConfigModel.accgame,
                startAccConfigModel.acczoneid,
                startAccConfigModel.acczone
            )
            preCheckCallback?.invoke(false)
            return
        }

        // 统计当前设备下正在加速的主机数，并查找其它正在加速的设备
        var accIngCount = 0
        val curAccIngDevBean = Ref.ObjectRef<DeviceBean>()
        // Scans every box's online hosts, ignoring the host in the config. Busy hosts on the
        // current box are counted. The first busy host on another box records that box and stops
        // the whole scan, so the count may then be incomplete; that branch never reads the count.
        deviceLoop@ for (deviceBean in DeviceManager.allDeviceList) {
            val onlineHosts = DeviceManager.getLjbDevOnlineGameHosts(deviceBean.curDeviceFlag) ?: continue
            for (item in onlineHosts) {
                val tmpDev = item?.originDev?.mac != startAccConfigModel.mac && item?.originDev?.isStartingOrAccing() == true
                if (tmpDev) {
                    if (deviceBean.curDeviceFlag == DeviceManager.getCurLjbDeviceBean()?.curDeviceFlag) {
                        accIngCount++
                    } else {
                        curAccIngDevBean.element = deviceBean
                        break@deviceLoop
                    }
                }
            }
        }

        // When the request comes from the host node page, the dialogs use the latest activity
        // recorded in App.globals instead.
        val finalActivity = if (tmpActivity is HostSelectNodeActivity) App.globals.lastestActivity else tmpActivity
        if (null != curAccIngDevBean.element) {//有其它加速设备
            IOSAlertDialog(finalActivity).build().reset().setCancelable(false).setMessage(
                "启动加速后，${curAccIngDevBean.element?.getDeviceName()}下的设备将停止加速"
            ).setPositiveButton("确定", R.color.color_0089FF) {
                bindAccConfigView(
                    curAccIngDevBean,
                    curDevTypeT,
                    startAccConfigModel,
                    curSelectDevType,
                    isDirectAcc,
                    preCheckCallback,
                    it
                )
            }.setNegativeButton("取消", R.color.color_B5) {
                onCancelClick(preCheckCallback, it)
            }.show()
        } else {//没有其它加速设备
            // Example: with maxAccCount 3 and three other hosts of this box starting or
            // accelerating, 3 ≥ 3, so the start is refused and reported as
            // LjbOtherDeviceAccInterrupt; with two such hosts it goes ahead.
            if (accIngCount >= maxAccCount) {//加速设备个数达到上限
                IOSAlertDialog(finalActivity).build().reset().setCancelable(false).setMessage(
                    StringUtils.getString(
                        R.string.text_acc_num_hint,
                        maxAccCount
                    )
                ).setPositiveButton("我知道了") {
                    onEmptyClick(it)
                }.show()
                preCheckCallback?.invoke(false)
                reportAccAttemptByCode(
                    AccErrorCode.LjbOtherDeviceAccInterrupt,
                    startAccConfigModel.gameid,
                    startAccConfigModel.accgame,
                    startAccConfigModel.acczoneid,
                    startAccConfigModel.acczone
                )
                return
            }
            startAccConfig(curDevTypeT, startAccConfigModel, curSelectDevType, isDirectAcc, preCheckCallback)
        }
    }

    /**
     * Like getSwitchOrPortalType, but uses devType values, which may be null. When the chosen type
     * has none, the joined pair is returned instead.
     */
    fun getSwitchOrPortalDevType(isPsPortalDev: Boolean?): String {
        return if (isPsPortalDev == null) {
            Dev.DeviceType.SWITCH.devType + "/" + Dev.DeviceType.PS_PORTAL.devType
        } else {
            (if (isPsPortalDev) Dev.DeviceType.PS_PORTAL else Dev.DeviceType.SWITCH).devType
                ?: (Dev.DeviceType.SWITCH.devType + "/" + Dev.DeviceType.PS_PORTAL.devType)
        }
    }
    var stateFlag: Boolean = false

    /**
     * true selects the WiFi mode in getHotSpotGuideMode; false selects the hotspot mode.
     */
    var firstOnline: Boolean = false

    var lastPort:Int = 0
    /**
     * Set through setIng. isAccRunning also counts an SDK start that is in progress.
     */
    var accStarted: Boolean = false
    var accRunning: Boolean = false
    /**
     * Read by isPcModeOn, which decides whether onGameItemClick first checks for missing
     * permissions.
     */
    var accPaused: Boolean = false
    // The hotspot device's connection status (1 online), kept by updateHotSpotSwitchConnStatus.
    val accModeFlag: Int get() = curHotSpotSwitchConnStatus
    val lastAccMode: Int get() = lastHotSpotSwitchConnStatus
    /**
     * Read by isPluginModeOn.
     */
    var isPopupShowing: Boolean = false
    var accGameName: String? = null
    var accGameId: Int? = null
    /**
     * Read by isAccPending.
     */
    var hasPendingAcc: Boolean = false

    var hostIds: ArrayList<String> = ArrayList<String>()

    /**
     * Sends the hotspot record to the extranet MQTT topic, with the %uid% placeholder replaced by
     * the member's uid. When toJson gives null, an empty string is sent.
     * HotGameAccelPublishListener receives the topic.
     */
    fun sendHotSpotAccInfo(cacheHotSpotAccGame: SwitchMobileAccBean?) {
        val hotSpotAccAppInfo = cacheHotSpotAccGame?.convertToHotSpotAccRecord()
        val topicStr =  MqttDataProcessing.MqttTopicEnum.TOPIC_HOTSPOT_ACCT_INFO
            .topic
            .replace("%uid%", MemberManager.getUserUid())

        MqttManager.sendExtranetMqttMessage(DeviceManager.getCurLjbDeviceBean(), topicStr,  JsonUtil.toJson(hotSpotAccAppInfo) ?: "", HotGameAccelPublishListener(topicStr))
    }

    fun getHotSpotGuideMode(): HotSpotGuideViewModel.HotSpotGuideMode {
        return if (firstOnline) HotSpotGuideViewModel.HotSpotGuideMode.WIFI else HotSpotGuideViewModel.HotSpotGuideMode.Hotspot
    }

    /**
     * Stops the config's acceleration through p2. With isConfirm true, a dialog asks first:
     * confirming reports true and sends the stop, and cancelling reports false and sends nothing.
     * Otherwise the stop goes out at once after true is reported. true means the stop was sent,
     * not that the box stopped; p2 toasts on failure. A null activity or config reports false at
     * once.
     */
    fun confirmStopAcc(activity: Activity?, stopAccConfigModel: AccConfigModel?, curSelectDevice: Dev?, isConfirm: Boolean?, callback: ((Boolean) -> Unit)?) {
        if (activity == null || stopAccConfigModel == null) {
            Helpers.showToast("数据异常,无法继续操作")
            callback?.invoke(false)
            return
        }

        if (isConfirm == true) {
            val commonDialog = CommonDialog(
                message = SpannableString("停止加速可能会导致游戏掉线"),
                messageGravity = 17,
                title = "确认停止加速？",
                cancelText = "取消",
                confirmText = "停止加速",
                messageColor = Color.parseColor("#FF4A4A4A"),
                onCancelClick = View.OnClickListener {
                    callback?.invoke(false)
                },
                onConfirmClick = View.OnClickListener {
                    callback?.invoke(true)
                    p2(false, stopAccConfigModel, curSelectDevice)
                },
                dialogStyle = CommonDialog.DialogStyle.SplitLine,
                activity = activity
            )

            CommonDialog.show(
                dialog = commonDialog,
                tag = "checkStopLjbAccelerate",
                hostActivity = activity,
                dismissOnTouchOutside = true
            )

        } else {
            callback?.invoke(true)
            p2(false, stopAccConfigModel, curSelectDevice)
        }
    }

    /**
     * Maps a mode name, ignoring case, to the number sent as accmode; getAccModeName maps it back.
     * Example: "OpenVPN" gives 1, which maps back to "openvpn". An unknown or null name gives 0,
     * which maps back to "unknown".
     */
    fun getLjbAccModeFlag(accModeName: String?): Int {
        Helpers.logLongMessage("=======getLjbAccModeFlag===>:$accModeName")
        return when(accModeName?.lowercase()) {
            "qyproxy" -> 4
            "qy-vpn-tcp" -> 2
            "qy-vpn-udp" -> 3
            "openvpn" -> 1
            else -> 0
        }
    }

    /**
     * Inverse of getLjbAccModeFlag: any number outside 1–4, or null, gives "unknown".
     */
    fun getAccModeName(accModeFlag: Int?): String {
        Helpers.logLongMessage("=======getLjbAccModeName===>:$accModeFlag")
        return when(accModeFlag) {
            4 -> "qyproxy"
            2 -> "qy-vpn-tcp"
            3 -> "qy-vpn-udp"
            1 -> "openvpn"
            else -> "unknown"
        }
    }

    /**
     * Stops only when an acceleration has succeeded and its game id equals the id from
     * getLiveStreamTwitchId; any other running game is left alone. The source is added to the stop
     * reason.
     */
    fun stopAccByStreamTool(source: String) {
        val jyAccSDK = JYAccSDK.getInstance()
        // 仅当当前加速成功的游戏是推流游戏时才停止加速
        if (jyAccSDK.isCurAccSuccess()) {
            val vId = getLiveStreamTwitchId()
            jyAccSDK.curAccOkGameId?.let { curAccOkGameId ->
                if (vId == curAccOkGameId) {
                    jyAccSDK.stopAcc("${source}-停止推流小工具加速")
                }
            }
        }
    }

    /**获取配置项的推流游戏id
     */
    fun getLiveStreamTwitchId(): Int {
        // Non-blank config text that parses to a positive integer is used. Blank, unparsable, zero
        // or negative text falls back to the fixed id returned below.
        val liveStreamTwitchId = Helpers.getSystemConfig("LJB_LIVE_STREAM_TWITCH_ID")

        if (!liveStreamTwitchId.isBlank()) {
            CommonExtensions.stringToInteger(liveStreamTwitchId)?.let { temp->
                if (temp > 0) return temp
            }
        }
        return 21159
    }

    /**
     * Deletes the game's saved config from the map under the current box kind's key and writes the
     * map back. A non-positive or null id changes nothing.
     */
    fun removeRecordGame(gameId: Int?) {
        if (gameId == null || gameId <= 0) {
            return
        }

        val nodePlugInKey = if (DeviceManager.getCurLjbDeviceBean()?.isPluginType() == true) "RecordGamePlugInAccNode" else "RecordGameLjbAccNode"
        val recordGameLjbAccNodeMap: HashMap<Any, Any>?  = if (Hawk.contains(nodePlugInKey))
            Hawk.get<Any>(nodePlugInKey) as HashMap<Any, Any>?
        else null
        if (recordGameLjbAccNodeMap != null && recordGameLjbAccNodeMap.containsKey(gameId)) {
            recordGameLjbAccNodeMap.remove(gameId)
        }
        Hawk.put(nodePlugInKey, recordGameLjbAccNodeMap)
    }

    /**打开当前连接的主机加速
     *
     */
    fun openDeviceAccPage(activity: Activity?, tmpSelectDevice: Dev?, accConfigModel: AccConfigModel?, page: String?) {
        // Opens node selection for the device after checking that it is an online host of the
        // current box with a known type. A copy of the device takes the config's game id and name,
        // its curGameId and the host's game platform. PC, MAC and mobile devices get their
        // selector popups; any other device opens HostSelectNodeActivity with the copy and the
        // page flag, without a transition animation.
        if (activity == null) {
            Helpers.showToast("上下文异常,无法继续操作")
            return
        }

        registerNodePopupClasses()

        val hostDevice = tmpSelectDevice?.let { dev ->
            DeviceManager.getLjbDevOnlineGameHosts()?.find { hostDevice ->
                hostDevice?.mac == dev.mac
            }
        }

        if (hostDevice?.originDev?.devType == null || hostDevice.originDev!!.devType == Dev.DeviceType.UNKNOWN) {
            Helpers.showToast("设备类型异常,无法继续操作")
            return
        }

        val selectDevice = tmpSelectDevice?.deepCopy()?.apply {
            accConfigModel?.gameid?.let { id ->  gameid = id.toInt() }
            accConfigModel?.accgame?.let { name ->  accgame = name}
            // curGameId falls back to the device's own gameid when the config has none.
            curGameId = accConfigModel?.gameid ?: gameid
            plattype = hostDevice.gamePlatform
        }

        when(selectDevice?.devType) {
            Dev.DeviceType.PC -> showPcNodeSelector(activity, selectDevice, null, true, page)
            Dev.DeviceType.MAC -> showMacSelectNodePopup(activity, selectDevice, null, true, page)
            else -> {
                if (selectDevice?.isMobileDevice() == true) {
                    showMobileNodeSelector(activity, selectDevice, null, true, page)
                } else {
                    val hostNodeBuilder = ActivityNavigator.with(activity).target(HostSelectNodeActivity::class.java)
                    page?.let {hostNodeBuilder.putString("ParamFlag", it) }
                    hostNodeBuilder.putExtra("ParamData", selectDevice).start()
                    //取消转场动画
                    activity.overridePendingTransition(0, 0)
                }
            }
        }

    }

    /**
     * Only clears RealNameAuthPopupManager's showing flag; checkStartAcc calls it before running
     * its checks.
     */
    fun disableHostAcc() {
        RealNameAuthPopupManager.getInstance().showing = false
    }

    /**
     * Asks the box to turn the host's p2p tunnel on (1) or off (0), with a loading dialog on the
     * current activity. P2pTunnelEnableCallback receives the caller's callback, the mac, the box
     * and the flag.
     */
    fun setHostDeviceRule(curLjbDeviceBean: DeviceBean?, hostDevMac: String?, isEnable: Boolean, callBack: ((Boolean?) -> Unit)?) {
        val json = JSONObject()
        hostDevMac?.let { json.put("mac", it) }
        json.put("p2p_tun", if (isEnable) 1 else 0)
        App.getInstance().getmCurrentActivity()?.let { ViewUtils.showLoadingDialog(it) }
        curLjbDeviceBean?.sendMessage(MqttDataProcessing.MqttTopicEnum.TOPIC_SET_DEVICE_RULE.topic, false, 5, json.toString(), callBack = P2pTunnelEnableCallback(callBack, hostDevMac, curLjbDeviceBean, isEnable))
    }

    /**
     * Starts a hotspot acceleration for a library item. If a swipe row was open, it is closed and
     * the tap ends there; a null activity or an item that cannot be converted also stops the flow.
     * checkCurAccStatus, asked about a hotspot start, calls pendingAcc once the way is clear.
     */
    @SuppressLint("CheckResult")
    fun onGameItemClick(activity: FragmentActivity?, item: Game?) {
        if (MainGameLibraryActivity.execSwipeRevealHelperCloseAll()) {
            return
        }

        if (activity == null ) return

        val switchMobileAccBean = item?.convertToNsGameModel()

        if (switchMobileAccBean == null) {
            Helpers.showToast("游戏数据异常,无法继续操作")
            return
        }

        // PC 模式下先引导授予缺失的权限，再执行加速
        fun pendingAcc(zoneId: Int?) {
            // In PC mode (isPcModeOn), any missing permission opens the guide, and the action runs
            // only when the guide reports success. With no permission missing, or outside PC mode,
            // the action runs at once. zoneId receives what checkCurAccStatus passes to its
            // listener: null when nothing was stopped, otherwise the stopped game's id.
            val accAction = PendingAccAction(switchMobileAccBean, zoneId)
            if (isPcModeOn()) {
                with(AppHelper.getMissingPermissions()) {
                    if (isNotEmpty()) {
                        DialogManager.getInstance().showPermissionGuide(activity, this, (object : PermissionGuideActivity.PermissionGuideCallback() {
                            override fun onSuccess() {
                                accAction.invoke()
                            }
                        })::onSuccess)
                    } else {
                        accAction.invoke()
                    }
                }
            } else accAction.invoke()
        }
        checkCurAccStatus(activity, true, switchMobileAccBean.gameId, ::pendingAcc)
    }

    /**
     * Opens the acceleration page of the device's current game, with no preset config; a game host
     * with no game picks one in the game library first (it then opens the node page).
     */
    fun openGameDetailPage(activity: Activity?, tmpSelectDevice: Dev?, accConfigModel: AccConfigModel? = null, source: String? = null) =
        if (tmpSelectDevice?.isGameHostDevice() == true && tmpSelectDevice.gameid == null && accConfigModel?.gameid == null) {
            // A game host with no game on the device or in the config goes to the game library;
            // everything else goes to openDeviceAccPage.
            openGameLibraryPage(activity, tmpSelectDevice, source)
        } else openDeviceAccPage(activity, tmpSelectDevice, accConfigModel, source)

    /**
     * Runs the same online-host check as openDeviceAccPage, but writes curGameId and plattype onto
     * the given device object itself before opening the game library with that object and the page
     * flag.
     */
    fun openGameLibraryPage(activity: Activity?, selectDevice: Dev?, page: String?) {
        if (activity == null) {
            Helpers.showToast("上下文异常,无法继续操作")
            return
        }

        registerNodePopupClasses()

        val hostDevice = selectDevice?.let { dev ->
            DeviceManager.getLjbDevOnlineGameHosts()?.find { hostDevice ->
                hostDevice?.mac == dev.mac
            }
        }

        if (hostDevice?.originDev?.devType == null || hostDevice.originDev!!.devType == Dev.DeviceType.UNKNOWN) {
            Helpers.showToast("设备类型异常,无法继续操作")
            return
        }
        selectDevice?.curGameId = selectDevice?.gameid
        selectDevice?.plattype = hostDevice.gamePlatform
        ActivityNavigator.with(activity).target(MainGameLibraryActivity::class.java).putExtra("ParamData", selectDevice).putString("ParamObj1",page).start()
    }
    /**
     * Starts acceleration of a library game on the chosen device. PC, MAC and mobile devices open
     * their selectors with the converted game. Other hosts start right away with the config saved
     * for the game when there is one; otherwise the device takes the game and
     * HostSelectNodeActivity opens without a transition animation.
     */
    fun accelerateGame(
        activity: Activity?,
        item: Game?,
        curSelectDevice: Dev?,) {
        if (MainGameLibraryActivity.execSwipeRevealHelperCloseAll()) {
            return
        }

        if (activity == null) return
        val selectDevice = curSelectDevice

        when(selectDevice?.devType) {
            Dev.DeviceType.PC -> showPcNodeSelector(activity, selectDevice, item?.convertToPcGameModel())
            Dev.DeviceType.MAC -> showMacSelectNodePopup(activity, selectDevice, item?.convertToMacGameModel())
            else -> {
                if (selectDevice?.isMobileDevice() == true) {
                    showMobileNodeSelector(activity, selectDevice, item?.convertToMobileGameModel())
                } else {
                    val accParams = findRecordAccConfig(item?.game_id, item?.getGame_name_zh_show(), selectDevice?.mac)

                    if (accParams != null) {
                        // When the game differs from the device's current one, the saved config
                        // starts on the box's current game host instead of the passed device. The
                        // result callback is empty, so failures show only through toasts and
                        // events.
                        val lastChangeDevice  = if (item?.game_id == curSelectDevice?.gameid) {
                            curSelectDevice
                        } else {
                            DeviceManager.getLjbDeviceCurGameHost()?.originDev
                        }
                        startAccWithDefaults(activity, accParams, lastChangeDevice) {

                        }
                        return
                    }

                    selectDevice?.gameid = item?.game_id
                    selectDevice?.accgame = item?.getGame_name_zh_show()

                    if (item?.game_id != selectDevice?.gameid) {
                        selectDevice?.accip = null
                        selectDevice?.acczoneid = null
                    }

                    ActivityNavigator.with(activity)
                        .putExtra("ParamData", selectDevice)
                        .target(HostSelectNodeActivity::class.java).start()

                    //取消转场动画
                    activity.overridePendingTransition(0, 0)
                }
            }
        }
    }

    /**
     * Read as isHotSpotOn.
     */
    private var isHotspotAccing: Boolean = false

    /**
     * Read by isBoxModeOn, which also picks the key that isFirstOnline reads and writes.
     */
    private var isBoxAccing: Boolean = false

    /**
     * Only updateHotSpotSwitchConnStatus sets these two values: the last status takes the previous
     * current value before the current status takes the new one.
     */
    private var curHotSpotSwitchConnStatus: Int = 0

    private var lastHotSpotSwitchConnStatus: Int = 0

    // Cleared once a native-reported online/offline change of the hotspot device has been sent.
    private var needReportHotSpotStatus = true

    /** 当前是否有一个加速正在进行中（含启动中） */
    val isAccRunning: Boolean get() = accStarted || JYAccSDK.getInstance().isCurAccStartIng

    /** 当前是否为热点加速中：最近一次加速是热点加速，且它已成功或正在启动（含连接前的流程；停止后的记录不算） */
    fun isHotSpotAccelerating(): Boolean =
        (JYAccSDK.getInstance().isCurAccSuccess() || JYAccSDK.getInstance().isCurAccStartIng ||
            JYAccSDK.getInstance().getMainAccController().accStatus == app.acc.domain.AccState.AccStarting) &&
            JYAccSDK.getInstance().curNewAccGameInfo?.curAccelerateType == AccelerateType.HotSpot

    /**
     * Each of these two returns the field named in it (isMultiLink and isPopupShowing), not a
     * separate mode flag.
     */
    val isMobileModeOn: Boolean get() = isMultiLink
    val isPluginModeOn: Boolean get() = isPopupShowing

    /**
     * Shows the small-tool zone popup on the top activity. The listener is
     * utils.ZoneSelectListener from the package, not the private inner class of the same name
     * below.
     */
    fun showSmallToolZonePopup(gameDataBase: GameDataBase?, callback: () -> Unit) {
        val activity = ActivityUtils.getTopActivity()
        CommonDialog.showPopup(
            BottomPopupForSmallToolZone(activity, gameDataBase, utils.ZoneSelectListener(gameDataBase, callback))
        )
    }

    /**
     * Validates the input, resets modIndex and failCount, and starts executeModAction at index 0.
     * A null game or an empty list ends at once through completeCallBack, with -1 for index and
     * fail count (and size 0 for an empty list).
     */
    fun installGameMods(
        gameId: Int?,
        isInstallMod: Boolean,
        modDataList: List<models.GameModToolBean.ModToolItem>,
        progressCallBack: ((Int, Int, String?) -> Unit)?,
        completeCallBack: ((String?, Int, Int, Int) -> Unit)?
    ) {
        if (gameId == null) {
            completeCallBack?.invoke("操作游戏Id为空", modDataList.size, -1, -1)
            return
        }

        if (modDataList.isEmpty()) {
            completeCallBack?.invoke("操作Mod数据为空", 0, -1, -1)
            return
        }
        modIndex = 0
        failCount = 0
        executeModAction(modIndex, gameId, isInstallMod, modDataList, progressCallBack, completeCallBack)
    }

    /**
     * Reads accPaused.
     */
    fun isPcModeOn(): Boolean = accPaused

    /**
     * Orders the nodes in place and returns the same list. First it sorts by delay, using
     * sortGameDelay when any node has sortGameDelay 999, and otherwise sortDelay with null as 0.
     * Next it sorts stably by node_source, with nulls first. Finally it groups the nodes as
     * exclusive, fix, master zone, slave zone and the rest, each group keeping the earlier order.
     * Example: A (fix, 30), B (no source, master, 10) and C (exclusive, 50) end as C, A, B.
     */
    fun sortMacNodes(gameNodes: ArrayList<MacNodeListBean.Node>): ArrayList<MacNodeListBean.Node> {
        val hasDefaultDelay = gameNodes.any { it.sortGameDelay == 999 }
        if (gameNodes.size > 1) {
            gameNodes.sortWith(Comparator { o1, o2 ->
                if (hasDefaultDelay) o1.sortGameDelay - o2.sortGameDelay
                else (o1.sortDelay ?: 0) - (o2.sortDelay ?: 0)
            })
        }
        if (gameNodes.size > 1) {
            gameNodes.sortWith { t, t2 ->
                if (TextUtils.equals(t.node_source, t2.node_source)) 0 else compareValues(t.node_source, t2.node_source)
            }
        }
        val exclusiveNodes = ArrayList<MacNodeListBean.Node>()
        val fixNodes = ArrayList<MacNodeListBean.Node>()
        val masterZoneNodes = ArrayList<MacNodeListBean.Node>()
        val slaveZoneNodes = ArrayList<MacNodeListBean.Node>()
        val otherNodes = ArrayList<MacNodeListBean.Node>()

        gameNodes.forEach { node ->
            when {
                node.node_source == "exclusive" -> exclusiveNodes.add(node)
                node.node_source == "fix" -> fixNodes.add(node)
                node.zone_type?.equals("master") == true -> masterZoneNodes.add(node)
                node.zone_type?.equals("slave") == true -> slaveZoneNodes.add(node)
                else -> otherNodes.add(node)
            }
        }
        gameNodes.clear()
        gameNodes.addAll(exclusiveNodes)
        gameNodes.addAll(fixNodes)
        gameNodes.addAll(masterZoneNodes)
        gameNodes.addAll(slaveZoneNodes)
        gameNodes.addAll(otherNodes)
        return gameNodes
    }

    /**
     * Same ordering as sortMacNodes, applied to PC nodes.
     */
    fun sortPcNodes(gameNodes: ArrayList<PcNodeListBean.Node>): ArrayList<PcNodeListBean.Node> {
        val hasDefaultDelay = gameNodes.any { it.sortGameDelay == 999 }
        if (gameNodes.size > 1) {
            gameNodes.sortWith(Comparator { o1, o2 ->
                if (hasDefaultDelay) o1.sortGameDelay - o2.sortGameDelay
                else (o1.sortDelay ?: 0) - (o2.sortDelay ?: 0)
            })
        }
        if (gameNodes.size > 1) {
            gameNodes.sortWith { t, t2 ->
                if (TextUtils.equals(t.node_source, t2.node_source)) 0 else compareValues(t.node_source, t2.node_source)
            }
        }
        val exclusiveNodes = ArrayList<PcNodeListBean.Node>()
        val fixNodes = ArrayList<PcNodeListBean.Node>()
        val masterZoneNodes = ArrayList<PcNodeListBean.Node>()
        val slaveZoneNodes = ArrayList<PcNodeListBean.Node>()
        val otherNodes = ArrayList<PcNodeListBean.Node>()

        gameNodes.forEach { node ->
            when {
                node.node_source == "exclusive" -> exclusiveNodes.add(node)
                node.node_source == "fix" -> fixNodes.add(node)
                node.zone_type?.equals("master") == true -> masterZoneNodes.add(node)
                node.zone_type?.equals("slave") == true -> slaveZoneNodes.add(node)
                else -> otherNodes.add(node)
            }
        }
        gameNodes.clear()
        gameNodes.addAll(exclusiveNodes)
        gameNodes.addAll(fixNodes)
        gameNodes.addAll(masterZoneNodes)
        gameNodes.addAll(slaveZoneNodes)
        gameNodes.addAll(otherNodes)
        return gameNodes
    }

    /**
     * Runs the chosen mods as one installGameMods call. Progress is ignored, and the callback runs
     * once the run ends, whether it succeeded or failed.
     */
    private inner class ZoneSelectListener(
        private val gameDataBase: GameDataBase?,
        private val callback: () -> Unit
    ) : BottomPopupForSmallToolZone.CallBack {

        override fun onModToolItemClick(isInstallMod: Boolean, modDataList: List<models.GameModToolBean.ModToolItem>) {
            installGameMods(gameDataBase?.game_id, isInstallMod, modDataList, { step, progress, message -> }) { msg, total, progress, code ->
                callback()
            }
        }
    }

    val isHotSpotOn: Boolean get() = isHotspotAccing

    /**
     * Asks every box for its host rules and calls back once with all of them. Each reply counts
     * towards the total whether or not it succeeded, so the callback fires after the last reply
     * even when some failed. An empty box list calls back at once with an empty list. Example:
     * with three boxes and one failed reply, the callback gets the rules of the other two.
     */
    fun collectAllHostRules(
        ljbDeviceList: List<DeviceBean>,
        allHostRuleCallback: (ArrayList<HostDeviceEntity>) -> Unit
    ) {
        val allHostRuleBeanList = ArrayList<HostDeviceEntity>()
        if (ljbDeviceList.isEmpty()) {
            allHostRuleCallback(allHostRuleBeanList)
            return
        }

        var successCount = 0
        ljbDeviceList.forEach { item ->
            requestDeviceRule(item, null) { isSuccess, value ->
                successCount++
                if (isSuccess && value != null) {
                    try {
                        val data = JSONObject(value)
                        val dataJsonArray = data.getJSONArray("hdata")
                        // A reply that lacks hdata or fails to parse is skipped whole by the catch
                        // below; it has already been counted.
                        for (i in 0 until dataJsonArray.length()) {
                            val jsonObj = dataJsonArray.getJSONObject(i)
                            // Each rule names a host of this box; its fields are kept as the host's rule status.
                            val hostRuleBean = HostDeviceEntity(jsonObj.optString("mac"), belongLjbDevBean = item)
                            hostRuleBean.hostDevRuleStatus = Dev(
                                dt = jsonObj.optString("dt").toIntOrNull(),
                                vt = jsonObj.optString("vt"),
                                name = jsonObj.optString("name"),
                                mac = jsonObj.optString("mac"),
                                ip = jsonObj.optString("ip"),
                                rtmp = if (jsonObj.optBoolean("rtmp")) 1 else 0
                            )
                            allHostRuleBeanList.add(hostRuleBean)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                if (successCount == ljbDeviceList.size) {
                    allHostRuleCallback(allHostRuleBeanList)
                }
            }
        }
    }

    /**
     * 上报加速流程中的设备事件（如节点列表获取成功或失败），errCode 为失败所在的步骤
     */
    fun reportAccError(
        curSelectDevice: Dev?,
        actionName: String,
        errCode: Int? = null,
        arg: Map<String, Any?>? = null
    ) {
        // In the calls in this class, errCode marks the step: 0 for the game list, 1 for the
        // detail or no modes, 2 for no common mode, and 5 for no usable node.
        reportDevAction(curSelectDevice, actionName, errCode, arg)
    }

    fun reportDevAction(
        curSelectDevice: Dev?,
        actionName: String,
        errCode: Int?,
        params: Map<String, Any?>? = null
    ) {
        sendAppEvent(curSelectDevice?.devType, actionName, errCode, params)
    }

    fun isBoxModeOn(): Boolean = isBoxAccing

    /**
     * Starts (1) or stops (0) the host's rtmp rule; with no mac, the message carries only the
     * flag. The reply is awaited for up to 5 in sendMessage's timeout unit and goes to callBack.
     * With no box, no message is sent.
     */
    fun setDeviceRule(
        curLjbDeviceBean: DeviceBean?,
        mac: String?,
        isStart: Boolean,
        callBack: MqttCallBack?
    ) {
        val params = JSONObject()
        if (mac != null) {
            params.put("mac", mac)
        }
        params.put("rtmp", if (isStart) 1 else 0)
        curLjbDeviceBean?.sendMessage(
            MqttDataProcessing.MqttTopicEnum.TOPIC_SET_DEVICE_RULE.topic,
            false, 5, params.toString(), false, null, callBack
        )
    }

    /**
     * Reports the action with platform and errCode. Extra params are added with plus, so a key in
     * params such as errCode overrides the base value. Example: errCode 1 with params {errCode: 9}
     * reports 9.
     */
    fun sendAppEvent(
        curSelectDevType: Dev.DeviceType?,
        actionName: String,
        errCode: Int?,
        params: Map<String, Any?>? = null
    ) {
        var eventData: Map<String, Any?> = mapOf(
            "platform" to curSelectDevType?.type,
            "errCode" to errCode
        )
        if (!params.isNullOrEmpty()) {
            eventData += params
        }
        AnalyticsTracker.reportAppEvent(BeanAppEventForAction(actionName, eventData))
    }

    /**
     * ANDROID, IOS and PHONE count as phones. This result picks the node base URL, the detail
     * parsing in k1 and the cache key in getHaveMeGameListKey.
     */
    fun isPhoneType(curDevType: Dev.DeviceType?): Boolean {
        return curDevType == Dev.DeviceType.ANDROID || curDevType == Dev.DeviceType.IOS || curDevType == Dev.DeviceType.PHONE
    }

    /**
     * Opens AccelerateActivity from the current activity with the game data under "data"; a null
     * game does nothing.
     */
    fun openAccelerateActivity(curGameData: GameDataBase?) {
        if (curGameData == null) return
        ActivityNavigator.from(App.getInstance().currentActivity)
            .to(AccelerateActivity::class.java)
            .with("data", curGameData)
            .start()
    }

    /**
     * Stores one snapshot of the device's last acceleration in Hawk, replacing the previous one.
     * p2 writes it after a successful stop.
     */
    fun cacheAccInfoForSobot(curDevData: Dev?, platformMsg: String?) {
        val gameId = curDevData?.gameid
        val gameName = curDevData?.accgame
        val accTime = com.blankj.utilcode.util.TimeUtils.getNowString()
        val accModeName = getAccModeName(curDevData?.accmode)
        val closeReason = platformMsg
        val platform = curDevData?.devType?.name
        val region = curDevData?.acczone
        val ip = curDevData?.accip
        // A null delay is stored as "0ms" and a known delay as its plain number; for example, 35
        // is stored as "35".
        val delay = if (curDevData?.delay == null) "0ms" else curDevData.delay?.toString()

        Hawk.put(
            "KeyCacheAccInfoToSobot",
            models.CacheAccInfoToSobot(
                gameId,
                gameName,
                accTime,
                closeReason,
                accModeName,
                platform,
                region,
                ip,
                delay
            )
        )
    }

    /**
     * A blank mac asks for all rules with the payload "null"; otherwise the payload is {"mac":
     * ...}. Without a callback the message is sent with no reply awaited; with one it waits up to
     * 10 in sendMessage's timeout unit. collectAllHostRules uses the all-rules form.
     */
    fun requestDeviceRule(
        curLjbDeviceBean: DeviceBean?,
        hostDevMac: String?,
        callBack: MqttCallBack?
    ) {
        val mac: String = if (hostDevMac.isNullOrBlank()) {
            "null"
        } else {
            val params = JSONObject()
            params.put("mac", hostDevMac)
            params.toString()
        }
        if (callBack == null) {
            curLjbDeviceBean?.sendMessage(MqttDataProcessing.MqttTopicEnum.TOPIC_GET_DEVICE_RULE.topic, mac)
        } else {
            curLjbDeviceBean?.sendMessage(
                MqttDataProcessing.MqttTopicEnum.TOPIC_GET_DEVICE_RULE.topic,
                false,
                10,
                mac,
                false,
                null,
                callBack
            )
        }
    }

    val isAccPending: Boolean get() = hasPendingAcc

    /**
     * Uploads the favourite devices to the server through FavoriteDevicesRequest. Unlike
     * sendCommonlyDevices, it sends the raw name and forbid, either of which may be null. The
     * loading dialog shows only when loadingMsg has text, and the outcome goes to onSuccessNext or
     * onErrorNext.
     */
    fun uploadCommonlyDevices(
        loadingMsg: String?, isToastErrMsg: Boolean, commonlyDeviceList: List<Dev?>?,
        onSuccessNext: (() -> Unit)?, onErrorNext: (() -> Unit)?
    ) {
        val params = JSONArray()
        (commonlyDeviceList ?: listOf()).forEach {
            val jsonObject = JSONObject()
            jsonObject.put("ct", it?.ct)
            jsonObject.put("dt", it?.getCurDtVal())
            jsonObject.put("vt", it?.curVtVal)
            jsonObject.put("forbid", it?.forbid)
            jsonObject.put("ip", it?.ip)
            jsonObject.put("mac", it?.mac)
            jsonObject.put("name", it?.name)
            params.put(jsonObject)
        }
        QyNetRequester.getInstance().execNetApiRequest(
            NetService::class.java,
            FavoriteDevicesRequest(params), null,
            !loadingMsg.isNullOrBlank(), isToastErrMsg, true, null, null,
            object : QyNetRequestCallback<Any> {
                override fun onSuccess(data: Any?) {
                    onSuccessNext?.invoke()
                }

                override fun onError(code: Int, msg: String?) {
                    onErrorNext?.invoke()
                }
            }
        )
    }

    // 当前盒子的固件版本是否满足最低版本要求
    fun isCurLjbFirmwareSupported(): Boolean {
        // For V3-and-up boxes, the listed hardware types need compareVersion(firmware, minimum) ≥
        // 1, with a minimum of 1.0.0 for plugin boxes and 3.1.4 for the others; V3C always passes,
        // and any other type fails. For other boxes, plugin types compare against 1.0.0 and the
        // rest against 2.6.9. With no current box, the version passed is null and compareVersion
        // decides the result.
        val manager = DeviceManager
        if (manager.getCurLjbDeviceBean()?.isOlboxV3Up == true) {
            when (manager.getCurLjbDeviceBean()?.hardwareType) {
                DeviceUdpModel.DevModeType.V3, DeviceUdpModel.DevModeType.V3N, DeviceUdpModel.DevModeType.V4,
                DeviceUdpModel.DevModeType.X1PRO, DeviceUdpModel.DevModeType.PLUGIN,
                DeviceUdpModel.DevModeType.PLUGINSTEAMDECK -> {
                    if (manager.getCurLjbDeviceBean()?.isPluginType == true) {
                        if (CommonUtils.compareVersion(manager.getCurLjbDeviceBean()?.hardwareFirmwareVersion, "1.0.0") >= 1) {
                            return true
                        }
                    } else {
                        if (CommonUtils.compareVersion(manager.getCurLjbDeviceBean()?.hardwareFirmwareVersion, "3.1.4") >= 1) {
                            return true
                        }
                    }
                }
                DeviceUdpModel.DevModeType.V3C -> return true
                else -> {}
            }
            return false
        }
        if (manager.getCurLjbDeviceBean()?.isPluginType == true) {
            return CommonUtils.compareVersion(manager.getCurLjbDeviceBean()?.hardwareFirmwareVersion, "1.0.0") >= 1
        }
        return CommonUtils.compareVersion(manager.getCurLjbDeviceBean()?.hardwareFirmwareVersion, "2.6.9") >= 1
    }

    /**
     * Tells every known box to shut its gamer acceleration, each with the payload "null".
     */
    fun shutGamerAccOnAllDevices() {
        DeviceManager.allDeviceList.forEach {
            it.sendMessage(MqttDataProcessing.MqttTopicEnum.TOPIC_GAMER_ACC_SHUT_SET.topic, "null")
        }
    }

    /**
     * Moves the current status into the last status, then stores the new one. Only changes
     * reported from the native side also send an event: online for status 1, offline otherwise.
     * The event is tagged with the SDK's acceleration group id and with psp or ns depending on the
     * cached hotspot game.
     */
    fun updateHotSpotSwitchConnStatus(hotSpotSwitchConnStatus: Int, isFromSoReportEvent: Boolean?) {
        AppUtils.logDebug("==============>updateHotSpotSwitchConnStatus（$isFromSoReportEvent）:$hotSpotSwitchConnStatus")
        lastHotSpotSwitchConnStatus = curHotSpotSwitchConnStatus
        curHotSpotSwitchConnStatus = hotSpotSwitchConnStatus
        if (true == isFromSoReportEvent) {
            val action = BeanAppEventForAction(
                if (1 == hotSpotSwitchConnStatus) "hotspot_booster_device_online" else "hotspot_booster_device_offline",
                BaseAppEventInfo.ActionExtraInfo(
                    null, null, null, null, null, null, null, null,
                    JYAccSDK.getInstance().acctOnceGroupId,
                    if (hotSpotAccOkGameInfo?.isPsPortalDev() == true) "psp" else "ns"
                )
            )
            AnalyticsTracker.reportAppEvent(action)
            needReportHotSpotStatus = false
        }
    }

    /**
     * Removing a favourite asks for confirmation and then runs fetchUserGameList; adding runs
     * requestUserGameList at once. The platform comes from the item in box mode and from the
     * hotspot record otherwise, so adding without a record sends no platform.
     */
    fun handleCollectGameClick(
        activity: Activity?,
        isRemoveCollect: Boolean,
        item: Game?,
        isCurLjbBoxMode: Boolean,
        curSelectDevice: Dev?,
        curHotSpotAccBean: SwitchMobileAccBean?
    ) {
        if (isRemoveCollect) {
            IOSAlertDialog(activity).builder().hideTitle().setCancelable(false)
                .setMsg("确定从【收藏游戏】中删除？")
                .setNegativeButton("取消", R.color.black) { _ -> }
                .setPositiveButton("确定", R.color.color_E41E27) { _ ->
                    val gameId = item?.game_id?.toString(10)
                    val gamePlat = if (isCurLjbBoxMode) item?.game_plat else curHotSpotAccBean?.plattype
                    fetchUserGameList(isCurLjbBoxMode, curSelectDevice, gameId, gamePlat)
                }.show()
        } else {
            val gameId = item?.game_id?.toString(10)
            var gamePlat: String? = null
            if (isCurLjbBoxMode) {
                gamePlat = item?.game_plat
            } else if (curHotSpotAccBean != null) {
                gamePlat = curHotSpotAccBean.plattype
            }
            requestUserGameList(isCurLjbBoxMode, curSelectDevice, gameId, gamePlat)
        }
    }

    // This file is one part of the AccManager class: its companion object, its fields and the
    // methods that open game-assistant entries, save device rules and load game icons.
    // Members used here but declared in the other parts of the class:
    //   companion: private var instance: AccManager?
    //   companion: private var status: Int
    //   fun isBoxModeOn(): Boolean
    //   private fun onHintClick(view: View)
    //   classes PublishResultListener, GameListProvider, GameImageCallback

    private var isAccelerating = false
    private var accProgress = 0
    private var isStarting = false
    private var isStopping = false
    private var isReconnecting = false
    private var retryCount = 0
    private var pendingGameId: Int? = null
    private var gameModeNamesMap = HashMap<Int, List<String>>()
    private val popupViewRefs = ArrayList<WeakReference<BasePopupView>>()

    // The members-only tool dialog's button: opens the membership page.
    private fun onHintClick(view: View) {
        AppUtils.openVipPage()
    }

    // Ids of the game-assistant hint bubbles the user has opened, kept across launches.
    private fun addGameAssistPopId(popId: Int) {
        // Reads, modifies and writes back a set, so opening the same bubble again adds no
        // duplicate.
        val popIds: HashSet<Int> = Hawk.get("GAME_ASSIST_POP_IDS", HashSet())
        popIds.add(popId)
        Hawk.put("GAME_ASSIST_POP_IDS", popIds)
    }

    /**
     * Dispatches on the type of the object. A detail bean opens the assistant list popup; a single
     * item opens its target according to redirect_type (1 url, 2 link with token, 3 deep link).
     * After that, the hint view is hidden, its Int tag is stored as an opened bubble and the click
     * is tracked. The null, empty-list and members-only cases return before any of that, so the
     * hint stays visible.
     */
    fun openGameAssistant(
        gameAssistantObj: Any?, gameAssistantHintV: View?, gameAssistantHintTagV: View?
    ) {
        when {
            gameAssistantObj == null -> {
                AppUtils.logMessage("游戏助手数据错误,无法打开!")
                return
            }

            gameAssistantObj is GameAssistantDetailBean -> {
                if (gameAssistantObj.acct_assist_item_list == null || gameAssistantObj.acct_assist_item_list!!.isEmpty()) {
                    AppUtils.logMessage("游戏助手数据为空,无法打开!")
                    return
                } else {
                    CommonDialog.show(
                        BottomPopupForGameAssistant(
                            ActivityUtils.getTopActivity(), gameAssistantObj.acct_assist_item_list!!
                        ),
                        BottomPopupForGameAssistant::class.java.name,
                        true,
                        true
                    )
                }
            }

            gameAssistantObj is GameAssistantDetailBean.AcctAssistItem -> {
                AnalyticsTracker.reportAppEvent(BeanAppEventForAction("toolbox_tap", mapOf("ID" to "3")))
                val needPay = gameAssistantObj.need_pay
                when {
                    needPay != null && 1 == needPay && !MemberManager.isPaidMember() -> {
                        CommonDialog.show(
                            CommonDialog(
                                msg = SpannableString("该工具为会员专属工具，开通会员即可立即解锁"),
                                msgTextGravity = Gravity.CENTER,
                                isCancelTag = true,
                                positiveText = "开通会员",
                                positiveClick = { view -> onHintClick(view) },
                                dialogStyle = CommonDialog.DialogStyle.BigImgApp
                            )
                        )
                        return
                    }

                    gameAssistantObj.redirect_type != null && gameAssistantObj.redirect_type == 1 -> {
                        CommonUtils.openUrl(
                            ActivityUtils.getTopActivity(),
                            gameAssistantObj.redirect_url,
                            gameAssistantObj.item_title
                        )
                    }

                    gameAssistantObj.redirect_type != null && gameAssistantObj.redirect_type == 2 -> {
                        CommonUtils.openLinkWithToken(ActivityUtils.getTopActivity(), gameAssistantObj.redirect_url)
                    }

                    gameAssistantObj.redirect_type != null && gameAssistantObj.redirect_type == 3 -> {
                        AppUtils.openDeepLink(ActivityUtils.getTopActivity(), gameAssistantObj.redirect_url)
                    }

                    else -> {
                        AppUtils.logMessage("游戏助手跳转异常,无法打开!")
                    }
                }
            }

            else -> {
                AppUtils.logMessage("游戏助手数据异常,无法打开!")
            }
        }
        //隐藏gameAssistantHintV
        AppUtils.setViewsShowOrInvisible(false, gameAssistantHintV)

        if (gameAssistantHintTagV?.tag != null && gameAssistantHintTagV.tag is Int) {
            addGameAssistPopId(gameAssistantHintTagV.tag as Int)
        }

        // 点击小助手点击量埋点
        AppUtils.trackEvent(ActivityUtils.getTopActivity(), "little_helper_click")
    }

    /**
     * Sends only the fields that are given, so null means that setting is left out of the message.
     * A forbid of 1 also carries the server time in seconds; for example, 1,700,500 ms becomes
     * 1,700. next receives true or false on the main thread through PublishResultListener; with no
     * box, there is no message and no callback.
     */
    fun setDeviceRule(
        curLjbDeviceBean: DeviceBean?, mac: String?, name: String?,
        limitDownSpeed: Long?, limitUpSpeed: Long?, forbid: Int?,
        setDt: Int?, setVt: String?, next: ((Boolean) -> Unit)?
    ) {
        AppUtils.logLongMessage("BusinessUtilLog-->setDevice-->mac: $mac name: $name  limitDownSpeed: $limitDownSpeed  limitUpSpeed: $limitUpSpeed  forbid: $forbid  setDt: $setDt  setVt: $setVt")
        val ruleJson = JSONObject()
        if (mac != null) ruleJson.put("mac", mac)
        if (name != null) ruleJson.put("set_name", name)
        if (setDt != null) ruleJson.put("set_dt", setDt)
        if (setVt != null) ruleJson.put("set_vt", setVt)
        if (limitDownSpeed != null) ruleJson.put("limit_down_speed", limitDownSpeed)
        if (limitUpSpeed != null) ruleJson.put("limit_up_speed", limitUpSpeed)
        if (forbid != null) {
            ruleJson.put("forbid", forbid)
            if (forbid == 1) {
                ruleJson.put("forbid_settime", (CommonUtils.getServerTime() / 1000).toInt())
            }
        }
        curLjbDeviceBean?.sendMessage(
            MqttDataProcessing.MqttTopicEnum.TOPIC_SET_DEVICE_RULE.topic,
            ruleJson.toString(),
            listener = PublishResultListener(next)
        )
    }

    /**
     * Gives the icon url of a game for the device's type. It uses extraParams when the key is
     * present; otherwise it requests through GameListProvider and GameImageCallback, which receive
     * the cache key. A non-positive or null id with no cache entry calls back with two nulls.
     */
    fun loadAccGameIcon(
        gameId: Int?,
        curDev: Dev,
        onLoadGameLogoCallBack: ((gameIconUrl: String?, gameRemarkObj: Any?) -> Unit)? = null
    ) {
        val loadLjbAccLogoKey = curDev.devType.name + "-" + gameId
        val cacheLjbAccLogoObj = extraParams.get(loadLjbAccLogoKey)

        AppUtils.logLongMessage("=======loadAccGameIcon====loadGameImage====gameId:$gameId===loadLjbAccLogoKey:$loadLjbAccLogoKey===cacheLjbAccLogoObj:$cacheLjbAccLogoObj")
        //若缓存存在,则直接加载图片
        if (cacheLjbAccLogoObj != null) {
            var gameIconUrl: String? = null

            when (curDev.devType) {
                Dev.DeviceType.PC -> {
                    if (cacheLjbAccLogoObj is GameLibraryPcModel.Game) {
                        gameIconUrl = cacheLjbAccLogoObj.game_image_url
                    }
                }
                Dev.DeviceType.MAC -> {
                    if (cacheLjbAccLogoObj is GameLibraryMacModel.Game) {
                        gameIconUrl = cacheLjbAccLogoObj.game_image_url
                    }
                }
                else -> {
                    if (curDev.isMobileDevice()) {
                        if (cacheLjbAccLogoObj is GameLibraryMobileModel.Game) {
                            gameIconUrl = cacheLjbAccLogoObj.game_icon
                        }
                    } else {
                        if (cacheLjbAccLogoObj is Game) {
                            gameIconUrl = cacheLjbAccLogoObj.gameIconUrl
                        }
                    }
                }
            }

            onLoadGameLogoCallBack?.invoke(
                gameIconUrl,
                cacheLjbAccLogoObj
            )

            if (gameIconUrl.isNullOrBlank()) {
                AppUtils.logLongMessage("=======loadAccGameIcon====loadGameImage====gameId:$gameId===loadLjbAccLogoKey:$loadLjbAccLogoKey===Skip")
                return
            }
        } else {
            if (gameId == null || gameId <= 0) {
                onLoadGameLogoCallBack?.invoke(null, null)
                return
            }
            //获取游戏图片
            extraParams[loadLjbAccLogoKey] = curDev
            // The device itself is stored under the key before the request. A second call while
            // the request is in flight finds a Dev, which matches no type branch above, so it
            // calls back with a null url and that Dev and then stops.
            QyNetRequester.getInstance()
                .execNetApiRequest(
                    NetService::class.java, GameListProvider(
                        dev = curDev,
                        id = gameId
                    ),
                    isSelfLoadingShow = false,
                    isToastErrMsg = false,
                    curNetRequesterResultCallback = GameImageCallback(
                        dev = curDev,
                        accManager = this,
                        key = loadLjbAccLogoKey,
                        callback = onLoadGameLogoCallBack
                    )
                )
        }

    }

    /**
     * Example: a PC detail with permission 1 and a zone map entry for the config's zone "12"
     * listing openvpn and qy-vpn-udp gives (true, null, null, "openvpn,qy-vpn-udp"). The zone
     * entry replaces the game's protocol list rather than adding to it. Only console hosts read a
     * reason, only MAC and phones read a profile, and a parse error gives a null permission with
     * its own text.
     */
    private fun k1(
        data: String?,
        curSelectDevType: Dev.DeviceType?,
        startAccConfigModel: AccConfigModel?,
        callback: ((Boolean?, String?, Any?, String?) -> Unit)?
    ) {
        // 解析加速详情：得出加速权限(1为有权限)、受限原因、自定义配置以及游戏支持的加速模式名称，
        // 模式名称以逗号连接。无法得出权限时第一个参数为null。
        if (data.isNullOrBlank() || startAccConfigModel == null) {
            callback?.invoke(null, "加速详情为空", null, "")
            return
        }
        var permission: Int? = null
        var reason: String? = null
        var profile: Any? = null
        val modeNames = ArrayList<String>()
        try {
            when (curSelectDevType) {
                Dev.DeviceType.PC -> {
                    val bean = JsonUtil.fromJson(data, PcGameAcctDetailBean::class.java)
                    permission = bean?.game_acct_permission
                    // 分区有单独的协议配置时以分区的为准
                    val protocols = bean?.zone_acct_protocol_map?.get(startAccConfigModel.acczoneid?.toString())
                        ?: bean?.game_acct_protocol
                    protocols?.forEach { protocol -> protocol.protocol?.let { modeNames.add(it) } }
                }

                Dev.DeviceType.MAC -> {
                    val bean = JsonUtil.fromJson(data, MacGameAcctDetailBean::class.java)
                    permission = bean?.game_acct_permission
                    profile = bean?.exconfig
                    val protocols = bean?.zone_acct_protocol_map?.get(startAccConfigModel.acczoneid?.toString())
                        ?: bean?.game_acct_protocol
                    protocols?.forEach { protocol -> protocol.protocol?.let { modeNames.add(it) } }
                }

                else -> {
                    if (isPhoneType(curSelectDevType)) {
                        val detail = JsonUtil.fromJson(data, MobileAcctDetailBean::class.java)?.game_acct_detail
                        permission = detail?.game_acct_permission
                        profile = detail?.custom_config
                        // 分区支持的模式为空时再取游戏支持的协议列表
                        (detail?.game_zone_support_mode?.takeIf { it.isNotEmpty() } ?: detail?.support_protocol_list)
                            ?.forEach { mode -> mode?.mode_name?.let { modeNames.add(it) } }
                    } else {
                        val detail = JsonUtil.fromJson(data, GameAcctDetailBean::class.java)?.game_acct_detail
                        permission = detail?.game_acct_permission
                        reason = detail?.risk_reason
                        // 主机详情不带模式，沿用配置中的模式
                        startAccConfigModel.support_mode?.let { modeNames.addAll(it) }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callback?.invoke(null, "加速详情解析异常", null, "")
            return
        }
        AppUtils.logLongMessage("k1-->devType: $curSelectDevType permission: $permission reason: $reason modeNames: $modeNames")
        if (permission == null) {
            callback?.invoke(null, "加速权限信息获取失败", profile, modeNames.joinToString(","))
            return
        }
        callback?.invoke(1 == permission, reason, profile, modeNames.joinToString(","))
    }

    /**
     * Publishes the whole config as JSON to TOPIC_GAMER_ACC_CONF_SET and waits up to 30 in
     * sendMessage's timeout unit. A missing box, config or JSON only shows a toast, and for a
     * start it also reports LjbDataContentCheckFail.
     */
    internal fun p2(
        isStartAccFlag: Boolean,
        startOrStopAccConfigModel: AccConfigModel?,
        curSelectDevice: Dev?
    ) {
        // 把开始(enable=1)或停止(enable=0)的加速配置下发给当前盒子；盒子执行后经 gamer/acc/conf 回报状态
        val curLjbDeviceBean = DeviceManager.getCurLjbDeviceBean()
        val sendJson = JsonUtil.toJson(startOrStopAccConfigModel)
        if (curLjbDeviceBean == null || startOrStopAccConfigModel == null || sendJson.isNullOrBlank()) {
            ToastHelper.getInstance().showToast(
                ActivityUtils.getTopActivity(),
                if (isStartAccFlag) "加速数据异常,无法启动加速" else "数据异常,无法继续操作", 2
            )
            if (isStartAccFlag) {
                reportAccAttemptByCode(
                    AccErrorCode.LjbDataContentCheckFail,
                    startOrStopAccConfigModel?.gameid,
                    startOrStopAccConfigModel?.accgame,
                    startOrStopAccConfigModel?.acczoneid,
                    startOrStopAccConfigModel?.acczone
                )
            }
            return
        }
        AppUtils.logLongMessage("p2-->isStartAccFlag: $isStartAccFlag config: $sendJson")
        curLjbDeviceBean.sendMessage(
            MqttDataProcessing.MqttTopicEnum.TOPIC_GAMER_ACC_CONF_SET.topic,
            false, 30, sendJson,
            callBack = object : MqttCallBack {
                override fun result(success: Boolean, value: String?) {
                    AppUtils.logLongMessage("p2-->result-->isStartAccFlag: $isStartAccFlag success: $success value: $value")
                    // A confirmed start saves the config for its game so findRecordAccConfig can
                    // find it; a confirmed stop stores the acceleration snapshot of
                    // curSelectDevice.
                    if (success) {
                        if (isStartAccFlag) {
                            // 记录本次加速所用配置，下次同一游戏可直接加速
                            saveAccConfig(startOrStopAccConfigModel.gameid, startOrStopAccConfigModel)
                        } else {
                            cacheAccInfoForSobot(curSelectDevice, "用户停止加速")
                        }
                        return
                    }
                    // For a failed start, the device is announced as ACC_FAIL with the
                    // send-failure text and the attempt is reported as LjbMqttDataSendFail. A
                    // failed stop only shows a toast.
                    if (isStartAccFlag) {
                        // 下发失败时把设备标记为加速失败
                        curSelectDevice?.let { dev ->
                            val failDev = dev.accConfPartCopy(startOrStopAccConfigModel.recoverToAccConfigModel())
                            failDev.accstate = "ACC_FAIL"
                            post(ReadAccConfigEvent(failDev, false, AccErrorCode.LjbMqttDataSendFail.message).supplyBaseInfo(curLjbDeviceBean))
                        }
                        reportAccAttemptByCode(
                            AccErrorCode.LjbMqttDataSendFail,
                            startOrStopAccConfigModel.gameid,
                            startOrStopAccConfigModel.accgame,
                            startOrStopAccConfigModel.acczoneid,
                            startOrStopAccConfigModel.acczone
                        )
                    }
                    ToastHelper.getInstance().showToast(
                        ActivityUtils.getTopActivity(),
                        if (isStartAccFlag) "启动加速失败，请重试" else "停止加速失败，请重试", 2
                    )
                }
            }
        )
    }

    // Known to its callers (MobileNodeListCallback, MobileNodeMultiCallback) as startMobileAcc.
    @JvmName("z0")
    internal fun startMobileAcc(
        activity: Activity?,
        curSelectDevice: Dev?,
        selectNode: MobileNodeListBean.Node?,
        gameName: String?,
        gameId: Int,
        zoneId: Int,
        zoneName: String?,
        nodeSupportModeNameList: List<String>?,
        gameAcctDetail: MobileAcctDetailBean.GameAcctDetail?,
        surplusSubZoneNodeList: List<AccConfigModel.AccAreaBean>? = null
    ) {
        // 用选中的移动端节点生成加速配置并发起加速；多分区时其余分区的节点放在accarea中
        if (selectNode == null || selectNode.sip.isNullOrBlank()) {
            reportAccError(curSelectDevice, "node_list_data_error", 5)
            ToastHelper.getInstance().showToast(activity ?: App.getContext(), "未选到可用节点", 2)
            return
        }
        // 节点支持的模式中取第一个设备也支持的，没有时取节点的第一个
        val deviceSupportModes = DeviceManager.getCurLjbDeviceBean()?.deviceUdpModel?.support_mode
        // Example: node modes [qy-vpn-udp, openvpn] with box modes [openvpn] pick openvpn, giving
        // accmode 1. A box with no mode list accepts the first node mode. With no match, the
        // node's first mode is used, and with no node modes at all accmode is 0.
        val accModeName = nodeSupportModeNameList?.firstOrNull { deviceSupportModes?.contains(it) ?: true }
            ?: nodeSupportModeNameList?.firstOrNull()
        // The config is built from the device and the current box's mac, then overwritten with the
        // node and zone values. When the node has no udping_port, the generated udpport is kept,
        // and a blank group_no becomes null. A null device gives a null config, which
        // startAccWithDefaults passes on and checkStartAcc rejects.
        val accConfigModel = curSelectDevice?.generateStartAccConfigModel(
            DeviceManager.getCurLjbDeviceBean()?.getDeviceMac()
        )?.apply {
            accip = selectNode.sip
            accmode = getLjbAccModeFlag(accModeName)
            acczone = zoneName
            acczoneid = zoneId
            accname = selectNode.name
            accgame = gameName
            gameid = gameId
            udpport = selectNode.udping_port ?: udpport
            node_resource = selectNode.node_source
            support_mode = nodeSupportModeNameList?.let { ArrayList(it) }
            accsplitarea = gameAcctDetail?.split_flow_flag
            acczonearea = gameAcctDetail?.game_area
            custom_profile = gameAcctDetail?.custom_config
            accarea = if (surplusSubZoneNodeList.isNullOrEmpty()) null else ArrayList(surplusSubZoneNodeList)
            jpgid = if (selectNode.group_no.isNullOrBlank()) null else selectNode.group_no
        }
        // Starts as direct (isDirectAcc true) with no result callback.
        startAccWithDefaults(activity, accConfigModel, curSelectDevice, true)
    }

    /**
     * Each code pairs a number with a fixed message, as sent through reportAccAttemptByCode; this
     * class itself reports 820, 821 and 822.
     */
    enum class AccErrorCode(val code: Int, val message: String) {
        LjbGameInfoException(800, "游戏信息异常"),
        LjbGameNotAvailable(801, "当前游戏不可用"),
        LjbServerNotExist(802, "区服不存在"),
        LjbServerNotInGame(803, "区服不在此游戏下"),
        LjbLastIpNotExist(804, "上次加速ip不存在或在黑名单"),
        LjbIpNotInGame(805, "ip不在游戏分配策略下"),
        LjbNodeOverload(806, "节点超过负载"),
        LjbModeNotSupport(807, "模式不支持"),
        LjbIpExpired(808, "独享ip到期"),
        LjbValidateNetError(809, "网络错误"),
        LjbValidateUnknownErr(810, "未知错误"),
        LjbAccountRiskControl(811, "账号被风控"),
        LjbOtherDeviceAccInterrupt(820, "其他设备正在加速打断"),
        LjbMqttDataSendFail(821, "下发mqtt数据失败"),
        LjbDataContentCheckFail(822, "数据内容校验失败");
    }
}

/**
 * Opens the box update page only when a box is connected. setBothDeviceBean is preferred over the
 * current box, and the chosen box is cached as the settings device before the page opens.
 */
private fun openLjbBoxUpdate(context: Activity, view: View?) {
    if (!DeviceManager.isLjbConnected(context)) {
        return
    }
    val curLjbDeviceBean = if (DeviceManager.setBothDeviceBean != null) {
        DeviceManager.setBothDeviceBean
    } else {
        DeviceManager.getCurLjbDeviceBean()
    }
    if (curLjbDeviceBean != null) {
        DeviceManager.createCacheSettingDevice(curLjbDeviceBean)
    }
    ActivityLauncher.from(context).target(LjbBoxUpdateActivity::class.java).start()
}

/**
 * Reports false to the pre-check callback when the user cancels a dialog.
 */
private fun onCancelClick(
    function: Function1<Boolean, Unit>?,
    view: View?
) {
    function?.invoke(false)
}

private fun onEmptyClick(view: View?) {
    // 空函数，不处理
}

private fun onCancelClick2(
    function: Function1<Boolean, Unit>?,
    view: View?
) {
    function?.invoke(false)
}

/**
 * Turns the box's reply into one of two callbacks. No success, blank text, an empty data list or a
 * null first entry all count as a failed load. Otherwise only the first path entry is passed, with
 * null for both link arguments.
 */
class MultiLinkCallback(
    private val loadFailCallback: () -> Unit,
    private val loadSuccessCallback: Function3<AccConfigModel.AccMultiLinkMultiAreaBean.MultiAreaLink?, ArrayList<AccConfigModel.AccMultiLinkMultiAreaBean.MultiAreaLink>?, MultiLinkMultiAreaPathBean.Data?, Unit>
) :
    MqttCallBack {

    override fun result(success: Boolean, value: String?) {
        // A failed send or timeout arrives as success == false and counts as a failed load.
        val data = if (success) value else null
        if (data.isNullOrBlank()) {
            loadFailCallback()
            return
        }
        val resultBean = JsonUtil.fromJson(data, MultiLinkMultiAreaPathBean::class.java)
        if (resultBean?.data.isNullOrEmpty() || resultBean?.data?.get(0) == null) {
            loadFailCallback()
        } else {
            loadSuccessCallback(null, null, resultBean?.data?.get(0))
        }
    }
}

/**
 * A reply without game_list, including one that does not parse, reaches the callback as the
 * empty-library message with nulls; a request failure passes the server's errMsg.
 */
class GameListCallback(private val callback: Function3<String?, List<Game>?, GameLibraryModel?, Unit>) :
     QyNetRequester.QyNetRequesterAllCallback<String?> {
    override fun onSuccess(data: String?, reqFlagParam: Any?) {
        val resObj: GameLibraryModel? = JsonUtil.fromJson(data, GameLibraryModel::class.java)
        resObj?.game_list?.let {
            callback.invoke(null, it, resObj)
        } ?: let{
            callback.invoke("游戏库为空", null, null)
        }
    }

    override fun onFailure(errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?): Boolean {
        callback.invoke(errMsg, null, null)
        return false
    }

}

/**
 * Describes a POST to the game-library path with the given parameters, passed as they are.
 */
class GameListRequest(
     private val hashMap: HashMap<String, String>
) :
     QyNetRequester.QyNetRequestInf {
    override fun getApiPath(): String {
        return AccConfigApi.GET_GAME_LIBRARY.pathValue
    }

    override fun getRequestMethodType(): QyNetRequester.RequestMethodType {
        return QyNetRequester.RequestMethodType.POST
    }

    override fun getReqParam(): HashMap<String, String> {
        return hashMap
    }
}
