package utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.h1_2
import com.jy.acc.sdk.JYAccSDK
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.orhanobut.hawk.Hawk
import com.qeeyou.apps.android.onlinetreasure.App
import com.qeeyou.apps.android.onlinetreasure.R
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import models.AccConfigModel
import models.Dev
import models.GameModToolBean
import models.LjbTipsSwitchBean
import mqtt.DeviceBean
import mqtt.DeviceManager
import ui.fragments.host.HostSelectNodeActivity
import widget.IOSAlertDialog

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
class AccManager {

    /**
     * Values here are shared by every AccManager instance.
     */
    companion object {
        private var maxAccCount = 0
    }

    private var isMultiLink = false
    private var lastPort = 0
    private var accGameId: Int? = null
    private var accModeFlag: Int = 0
    private val popupViews = ArrayList<WeakReference<BasePopupView>>()

    private var accPaused = false
    private var accStarted = false
    private var firstOnline = false
    private var extraParams = HashMap<String, Any>()
    private var modToolMap = HashMap<Int, GameModToolBean.ModTool>()

    fun checkCurAccStatus(
        context: Context,
        needAccHotType: Boolean,
        needAccGameId: Int?,
        onSureClickListener: ((Int?) -> Unit)?
    ): Boolean {
        // A null result means no acceleration has succeeded. A success with no game id becomes -1,
        // so it can never equal a null needAccGameId.
        val curAccOkGameId =
            if (JYAccSDK.getInstance().isCurAccSuccess()) JYAccSDK.getInstance().curAccOkGameId ?: -1 else null
        AppHelper.logLong("checkCurAccStatusHint==>needAccHotType:$needAccHotType==>needAccGameId:$needAccGameId==${isHotSpotAccelerating()}==>curAccOkGameId:$curAccOkGameId")
        // Same mode and same game counts as nothing to switch, so the callback gets null and the
        // caller continues at once.
        if (curAccOkGameId == null || (isHotSpotAccelerating() == needAccHotType && curAccOkGameId == needAccGameId)) { //当前没有在加速
            onSureClickListener?.invoke(null)
            return true
        } else {
            // Switching from one hotspot acceleration to another skips the confirmation. The
            // current one is stopped, and the callback receives the old game id only after the
            // loading dialog finishes.
            if (needAccHotType && isHotSpotAccelerating()) {//切换热点
                JYAccSDK.getInstance().stopAcc("热点切换热点")
                ViewUtils.showLoadingDialog(ActivityUtils.getTopActivity(), 2) {
                    onSureClickListener?.invoke(curAccOkGameId)
                }
                return true
            } else {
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
                // The weak reference lets a dismissed dialog be collected. Entries are never
                // removed here, so cleared references stay in the list.
                popupViews.add(WeakReference<BasePopupView>(tipsDialog))
                tipsDialog.show()
            }
            // When the confirm dialog is shown, false is returned right away. The switch happens
            // later, and only if the user confirms.
            return false
        }
    }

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
        hintMsg: String?
    ): Boolean {
        val versionFlag = (CommonUtils.compareVersion(checkVersion, curVersion))
        AppHelper.logLong("=======compareVersion==>curVersion:${curVersion}===>checkVersion:$checkVersion===>flag:$versionFlag")
        // True is returned only when compareVersion gives a value other than 0 or 1. Otherwise the
        // result is false, and a dialog appears only if hintMsg is not blank.
        if (0 != versionFlag && 1 != versionFlag) {
            return true
        }
        if (hintMsg.isNullOrBlank()) return false

        IOSAlertDialog(context).build().reset().setMessage(hintMsg).setPositiveButton(
            "立即升级"
        ) {
            onUpgradeClick(context, it)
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
        // These strings are cache keys. PC, MAC and SWITCH are matched first, and isPhoneType
        // decides only among the remaining types.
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
        if (gameId == null || gameId <= 0) return null
        //先查找走快帮的加速节点
        val curLjbDevType = DeviceManager.getCurLjbDeviceBean()
        // Plugin-type devices read a separate record map, so nodes saved for one kind are not
        // returned for the other.
        val recordKey =
            if (curLjbDevType?.isPluginType() == true) {
                "RecordGamePlugInAccNode"
            } else {
                "RecordGameLjbAccNode"
            }
        // The cast checks only for HashMap. The key and value types are not checked at runtime.
        val recordConfigMap =
            if (Hawk.contains(recordKey)) Hawk.get<Any>(recordKey) as HashMap<Int, AccConfigModel>? else null
        if (recordConfigMap.isNullOrEmpty()) return null
        if (recordConfigMap.containsKey(gameId)) {
            // Non-null gameName and newMac overwrite those fields on the returned model. Null
            // arguments keep the cached values.
            return recordConfigMap[gameId]?.apply {
                gameName?.let { accgame = gameName }
                newMac?.let { mac = newMac }
            }
        }
        return null
    }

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
        try {
            // 30 × 24 × 60 × 60 × 1000 = 2,592,000,000 ms.
            val timeGap = 30L*24*60*60*1000//默认一个月显示一次
            val lastClickTime = Hawk.get("KeyHardwareUpgradeGuideClick", 0L)
            // Zero means the bubble was never clicked, so there is no waiting period. After a
            // click it stays hidden for 30 days, e.g. a click at T hides it until T +
            // 2,592,000,000 ms.
            if (lastClickTime == null || 0L != lastClickTime) {
                val curTimeStamp = System.currentTimeMillis()
                if (curTimeStamp - lastClickTime < timeGap) {
                    AppHelper.setViewsShowOrGone(false, hardwareUpgradeGuideV)
                    return
                }
            }
            if (!DeviceManager.hasBindDevices()) {
                AppHelper.setViewsShowOrGone(false, hardwareUpgradeGuideV)
                return
            }
            var isHasNewestLjbBox = false
            DeviceManager.getAllDeviceList().forEach {
                if (it.isOlboxV4OrX1Pro()) {
                    isHasNewestLjbBox = true
                }
            }
            val ljbTipsSwitchBean = JsonUtil.fromJson(AppHelper.getSystemConfig("LJB_SALES_PROMOTION"), LjbTipsSwitchBean::class.java)
            AppHelper.logLong("=======checkLowVersionHardwareUpgradeGuide==>isHasNewestLjbBox:${isHasNewestLjbBox}==>ljbTipsSwitchBean:${ljbTipsSwitchBean}")
            // The bubble shows only when the config switch is exactly 1 and no bound device
            // returns true from isOlboxV4OrX1Pro().
            if (null != ljbTipsSwitchBean && 1 == ljbTipsSwitchBean.switch && !isHasNewestLjbBox) {
                AppHelper.setViewsShowOrGone(true, hardwareUpgradeGuideV)
                AppHelper.reportEvent(App.getContext(), "acc_salebubble_uv")
                hardwareGuideHintT.text = ljbTipsSwitchBean.tips
                hardwareGuideHintT.bindSingleClick {
                    AppHelper.setViewsShowOrGone(false, hardwareUpgradeGuideV)
                    AppHelper.reportEvent(App.getContext(), "acc_salebubble_click")
                    // Each click restarts the 30-day hiding window.
                    Hawk.put("KeyHardwareUpgradeGuideClick", System.currentTimeMillis())  //记录点击时间
                    JumpUtils.bridgePage("webview?url=${ljbTipsSwitchBean.url}")
                }
            } else {
                AppHelper.setViewsShowOrGone(false, hardwareUpgradeGuideV)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppHelper.setViewsShowOrGone(false, hardwareUpgradeGuideV)
        }
    }

    fun getSwitchOrPortalType(isPsPortalDev: Boolean?): String {
        // A null argument returns both type strings joined by "/".
        return if (isPsPortalDev == null) Dev.DeviceType.SWITCH.type + "/" + Dev.DeviceType.PS_PORTAL.type else if (isPsPortalDev) Dev.DeviceType.PS_PORTAL.type else Dev.DeviceType.SWITCH.type
    }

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
        AppHelper.logLong("=====准备开始加速=======checkStartLjbAccelerate==startAccConfigModel=>${startAccConfigModel}")
        // This check runs before host acceleration is disabled, so a missing activity leaves host
        // acceleration untouched.
        if (tmpActivity == null) {
            AppHelper.showMessage("环境数据异常,无法继续操作")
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
        registerNodePopupClasses()

        if (startAccConfigModel == null) {
            AppHelper.showMessage("加速数据异常,无法启动加速")
            preCheckCallback?.invoke(false)
            // The model is null here, so the report carries no game or zone fields.
            reportAccAttemptByCode(AccErrorCode.LjbDataContentCheckFail)
            return
        }
        val curSelectDevType = curSelectDevice?.deepCopy()
        if (null == curSelectDevType) {
            AppHelper.showMessage("设备数据异常,无法继续操作")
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
        // The device type comes from the online host with the same mac, not from the selected Dev.
        // A host that is offline or has an UNKNOWN type aborts the start.
        val curOnlineGameHost = DeviceManager.getLjbDevOnlineGameHosts()?.find { it?.mac == curSelectDevType.mac }
        val curDevTypeT = curOnlineGameHost?.originDev?.devType
        if (null == curDevTypeT || Dev.DeviceType.UNKNOWN == curDevTypeT) {
            AppHelper.showMessage("设备类型异常,无法继续操作")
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
        // Only hosts other than the target mac that are starting or accelerating are considered.
        // Under the current device flag they are counted. The first hit under any other device
        // records that device and ends the whole scan.
        deviceLoop@ for (deviceBean in DeviceManager.getAllDeviceList()) {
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

        // Dialogs from HostSelectNodeActivity are shown on App.globals.lastestActivity instead of
        // that activity.
        val finalActivity = if (tmpActivity is HostSelectNodeActivity) App.globals.lastestActivity else tmpActivity
        // When another device is accelerating, the confirm dialog is shown and the count limit
        // below is not checked in this branch.
        if (null != curAccIngDevBean.element) {//有其它加速设备
            IOSAlertDialog(finalActivity).build().reset().setCancelable(false).setMessage(
                "启动加速后，${curAccIngDevBean.element?.getDeviceName()}下的设备将停止加速"
            ).setPositiveButton("确定", R.color.color_0089FF) {
                bindAccConfigView(
                    curAccIngDevBean,
                    this,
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
            // The limit is shared by all AccManager instances. For example, with maxAccCount 2 and
            // two other hosts already accelerating on the current device, the start is refused.
            if (accIngCount >= maxAccCount) {//加速设备个数达到上限
                IOSAlertDialog(finalActivity).build().reset().setCancelable(false).setMessage(
                    h1_2.e(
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

    fun getSwitchOrPortalDevType(isPsPortalDev: Boolean?): String {
        return if (isPsPortalDev == null) {
            // If the chosen type's devType is null, this falls back to the same combined "/"
            // string used for a null argument.
            Dev.DeviceType.SWITCH.devType + "/" + Dev.DeviceType.PS_PORTAL.devType
        } else {
            (if (isPsPortalDev) Dev.DeviceType.PS_PORTAL else Dev.DeviceType.SWITCH).devType
                ?: (Dev.DeviceType.SWITCH.devType + "/" + Dev.DeviceType.PS_PORTAL.devType)
        }
    }
}
