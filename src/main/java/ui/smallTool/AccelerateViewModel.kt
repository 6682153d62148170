/*
 * Drives an acceleration session for a small-tool game. A start request checks permissions and
 * real-name status, stops any acceleration already running, and fetches the account detail JSON
 * into App.globals. It then requests game info and hands a built context to JYAccSDK. Progress is
 * published through accPreCheckStatus (CheckIng, then CheckOK or CheckErr). handleAccDetailInfo
 * later parses the cached JSON into accCoreDetailBean, which execStartTheGameLogic uses to choose
 * how to open the game. mainGameData is read through safe calls everywhere, so it must be set
 * before a start or the requests carry null ids.
 */
package ui.smallTool

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ActivityUtils
import com.jy.acc.sdk.JYAccSDK
import com.jy.acc.sdk.bean.JyAccGameInfoBean
import com.jy.acc.sdk.bean.JyAccInfoContext
import com.jy.acc.sdk.bean.JyAccPreFrontFailureBean
import com.jy.acc.sdk.bean.JyAccUserInfoBean
import com.lxj.xpopup.XPopup
import com.orhanobut.hawk.Hawk
import com.qeeyou.apps.android.onlinetreasure.App
import com.qy.net.requester.QyNetRequester
import dbflow.GameDataBase
import app.acc.domain.AppCategory
import app.acc.domain.ResultCode
import models.GameAcctDetailBean
import net.NetService
import java.lang.ref.WeakReference
import utils.AccManager
import utils.AppHelper
import utils.AppUtils
import utils.CommonDialog
import utils.CommonUtils
import utils.DialogManager
import utils.ImageAnimationController
import utils.JsonUtil
import utils.MemberManager
import viewmodel.BaseViewModel
import widget.CenterPopupForApplicationHint

class AccelerateViewModel : BaseViewModel() {
    /**
     * True while a running session is being stopped to make way for this one; cleared when a new
     * flow begins and again when the game info answer arrives.
     */
    var isSwitchAccStopping = false
    var mainGameData: GameDataBase? = null
    /**
     * Filled only by handleAccDetailInfo; its execute_target and execute_params decide how
     * execStartTheGameLogic opens the game.
     */
    var accCoreDetailBean: GameAcctDetailBean.GameAcctDetail? = null
    /**
     * Set true when a start begins; the code here resets it only on the game info error branch.
     */
    var isStartAccFlowIng = false //标示是否开始加速流程中
    var isInitFreezeIng = false
    var accAnimUtil: ImageAnimationController = ImageAnimationController()

    /**
     * errMsg is a var on the enum constant itself, so CheckErr.apply writes the one shared
     * CheckErr instance and each later error overwrites the message.
     */
    enum class PreCheckStatus(var errMsg: String? = null) {
        CheckIng, //检测中
        CheckOK,
        CheckErr,
        ;
    }

    /**
     * Starts as null, so observers get no status until the first start sets CheckIng.
     */
    val accPreCheckStatus: MutableLiveData<PreCheckStatus> by lazy {
        MutableLiveData<PreCheckStatus>(null)
    }



    /**
     * Order matters: flags and CheckIng are set first and host acceleration is disabled before any
     * request, so the old route is off before the detail fetch and the new start.
     */
    private fun startGameAccelerateAfterPermission() {
        isSwitchAccStopping = false
        isStartAccFlowIng = true
        accPreCheckStatus.setValue(AccelerateViewModel.PreCheckStatus.CheckIng)
        //先把主游戏加速停掉。重要
        AccManager.getInstance().disableHostAcc()

        // Fetches the account detail for the current game_id; whether the fetch succeeds or fails,
        // the callbacks continue into startGameAccelerateCore.
        val cb_goStart = {
            QyNetRequester.getInstance()
                .execNetApiRequest(
                    NetService::class.java,
                    object : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
                        override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
                            // Both extras are requested as "0", so the response omits those
                            // sections.
                            val params: MutableMap<String, String> = mutableMapOf("need_adv" to "0", "need_acct_assist" to "0")
                            return retrofitService.get(
                                "/api/common_bll/v3/game/app_game_list/${mainGameData?.game_id}/acct_detail", params)
                        }
                    },
                    selfBaseUrl = "https://api.accel.example",
                    isSelfLoadingShow = false,
                    curNetRequesterResultCallback = object : QyNetRequester.QyNetRequesterAllCallback<String>, QyNetRequester.QyNetRequesterAllExtraCallback<String> {
                        override fun onComplete(isSuccess: Boolean, errCode: Int, errMsg: String?, httpCode: Int, originResponseBody: retrofit2.Response<okhttp3.ResponseBody>?, call: retrofit2.Call<okhttp3.ResponseBody>?, reqFlagParam: Any?): Boolean {
                            // The raw body text is read here and routed to onSuccess, so the cache
                            // holds the unparsed JSON string rather than a decoded object.
                            originResponseBody?.body()?.string()?.let { onSuccess(it, reqFlagParam); return false }
                            return isSuccess
                        }
                        override fun onFailure(errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?): Boolean {
                            // Clearing the cache on failure keeps handleAccDetailInfo from parsing
                            // detail left over from an earlier game.
                            App.globals.cacheAccSmallToolDetails = null
                            startGameAccelerateCore()
                            return false
                        }

                        override fun onSuccess(result: String?, reqFlagParam: Any?) {
                            App.globals.cacheAccSmallToolDetails = result
                            startGameAccelerateCore()
                        }

                    })
        }

        // When a session is already up, it is stopped first and the fetch waits 2500 ms, giving
        // the stop time to finish before the new start.
        if (JYAccSDK.getInstance().isCurAccSuccess()) {
            isSwitchAccStopping = true
            JYAccSDK.getInstance().stopAcc("\u5207\u6362\u52a0\u901f\u5c0f\u5de5\u5177")
            AppUtils.runDelayedAfterLoading((2500).toLong()) { cb_goStart() }
        }
        else {
            cb_goStart()
        }
    }

    /**
     * Asks for game info and, on success, builds the zone, game and user beans into one
     * JyAccInfoContext for JYAccSDK.startAcc.
     */
    fun startGameAccelerateCore() {
        AppUtils.requestGameInfo(mainGameData?.game_id, false, { errMsg, accState ->
            isSwitchAccStopping = false
            // A null or blank errMsg counts as success.
            if (errMsg != null && !errMsg.isBlank()) {
                isStartAccFlowIng = false
                accPreCheckStatus.setValue(AccelerateViewModel.PreCheckStatus.CheckErr.apply { this.errMsg = errMsg })
                // The failure is reported under code 214 together with the game's id and names.
                AccManager.getInstance()
                    .reportAccAttempt(214, errMsg,
                        mainGameData?.game_id,
                        mainGameData?.cn_name,
                        mainGameData?.game_id,
                        mainGameData?.en_name)
            }
            else {
                accPreCheckStatus.setValue(AccelerateViewModel.PreCheckStatus.CheckOK)

                //优先使用用户选取区服，否则使用游戏信息
                val zoneInfo = mainGameData?.zone_info?.firstOrNull { zoneInfoItem -> zoneInfoItem.id == mainGameData?.select_zone_id }?.convertToAccZoneInfo() ?: mainGameData?.gameToAccZoneInfo()
                val gameInfo = JyAccGameInfoBean(mainGameData?.cn_name, mainGameData?.app_name, en_name = mainGameData?.en_name, zone = zoneInfo, game_icon_url = mainGameData?.game_icon, id = mainGameData?.game_id)
                val curAccUserInfo = JyAccUserInfoBean.JyAccUserInfoEntity(
                    MemberManager.getUserUid(),
                    mobile = MemberManager.getUserPhone(),
                    login_credential = MemberManager.getLoginCredential(),
                    member_name = MemberManager.getUserName(),
                )
                val accInfoContext = JyAccInfoContext(
                    mainGameData?.app_name, zoneInfo?.cn_name ?: zoneInfo?.en_name,
                    gameInfo,
                    accUserInfoEntity = curAccUserInfo,
                )

                // The type must be set before startAcc so the session is started as a small-tool
                // acceleration.
                accInfoContext.curAccelerateType = AppCategory.SmallTool
                JYAccSDK.getInstance().startAcc(accInfoContext)
            }
        })
    }

    /**
     * Branches are tried in order: official app, internal web, external web; anything else opens
     * execute_params as a URL.
     */
    fun execStartTheGameLogic(activity: Activity) {
        if (mainGameData != null && true == mainGameData?.isOfficeApp(accCoreDetailBean?.execute_target)) { //官方应用：已安装则直接打开
            if (AppHelper.arePackagesInstalled(mainGameData?.app_name)) {
                val pm = activity.packageManager
                val launchIntent: Intent?
                try {
                    launchIntent = mainGameData?.app_name?.let { pm.getLaunchIntentForPackage(it) }
                    // Any exception thrown while starting the launch intent is caught and turned
                    // into a toast instead of a crash.
                    activity.startActivity(launchIntent)
                    AppUtils.showToast("\u6b63\u5728\u4e3a\u60a8\u6253\u5f00\u5e94\u7528")
                } catch (e: Exception) {
                    AppUtils.showToast("\u8bf7\u5728\u684c\u9762\u624b\u52a8\u6253\u5f00\u5e94\u7528")
                    e.printStackTrace()
                }
            }
            // 未安装：已提醒过则仅提示，否则弹出引导
            else {
                // Only the presence of the key is checked, not its stored value.
                val isRemind = Hawk.contains("KeyHintAppNotInstallReminded")
                if (isRemind) {
                    AppUtils.showToast("\u68c0\u6d4b\u5230\u672a\u5b89\u88c5\u5e94\u7528\u3002\u8bf7\u67e5\u770b\u4e0b\u8f7d\u6559\u7a0b\uff0c\u6216\u684c\u9762\u624b\u52a8\u6253\u5f00\u5e94\u7528")
                }
                else {
                    // The popup's callback calls this method again, so the install check is
                    // repeated after the user acts on the hint.
                    CommonDialog.showPopup(CenterPopupForApplicationHint(activity, 1) { execStartTheGameLogic(activity) })
                }
            }
        }
        else if (mainGameData != null && true == mainGameData?.isInternalWeb(accCoreDetailBean?.execute_target)) { //2. 内置网页
            CommonUtils.openUrl(activity, accCoreDetailBean?.execute_params, "")
        }
        else if (mainGameData != null && true == mainGameData?.isExternalWeb(accCoreDetailBean?.execute_target)) { //2. 外链网页
            CommonUtils.openLinkWithToken(activity, accCoreDetailBean?.execute_params)
        }
        else {
            CommonUtils.openUrl(activity, accCoreDetailBean?.execute_params, "")
        }
    }

    /**
     * Returns a failure bean to block the start, or null to let it go on. Permission 1 passes
     * unless risk_reason is "ljb_risk"; any other permission value, including a null bean, returns
     * the expired code. If the cached JSON does not parse, nothing is checked and null is
     * returned.
     */
    fun handleAccDetailInfo(): JyAccPreFrontFailureBean? {
        AppUtils.logLongMessage("==========handleAccDetailInfo===========>cacheAccSmallToolDetails:" + App.globals.cacheAccSmallToolDetails)
        JsonUtil.parseJsonObject(App.globals.cacheAccSmallToolDetails)?.apply {
            accCoreDetailBean  = JsonUtil.fromJson(optString("game_acct_detail"), GameAcctDetailBean.GameAcctDetail::class.java)
            if ((accCoreDetailBean?.game_acct_permission == 1)) {
                if ("ljb_risk" == accCoreDetailBean?.risk_reason) {
                    // The risk dialog is shown here, before the failure code is handed back.
                    DialogManager.getInstance().showRiskControlDialog()
                    return AccManager.AccErrorCode.LjbAccountRiskControl.let { accEroCode ->
                        JyAccPreFrontFailureBean(eventCode = accEroCode.code, eventMsg = accEroCode.message)
                    }
                }
            }
            else {
                return JyAccPreFrontFailureBean(
                    eventCode = ResultCode.GameAccPerExpire.getValue(), eventMsg = "\u52a0\u901f\u6743\u9650\u5df2\u8fc7\u671f")
            }
        }
        return null
    }

    fun handleAfterAccSuccess(activity: Activity) {
        AppUtils.onAccStarted(activity)

        // Pages open automatically only when no pending dialog was shown, and only for web
        // targets; official apps are not launched from here.
        if (!DialogManager.getInstance().handlePendingDialog(activity)) {
            if (mainGameData != null && true == mainGameData?.isInternalWeb()) {
                execStartTheGameLogic(activity)
            }
            else if (mainGameData != null && true == mainGameData?.isExternalWeb()) {
                execStartTheGameLogic(activity)
            }
        }
    }

    fun startGameAccelerate() {
        // The real-name check runs only after permissions are complete; its first callback is
        // empty, so a failed check does nothing further here.
        val toDo = {
            AccManager.getInstance().checkRealName(mainGameData?.game_id, {}) { startGameAccelerateAfterPermission() }
        }
        val missingPermissions = AppHelper.getMissingPermissions(false)
        if (missingPermissions.isNotEmpty()) {
            DialogManager.getInstance().showPermissionDialog(ActivityUtils.getTopActivity(), missingPermissions, toDo)
        }
        else {
            toDo()
        }
    }

    /**
     * On confirm, the session is stopped and stopSureCallback runs 400 ms later. The popup is
     * registered in AccManager only through a WeakReference, so the list does not keep it alive.
     */
    fun stopGameAccelerate(activity: Activity, stopSureCallback: (() -> Unit)? = null) {
        XPopup.Builder(activity)
            .asConfirm(
                "\u786e\u5b9a\u505c\u6b62\u52a0\u901f?", "\u505c\u6b62\u52a0\u901f\u540e\uff0capp\u53ef\u80fd\u65e0\u6cd5\u6b63\u5e38\u4f7f\u7528",
                "\u53d6\u6d88", "\u505c\u6b62\u52a0\u901f", {
                    JYAccSDK.getInstance().stopAcc()
                    AppUtils.runDelayedAfterLoading((400).toLong()) { stopSureCallback?.invoke() }
            }, null, false).show().let { bpv ->
                AccManager.getInstance().getPopupViews().add(WeakReference(bpv))
            }
    }

}
