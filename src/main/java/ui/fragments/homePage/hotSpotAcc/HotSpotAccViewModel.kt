/*
 * Runs the hotspot acceleration switch. checkStartHotSpotAcc passes the request through a chain of
 * gates: fast click, context, selected game, preconditions, current acceleration status, the
 * permission dialog and the real-name check. It then hands off to checkStartHotSpotAccCore, which
 * checks network state, stores the game's acceleration detail response in
 * App.globals.cacheAccHotSpotDetails and starts the SDK. handleAccDetailInfo reads that cached
 * detail to decide whether acceleration proceeds, waits for a dialog or fails. Abort paths call
 * resetHotSpotSwitchUi, which clears AccManager's in-progress flag and posts a message to
 * calcResetHotSpotWaitUi. loadHotSpotGameAssistantData fills gameToolItems for the selected game,
 * and loadAssistantGameId blocks repeated and stale loads.
 */
package ui.fragments.homePage.hotSpotAcc

import android.app.Activity
import android.text.SpannableString
import android.view.Gravity
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.StringUtils
import com.jy.acc.sdk.JYAccSDK
import com.jy.acc.sdk.bean.JyAccGameInfoBean
import com.jy.acc.sdk.bean.JyAccInfoContext
import com.jy.acc.sdk.bean.JyAccPreFrontFailureBean
import com.jy.acc.sdk.bean.JyAccUserInfoBean
import com.litesuits.common.assist.f_2
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.qeeyou.apps.android.onlinetreasure.App
import com.qeeyou.apps.android.onlinetreasure.R
import com.qy.net.requester.QyNetRequester
import events.MsgOperationEvent
import app.acc.domain.AppCategory
import app.acc.domain.ResultCode
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import models.BaseAppEventInfo
import models.BeanAppEventForAction
import models.GameAssistantDetailBean
import models.SwitchMobileAccBean
import net.NetService
import org.greenrobot.eventbus.EventBus
import java.lang.ref.WeakReference
import utils.AccManager
import utils.AppHelper
import utils.AppUtils
import utils.CommonDialog
import utils.CountdownHelper
import utils.DialogManager
import utils.JsonUtil
import utils.MemberManager
import utils.NetworkHelper
import utils.PopupListenerAdapter
import utils.ScorePopupManager
import utils.fastClick
import viewmodel.BaseViewModel

/**
 * Keeps the per-screen state for the hotspot switch and tool list; the acceleration state itself
 * is held in AccManager and App.globals.
 */
class HotSpotAccViewModel : BaseViewModel() {
    // 重置热点UI显示
    val calcResetHotSpotWaitUi by lazy { MutableLiveData<String>(null) }
    var trialUserCountDownTool: CountdownHelper? = null
    /**
     * Holds the last successfully parsed assistant detail; it is set to null when the game is
     * deselected or the assistant request fails for the current game.
     */
    var hotAssistantDetailBean: GameAssistantDetailBean? = null
    /**
     * Starts as null before any load; an empty list means either no selected game or a failed
     * load.
     */
    private val _gameToolItems = MutableStateFlow<List<GameAssistantDetailBean.AcctAssistItem>?>(null)
    val gameToolItems: StateFlow<List<GameAssistantDetailBean.AcctAssistItem>?> = _gameToolItems.asStateFlow()

    // 加载加速辅助对应的gameId,用来区别是一个游戏的加速辅助信息就不要重复加载了
    private var loadAssistantGameId = -1
    /**
     * Caches exclusive-IP support per game id. Only successful responses are stored, so a failed
     * check is asked again on the next load.
     */
    private val exclusiveIPSwitchCache = mutableMapOf<Int, Boolean>()

    // 检测是否开启移动SIM卡网络或者接入WIFI
    private fun checkStartHotSpotAccCore(pageTopContext: Activity, needAccGame: SwitchMobileAccBean) {
        // The limit check runs before recordGameAccTime, so the attempt now being recorded does
        // not count toward the result of this check.
        if (ScorePopupManager.instance.isAccLimitReached(needAccGame.gameId)) {
            EventBus.getDefault().post(
                MsgOperationEvent(MsgOperationEvent.MsgShowScoringFlagFloat, null, null, null, false, needAccGame.gameId)
            )
        }
        ScorePopupManager.instance.recordGameAccTime(needAccGame.gameId)

        // In box mode only f_2.n decides; otherwise the status is also OK when a SIM card is
        // present and f_2.l is true.
        val netStatusOk = if (AccManager.instance.isBoxModeOn()) {
            f_2.n(pageTopContext)
        } else {
            f_2.n(pageTopContext)
                    || (NetworkHelper.hasSimCard(pageTopContext)
                    && f_2.l(pageTopContext))
        }

        if (!netStatusOk) {
            // The hint text follows the same box-mode split as the network check above.
            val hintMsgId = if (AccManager.instance.isBoxModeOn()) R.string.hot_wifi_acc_hint else R.string.hot_spot_acc_hint
            // The popup cannot be dismissed by touch or back, so the user must choose. The confirm
            // button (重试) reruns the full checkStartHotSpotAcc, and its fast-click gate still
            // applies. The cancel button resets the switch UI.
            val popupView = XPopup.Builder(pageTopContext)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asConfirm("提示", pageTopContext.getString(hintMsgId), "取消", "重试",
                    {
                        checkStartHotSpotAcc(pageTopContext)
                    }, {
                        resetHotSpotSwitchUi()
                    }, false
                ).show()
            // The popup is registered with AccManager through a weak reference, so AccManager can
            // reach it later without keeping it alive.
            AccManager.instance.getPopupViews().add(WeakReference(popupView))
        } else {
            // The in-progress flag is set before the detail request. The gameZone branch below
            // clears it through resetHotSpotSwitchUi; the start branch leaves it set.
            AccManager.instance.setIng(true)
            // startAccCoreTask is deferred so it runs after the detail request, whether that
            // request succeeds or fails.
            val startAccCoreTask = {
                AppUtils.requestGameInfo(needAccGame.gameId, false) { gameZone, isOpenGame ->
                    var displayGameName = needAccGame.game_name_zh?.takeIf { it.isNotBlank() } ?: needAccGame.game_name_en
                    // The name falls back from Chinese to English, then to a generated one. For
                    // example, gameId 42 with both names blank gives "<package>.placeholder42".
                    if (displayGameName.isNullOrBlank()) {
                        displayGameName = "${com.blankj.utilcode.util.AppUtils.getAppPackageName()}.placeholder${needAccGame.gameId}"
                    }
                    // A non-blank gameZone stops the start. The UI is reset with the zone text, or
                    // with an empty message when isOpenGame is true, and the attempt is reported
                    // with code 214.
                    if (!gameZone.isNullOrBlank()) {
                        resetHotSpotSwitchUi(if (isOpenGame) "" else gameZone)
                        AccManager.instance.reportAccAttempt(
                            tryCode = 214,
                            tryMsg = gameZone, gameId = needAccGame.gameId,
                            gameName = needAccGame.game_name_zh, zoneId = needAccGame.selectZoneInfo?.gid,
                            zoneName = needAccGame.selectZoneInfo?.name
                        )
                    } else {
                        //如果之前有群组数据,现在是普通游戏加速,重置之前的群组数据
                        MemberManager.setLastAccGroup(null)
                        // The previous speed-up value is cleared before a new start so that stale
                        // data does not carry over.
                        App.globals.hotSpotSwitchSpeedUpValue = null
                        val gameInfoBean = JyAccGameInfoBean(
                            cn_name = needAccGame.game_name_zh,
                            en_name = needAccGame.game_name_en,
                            zone = needAccGame.selectZoneInfo?.convertToAccZoneInfo(),
                            game_icon_url = needAccGame.gameLogoUrl,
                            id = needAccGame.gameId
                        )
                        // The zone name passed to the SDK prefers the Chinese name and falls back
                        // to the English one.
                        val accContextInfo = JyAccInfoContext(
                            displayGameName, gameInfoBean.zone?.cn_name ?: gameInfoBean.zone?.en_name, gameInfoBean,
                            accUserInfoEntity = JyAccUserInfoBean.JyAccUserInfoEntity(
                                uid = MemberManager.userUid,
                                mobile = MemberManager.userPhone,
                                login_credential = MemberManager.loginCredential,
                                member_name = MemberManager.userName,
                            )
                        )
                        accContextInfo.curAccelerateType = AppCategory.HotSpot
                        // P2P streaming is turned on only when the game is a PS portal device and
                        // also supports the P2P optimization.
                        accContextInfo.isP2pStreamOn = needAccGame.isPsPortalDev() && needAccGame.isPsPortalSupportP2pOptimize()
                        accContextInfo.hotSpotLastUsePort = AccManager.hotSpotAccLastUsePort
                        JYAccSDK.getInstance().startAcc(accContextInfo)
                    }
                }
            }

            // Fetches the game's acceleration detail with advertising and assist data turned off
            // (both flags "0"); the response is later read by handleAccDetailInfo.
            QyNetRequester.instance.execNetApiRequest(NetService::class.java,
                object : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
                    override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
                        return retrofitService.get(
                            "/api/common_bll/v3/game/app_game_list/" + needAccGame.gameId + "/acct_detail",
                            mapOf("need_adv" to "0", "need_acct_assist" to "0")
                        )
                    }
                }, "https://api.app.example", null, null, null, null, null, false, null, true,
                curNetRequesterResultCallback = object : QyNetRequester.QyNetRequesterAllCallback<String> {
                    override fun onSuccess(backString: String?, reqFlag: Any?) {
                        // The raw response is cached as it is received. On failure the cache is
                        // set to null, which makes handleAccDetailInfo return null and raise no
                        // objection.
                        App.globals.cacheAccHotSpotDetails = backString
                        startAccCoreTask()
                    }

                    override fun onFailure(errCode: Int, errMsg: String?, httpStatusCode: Int, reqFlag: Any?): Boolean {
                        App.globals.cacheAccHotSpotDetails = null
                        startAccCoreTask()
                        return false
                    }
                })
        }
    }

    /**
     * Suspends until the exclusive-IP answer is known. A cached value resumes at once; otherwise
     * the request result is parsed, where support_exclusive == 1 gives true and a missing field or
     * unparseable body gives false. A failed request resumes with false and is not cached.
     */
    @OptIn(InternalCoroutinesApi::class)
    private suspend fun isGameSupportExclusiveIP(gameId: Int): Boolean = suspendCancellableCoroutine { continuation ->
        exclusiveIPSwitchCache[gameId]?.let {
            continuation.resume(it)
        } ?: QyNetRequester.instance.execNetApiRequest(NetService::class.java,
            object : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
                override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
                    return retrofitService.get("/api/cbs_assist_ljb/v1/ljb_game/" + gameId + "/exclusive_support", emptyMap())
                }
            }, null, false, null, true,
            curNetRequesterResultCallback = object : QyNetRequester.QyNetRequesterAllCallback<String> {
                override fun onSuccess(data: String?, reqFlag: Any?) {
                    val supportSwitch = JsonUtil.parseJsonObject(data)?.run {
                        optInt("support_exclusive") == 1
                    } == true
                    exclusiveIPSwitchCache[gameId] = supportSwitch
                    // 协程已恢复或取消时不再重复恢复
                    continuation.tryResume(supportSwitch)?.let { continuation.completeResume(it) }
                }

                override fun onFailure(errCode: Int, errMsg: String?, httpStatusCode: Int, reqFlag: Any?): Boolean {
                    continuation.tryResume(false)?.let { continuation.completeResume(it) }
                    return false
                }
            })
    }

    /**
     * @param message 用来自定义提示消息用的
     */
    fun resetHotSpotSwitchUi(message: String? = "") {
        // A null message is turned into an empty string, so observers always receive a non-null
        // value; the gameZone path passes the zone text here.
        AccManager.instance.setIng(false)
        calcResetHotSpotWaitUi.value = message ?: ""
    }

    //开启热点加速
    fun checkStartHotSpotAcc(pageTopContext: Activity?, isSkipCheck: Boolean = false) {
        // isSkipCheck also bypasses the fast-click guard. disableHostAcc runs before any of the
        // later checks can return.
        if (!isSkipCheck && fastClick()) return
        AccManager.instance.disableHostAcc()

        if (pageTopContext == null) {
            AppUtils.showToast(StringUtils.getString(R.string.hint_core_info_empty))
            resetHotSpotSwitchUi()
            return
        }

        // The game to accelerate comes from AccManager.needGameInfo; this method takes no game
        // parameter.
        val reqGameInfo = AccManager.needGameInfo
        if (reqGameInfo == null) {
            AppUtils.showToast("请先选择游戏")
            resetHotSpotSwitchUi()
            return
        }

        if (!AppUtils.checkPrecondition(needAppLogin = true, needSupportAcc = true)) {
            resetHotSpotSwitchUi()
            return
        }

        // Skipping the checks goes straight to the core step and bypasses the status, permission
        // and real-name checks below.
        if (isSkipCheck) {
            checkStartHotSpotAccCore(pageTopContext, reqGameInfo)
            return
        }
        // The rest of the chain runs only inside this callback, after AccManager has checked the
        // current acceleration state for the game.
        AccManager.instance.checkCurAccStatus(ActivityUtils.getTopActivity(), true, reqGameInfo.gameId) {
            // The real-name check is the last gate: on failure the switch UI is reset, and on
            // success the core start runs.
            val nextAction = {
                AccManager.instance.checkRealName(reqGameInfo.gameId, { resetHotSpotSwitchUi() }) { checkStartHotSpotAccCore(pageTopContext, reqGameInfo) }
            }
            //检测通知服务权限,检测写入文件权限
            val permissionList = AppHelper.checkNotificationAndWriteFilePermission()
            // With permissions missing, only the dialog's right button continues to nextAction.
            if (permissionList.isNotEmpty()) {
                DialogManager.instance.showPermissionDialog(
                    context = ActivityUtils.getTopActivity(),
                    contentText = permissionList,
                    rightBtnClickListener = {
                        nextAction()
                    }
                )
            } else {
                nextAction()
            }
        }
    }

    // 停止热点加速
    fun confirmStopHotSpotAcc(pageTopContext: Activity?) {
        // A null context only shows a toast; nothing has started yet, so there is nothing to
        // reset.
        if (pageTopContext == null) {
            AppUtils.showToast(StringUtils.getString(R.string.hint_core_info_empty))
            return
        }
        // The warning text starts with the switch or portal type, chosen from okGameInfo's PS
        // portal flag.
        val confirmPopup = XPopup.Builder(pageTopContext).asConfirm("确定停止加速?",
            "${AccManager.instance.getSwitchOrPortalType(AccManager.okGameInfo?.isPsPortalDev())}正在加速,此时停止加速可能会导致游戏掉线", "取消",
            "停止加速", {
                // The in-progress flag is cleared before stopAcc. The cancel button has no
                // handler, so cancelling leaves acceleration running.
                AccManager.instance.setIng(false)
                JYAccSDK.getInstance().stopAcc()
            }, null, false)

        confirmPopup.show()
        AccManager.instance.getPopupViews().add(WeakReference(confirmPopup))
    }

    //执行体验用户组启动体验到时间
    fun execGroupUserTrialStart(callBack: (availableHotSpotTrialDuration: Int) -> Unit) {
        // The callback receives the trial minutes: {"allow_acct_minutes":30} gives 30. A missing
        // key, an unparseable body or a failed request gives 0.
        QyNetRequester.instance.execNetApiRequest(NetService::class.java,
            object : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
                override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
                    return retrofitService.postForm("/api/common_bll/v1/game/ljb_311_trail/start", emptyMap())
                }
            }, null, false, null, true,
            curNetRequesterResultCallback = object : QyNetRequester.QyNetRequesterAllCallback<String> {
                override fun onSuccess(data: String?, reqFlag: Any?) {
                    val trialObj = JsonUtil.parseJsonObject(data)
                    callBack(
                        if (trialObj?.has("allow_acct_minutes") == true) trialObj.optInt("allow_acct_minutes")
                        else 0
                    )
                }

                override fun onFailure(errCode: Int, errMsg: String?, httpStatusCode: Int, reqFlag: Any?): Boolean {
                    callBack(0)
                    return false
                }
            })
    }

    /**
     * 处理加速详细信息,失败会返回情况失败原因,成功会返回null
     */
    fun handleAccDetailInfo(asyncCallback: ((JyAccPreFrontFailureBean) -> Unit)?): JyAccPreFrontFailureBean? {
        // The return contract: null lets acceleration proceed, a failure bean stops it, and
        // AccAsyncWaitCallback makes the caller wait for asyncCallback.
        AppUtils.logLongMessage("==========handleAccDetailInfo===========>cacheAccHotSpotDetails:${App.globals.cacheAccHotSpotDetails}")
        // No cached detail (a failed detail request, or a body that does not parse) returns null,
        // so the start is not blocked.
        val acctDetailObj = JsonUtil.parseJsonObject(App.globals.cacheAccHotSpotDetails) ?: return null
        // game_acct_detail is stored as a JSON string inside the response, so it is parsed a
        // second time. If it does not parse, every check below is skipped.
        val gameAccDetailJson = JsonUtil.parseJsonObject(acctDetailObj.optString("game_acct_detail") ?: "")
        gameAccDetailJson?.run {
            //            局域游戏加速平台加速状态 0-禁用，1-启用
            if (has("game_acct_permission") && 1 != optInt("game_acct_permission")) {
                return JyAccPreFrontFailureBean(
                    eventCode = ResultCode.GameAccPerExpire.value, eventMsg = "加速权限已过期"
                )
            }
            //当账号确定为风控账号时,加速失败
            if ("ljb_risk" == optString("risk_reason")) {
                // The risk dialog is shown here, and the failure is also returned, so the caller
                // stops the start.
                DialogManager.instance.showRiskControlDialog()
                return JyAccPreFrontFailureBean(
                    eventCode = AccManager.AccErrorCode.LjbAccountRiskControl.code,
                    eventMsg = AccManager.AccErrorCode.LjbAccountRiskControl.message
                )
            }
//          局域盒子免费用户，加速前检测组接口返回及附带的数据
            if (MemberManager.isFreeUser()) {
                optJSONObject("ljb_311_data")?.run {
                    val curGroupName = optString("group_name")
                    // optInt returns 0 when the field is missing, so a missing
                    // test_qualification_used also counts as trial ability still available.
                    val isHasTryAbility = 0 == optInt("test_qualification_used")
                    AppUtils.logLongMessage("===onAccExtraInfoEvent=====>curGroupName:${curGroupName},isHasTryAbility:${isHasTryAbility}")
                    // Each group whose code matches the name is recorded as the last acceleration
                    // group and reported with its trickPointName.
                    MemberManager.AbGroup.values().forEach {
                        if (curGroupName == it.code) {
                            MemberManager.setLastAccGroup(it)
                            AppHelper.reportAppEvent(
                                BeanAppEventForAction(
                                    action_name = it.trickPointName,
                                    action_extra_info = BaseAppEventInfo.ActionExtraInfo(app_version = com.blankj.utilcode.util.AppUtils.getAppVersionName())
                                )
                            )
                        }
                    }
                    // Only group B users who still have trial ability get the dialog; other
                    // matches fall through and return null.
                    if (MemberManager.AbGroup.GROUP_B.code == curGroupName && isHasTryAbility) {
                        val trialDialog = CommonDialog(
                            SpannableString("开通会员，解锁全时段极速加速"), titleGravity = Gravity.CENTER,
                            rightBtnName = "立即开通会员", tips = "当前为付费专线加速游戏，限时免费试用!",
                            imgRes = R.drawable.icon_close_btn2, imgMarginTop = 12f, imgMarginEnd = 12f,
                            rightBtnClickListener = View.OnClickListener {
                                MemberManager.showBuyPage()
                                asyncCallback?.invoke(
                                    JyAccPreFrontFailureBean(ResultCode.AccAsyncContinueCallback.value)
                                )
                                AppHelper.reportAppEvent(
                                    BeanAppEventForAction(
                                        action_name = "trial_popup_buyBtn_tap_B",
                                        action_extra_info = BaseAppEventInfo.ActionExtraInfo(app_version = com.blankj.utilcode.util.AppUtils.getAppVersionName())
                                    )
                                )
                            },
                            leftBtnClickListener = View.OnClickListener {
                                asyncCallback?.invoke(
                                    JyAccPreFrontFailureBean(ResultCode.AccAsyncContinueCallback.value)
                                )
                            },
                            dialogStyle = CommonDialog.DialogStyle.BigImgApp
                        )
                        CommonDialog.showDialog(
                            trialDialog, dimAmount = 0.3f,
                            xPopupCallback = object : PopupListenerAdapter() {
                                override fun onShow(popupView: BasePopupView?) {
                                    AppHelper.reportAppEvent(
                                        BeanAppEventForAction(
                                            action_name = "trial_popup_show_B",
                                            action_extra_info = BaseAppEventInfo.ActionExtraInfo(app_version = com.blankj.utilcode.util.AppUtils.getAppVersionName())
                                        )
                                    )
                                }
                            }
                        )
                        // AccAsyncWaitCallback tells the caller to wait. The buy button and the close
                        // (which runs the left listener) later send AccAsyncContinueCallback through
                        // asyncCallback, and the buy button opens the buy page first.
                        return JyAccPreFrontFailureBean(ResultCode.AccAsyncWaitCallback.value)
                    }
                }
            }
        }
        // Reaching here means no check objected, so acceleration may continue.
        return null
    }

    /**
     * 根据传入的游戏信息,加载对应的热点加速辅助信息
     */
    fun loadHotSpotGameAssistantData(selectAccGame: SwitchMobileAccBean?) {
        // Set inside the coroutine before the assist request is sent, then read by that request's
        // success callback.
        var exclusiveIpItem: GameAssistantDetailBean.AcctAssistItem? = null
        // A null game clears all state and resets the id, so selecting any game afterwards loads
        // again.
        if (selectAccGame == null) {
            loadAssistantGameId = -1
            hotAssistantDetailBean = null
            _gameToolItems.value = emptyList()
        } else if (loadAssistantGameId != selectAccGame.gameId) {
            // The id is recorded before the load finishes, so repeat calls for the same game do
            // nothing, even if that load later fails. A null or non-positive id stops here.
            loadAssistantGameId = selectAccGame.gameId ?: -1
            if (loadAssistantGameId <= 0) return
            val reqGameId = loadAssistantGameId

            viewModelScope.launch {
                // The exclusive-IP check suspends first, so the assist request is sent only after
                // it has resolved.
                if (isGameSupportExclusiveIP(reqGameId)) {
                    // 独享IP工具项使用本地的assist_id
                    exclusiveIpItem = GameAssistantDetailBean.AcctAssistItem(
                        item_id = Int.MIN_VALUE + 1,
                        iconResId = R.drawable.ic_toolbox_single_ip,
                        item_title = "独享IP"
                    )
                }

                QyNetRequester.instance.execNetApiRequest(NetService::class.java,
                    object : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
                        override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
                            return retrofitService.get("/api/common_bll/v1/game/" + reqGameId + "/acct_assist", emptyMap())
                        }
                    }, null, false, null, true,
                    curNetRequesterResultCallback = object : QyNetRequester.QyNetRequesterAllCallback<String> {
                        override fun onSuccess(data: String?, reqFlag: Any?) {
                            // Stale responses are dropped. For example, if game 5 is selected and
                            // then game 7, a late response for 5 no longer matches
                            // loadAssistantGameId and is ignored.
                            if (reqGameId != loadAssistantGameId) return
                            val detailBean = JsonUtil.fromJson(data, GameAssistantDetailBean::class.java)
                            var toolList = detailBean?.acct_assist_item_list?.toList() ?: emptyList()
                            // When supported, the exclusive-IP item is placed at index 0, ahead of
                            // the server's items.
                            exclusiveIpItem?.also {
                                toolList = toolList.toMutableList().apply {
                                    add(0, it!!)
                                }
                            }
                            _gameToolItems.value = toolList
                            hotAssistantDetailBean = detailBean
                        }

                        override fun onFailure(errCode: Int, errMsg: String?, httpStatusCode: Int, reqFlag: Any?): Boolean {
                            // The same stale guard applies to failures, so a late failure for an
                            // earlier game does not clear the current game's list.
                            if (reqGameId != loadAssistantGameId) return false
                            hotAssistantDetailBean = null
                            _gameToolItems.value = emptyList()
                            return false
                        }
                    })
            }

        }
    }

}
