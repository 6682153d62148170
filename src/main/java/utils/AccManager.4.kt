package utils

import android.app.Activity
import com.blankj.utilcode.util.ActivityUtils
import com.qy.net.requester.QyNetRequester
import events.MsgOperationEvent
import events.ReadAccConfigEvent
import events.post
import models.AccConfigModel
import models.Dev
import models.GameModToolBean
import mqtt.DeviceManager
import mqtt.MqttCallBack
import mqtt.MqttDataProcessing
import net.NetService
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject

class AccManager {

    private var extraParams = HashMap<String, Any>()

    private var accStarted = false
    var accGameId: Int? = null
    var accPaused = false
    private var accModeFlag = false

    private var lastPort: Int = 0
    private var accCount = 0

    private var gameDirCache = HashMap<Int, List<String>>()
    private var modToolCache = HashMap<Int, GameModToolBean.ModTool>()
    private var modIndex: Int = 0
    private var failCount: Int = 0

    companion object {
        private var instance: AccManager? = null
        private var globalStatus: Int = 0

        const val GL_MODE = "gl"
        const val DEFAULT_MODE = "default"
    }

    /**
     * 请求用户游戏列表，按当前设备类型选择接口地址和参数
     * @param isCurLjbBoxMode 是否为盒子模式
     * @param curSelectDevice 当前主控设备
     * @param selectGameId    当前选择的游戏ID
     * @param selectPlatType  当前选择的平台信息
     * */
    private fun fetchUserGameList(isCurLjbBoxMode: Boolean, curSelectDevice: Dev?, selectGameId: String?, selectPlatType: String?) {
        var userGameListRequestUrl = ""
        var userGameListRequestJsonParam: HashMap<String, String>
        // Outside box mode the device is ignored and the request is always limited to the hotspot
        // support mode.
        if (!isCurLjbBoxMode) {
            userGameListRequestUrl = "/api/cbs_assist_ljb/v1/user_game_list"
            // A null selectGameId is put into the string template and sent as the text "null".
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
                    // Device types other than PC, MAC and mobile fall back to the plain game list,
                    // keyed by the device's plattype.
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
        QyNetRequester.instance.execNetApiRequest(requestCls = NetService::class.java, requestApi = UserGameListRequest(isCurLjbBoxMode = isCurLjbBoxMode, url = userGameListRequestUrl, params = userGameListRequestJsonParam, selectDevice = curSelectDevice), requestMsg = "取消收藏游戏中...", showLoading = true, contentBlockCallBack = UserGameListCallback(isCurLjbBoxMode = isCurLjbBoxMode, selectDevice = curSelectDevice, selectGameId = selectGameId))
    }

    /**
     * 依次执行Mod安装或卸载，每一项成功后继续下一项
     * @param  curIndex     当前操作的索引
     * @param  isInstallMod 是否为执行安装，False-卸载
     * @param  modDataList  待操作的Mod数组
     * */
    private fun executeModAction(curIndex: Int, gameId: Int?, isInstallMod: Boolean, modDataList: List<GameModToolBean.ModToolItem?>,
                                 progressCallBack: ((curIndex: Int?, totalCount: Int?, errorMsg: String?) -> Unit)? = null,
                                 completeCallBack: ((errorMsg: String?, modLen: Int?, curIndex: Int?, failNum: Int?) -> Unit)? = null) {
        // -1 for both index and failNum marks a call rejected before anything was sent, as opposed
        // to a device failure.
        val failParams = -1
        if (curIndex < 0) {
            completeCallBack?.invoke("操作索引出现错误", modDataList.size, failParams, failParams)
            return
        } else if (curIndex >= modDataList.size) {
            // A null error means every item was processed. An empty list ends here at once without
            // a device lookup.
            completeCallBack?.invoke(null, modDataList.size, modIndex, failCount)
            return
        }

        val curLjbDeviceBean = DeviceManager.getCurLjbDeviceBean()

        if (null == curLjbDeviceBean) {
            completeCallBack?.invoke("待操作的Sd设备已不存在", modDataList.size, failParams, failParams)
            return
        }

        val json = JSONArray()
        val modDataItem = modDataList[curIndex]
        // A null item still sends the act with an empty list.
        modDataItem?.run {
            json.put(JSONObject().apply {
                put("name", mod_id)
                put("url", mod_download_url)
                put("sub_path", sub_path)
                put("gameid", gameId)
                val jsonArray2 = JSONArray()
                // Only the first cached directory is sent. A missing or empty cache entry gives an
                // empty game_dir array.
                gameDirCache[gameId].takeIf { it?.isNotEmpty() == true }?.run {
                    jsonArray2.put(get(0))
                }
                put("game_dir", jsonArray2)
            })
        }
        val content = JSONObject()
        content.put("act", if (isInstallMod) "install" else "uninstall")
        content.put("list", json)
        // Each call sends at most one mod (a one-element list), so the device works through the
        // mods one at a time; the next send happens only from this callback.
        curLjbDeviceBean.sendMessage(MqttDataProcessing.MqttTopicEnum.TOPIC_GAME_MOD_ACT_EXEC.getTopic(), false, 120, content.toString(),
                mqttCallBack = object : MqttCallBack {
                    override fun exec(finished: Boolean, data: String?, timeTakes: Long?) {
                        if (finished) {
                            val dataJson = JSONObject(data.orEmpty())
                            val code = dataJson.optInt("code", -1)
                            if (code == 0) {
                                // The chain moves on only when the reply code is 0. A missing code
                                // counts as -1, so it stops and reports the current index as the
                                // failure point.
                                val nextIndex = curIndex + 1
                                modIndex = nextIndex
                                progressCallBack?.invoke(nextIndex, modDataList.size, null)
                                // Recursion ends in the size check at the top. For 3 mods that all
                                // succeed, progress reports 1, 2, 3 and then completion gets
                                // (null, 3, 3, failCount).
                                executeModAction(nextIndex, gameId, isInstallMod, modDataList, progressCallBack, completeCallBack)
                            } else {
                                // failCount is a field that nothing here resets, so the failNum
                                // passed on includes earlier runs.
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
        // The event is posted only if the game was already marked, and before it is marked again,
        // so the first start of a game posts nothing.
        if (AccGameManager.instance.isAccGameExists(startAccConfigModel.gameid)) {
            EventBus.getDefault().post(MsgOperationEvent(18, flag = true, gameId = startAccConfigModel.gameid))
        }
        AccGameManager.instance.markAccGame(startAccConfigModel.gameid)
        // The device copy is posted as ACC_ING before the request goes out, so listeners see the
        // accelerating state right away. It is only posted when a current Ljb device exists.
        val accingDevice = selectDevice.accConfPartCopy(startAccConfigModel.recoverToAccConfigModel())
        accingDevice.accstate = "ACC_ING"
        val readAccConfigEvent = ReadAccConfigEvent(accingDevice, false)
        DeviceManager.getCurLjbDeviceBean()?.let {
            readAccConfigEvent.supplyBaseInfo(it).post()
        }
        val accZoneId = startAccConfigModel.acczoneid
        // True for PC, MAC and mobile types. Every other type is sent as false.
        val isComputerOrMobile = curSelectDevType == Dev.DeviceType.PC || curSelectDevType == Dev.DeviceType.MAC
                || isMobileDevType(curSelectDevType)
        QyNetRequester.instance.execNetApiRequest(
                requestCls = NetService::class.java,
                requestApi = StartAccRequest(startAccConfigModel, accZoneId, gameSupportModeNameStr, isComputerOrMobile, selectDevice),
                cancelable = false,
                showLoading = false,
                contentBlockCallBack = StartAccCallback(isDirectAcc, startAccConfigModel, gameSupportModeNameStr, this, curSelectDevType, selectDevice)
        )
    }

    /**
     * 标记设备为加速中，MAC走普通接口，其他设备走节点接口
     */
    private fun requestNodeAcc(curSelectDevType: Dev.DeviceType, selectDevice: Dev, startAccConfigModel: AccConfigModel) {
        val accingDevice = selectDevice.accConfPartCopy(startAccConfigModel.recoverToAccConfigModel())
        accingDevice.accstate = "ACC_ING"
        val readAccConfigEvent = ReadAccConfigEvent(accingDevice, false)
        DeviceManager.getCurLjbDeviceBean()?.let {
            readAccConfigEvent.supplyBaseInfo(it).post()
        }
        // MAC uses the service's default base URL and shows loading. Every other type goes to a
        // node host picked by whether the type is mobile.
        when (curSelectDevType) {
            Dev.DeviceType.MAC -> {
                QyNetRequester.instance.execNetApiRequest(
                        requestCls = NetService::class.java,
                        requestApi = MacNodeAccRequest(startAccConfigModel),
                        cancelable = false,
                        showLoading = true,
                        contentBlockCallBack = MacNodeAccCallback(startAccConfigModel, this, curSelectDevType, selectDevice)
                )
            }
            else -> {
                val isMobileDev = isMobileDevType(curSelectDevType)
                val nodeHost = if (isMobileDev) "https://mgnode.accel.example" else "https://nsnode.accel.example"
                QyNetRequester.instance.execNetApiRequest(
                        requestCls = NetService::class.java,
                        requestApi = NodeAccRequest(startAccConfigModel, selectDevice, isMobileDev),
                        baseUrl = nodeHost,
                        cancelable = false,
                        canceledOnTouchOutside = false,
                        showLoading = false,
                        contentBlockCallBack = NodeAccCallback(startAccConfigModel, this, curSelectDevType, selectDevice)
                )
            }
        }
    }

    /**
     * 标记设备为加速中，MAC直接本地下发加速，其他设备走节点接口
     */
    private fun requestNodeAccConfig(curSelectDevType: Dev.DeviceType, startAccConfigModel: AccConfigModel, selectDevice: Dev) {
        val accingDevice = selectDevice.accConfPartCopy(startAccConfigModel.recoverToAccConfigModel())
        accingDevice.accstate = "ACC_ING"
        val readAccConfigEvent = ReadAccConfigEvent(accingDevice, false)
        DeviceManager.getCurLjbDeviceBean()?.let {
            readAccConfigEvent.supplyBaseInfo(it).post()
        }
        // MAC makes no node request here and hands over to p2 directly.
        if (curSelectDevType == Dev.DeviceType.MAC) {
            p2(true, startAccConfigModel, selectDevice)
        } else {
            val nodeHost = if (isMobileDevType(curSelectDevType)) "https://mgnode.accel.example" else "https://nsnode.accel.example"
            QyNetRequester.instance.execNetApiRequest(
                    requestCls = NetService::class.java,
                    requestApi = NodeAccConfigRequest(startAccConfigModel),
                    baseUrl = nodeHost,
                    cancelable = false,
                    canceledOnTouchOutside = false,
                    showLoading = false,
                    contentBlockCallBack = NodeAccConfigCallback(startAccConfigModel, this, selectDevice)
            )
        }
    }

    /**
     * 小工具根据游戏ID发起加速
     * @param curGameId 配置的加速应用ID
     * @param activity  当前页面，为空时取栈顶页面
     * @return 是否已发起加速
     */
    fun execSmallToolStartAccByGameId(curGameId: Int?, activity: Activity?): Boolean {
        CommonUtils.logD("==============execSmallToolStartAccByGameId===>curGameId:$curGameId")
        if (curGameId == null) {
            CommonUtils.showToast("配置的加速应用id为空")
            return false
        }
        if (!CommonUtils.isHostAppAccLoaded()) {
            CommonUtils.showToast("请先去“发现”页加载“主机App加速”应用")
            return false
        }
        val datas = CommonUtils.getSmallToolGameConfig().datas
        if (datas.isEmpty()) {
            CommonUtils.showToast("配置的可加速应用为空")
            return false
        }
        // Every configured entry is refreshed before the lookup, not just the one requested, so
        // isInstalled below reflects the current state.
        for (gameData in datas) {
            gameData.execCheckInstalledZoneUpdate()
        }
        // If several entries share the id, only the first one is used.
        val curGameData = datas.firstOrNull { it.game_id == curGameId }
        CommonUtils.logD("==============execSmallToolStartAccByGameId===>curGameData:$curGameData")
        if (curGameData != null) {
            if (!curGameData.isInstalled()) {
                CommonUtils.showToast("请先安装加速应用：" + curGameData.cn_name)
                return false
            }
            // With no activity given, the check runs against the top of the stack.
            val curActivity = activity ?: ActivityUtils.getTopActivity()
            checkCanStartAcc(curActivity, false, curGameId, SmallToolAccSureListener(curGameData, this))
            // True only means the check was started. Whether acceleration actually begins is
            // decided later through the listener.
            return true
        }
        CommonUtils.showToast("配置的加速应用暂不支持加速")
        return false
    }

}
