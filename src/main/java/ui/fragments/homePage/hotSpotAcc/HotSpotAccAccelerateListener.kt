/*
 * Turns the acceleration SDK's callbacks into hotspot page UI changes and AccManager state. The
 * status, extra-info and event callbacks return early unless AccManager reports hotspot
 * acceleration. The status callback also goes on if the bottom card shows its stop text or loading
 * image. onAccCurrentStatus moves the page through starting, success, failure, stopping and back
 * to normal. onAccExtraInfoEvent writes ping and connection status into the views and can hand
 * back a pre-front failure result from the view model. onAccEventCallBack reacts to three result
 * codes.
 */
package ui.fragments.homePage.hotSpotAcc

import app.acc.domain.AccState
import app.acc.domain.ReportKind
import app.acc.domain.ResultCode
import app.acc.domain.StopFlag
import android.text.SpannableString
import android.view.Gravity
import android.view.View
import com.jy.acc.sdk.JYAccSDK
import com.jy.acc.sdk.bean.JyAccPreFrontFailureBean
import com.jy.acc.sdk.listener.OnJyAccAccelerateSimpleListener
import com.qeeyou.apps.android.onlinetreasure.App
import com.qeeyou.apps.android.onlinetreasure.R
import events.MsgOperationEvent
import events.post
import utils.AccManager
import utils.AppUtils
import utils.CommonDialog
import utils.JsonUtil
import utils.MemberManager
import utils.ViewUtils
import widget.CenterPopupP2pStreamingOkGuide

/**
 * Holds the fragment whose binding, view model and page-switch methods every branch below acts on.
 */
class HotSpotAccAccelerateListener(
    private val fragment: HotSpotAccFragment
) : OnJyAccAccelerateSimpleListener() {

    /**
     * Handles each acceleration state change. Success, failure and normal each set AccManager
     * flags, game info and the fragment page in a different way.
     */
    override fun onAccCurrentStatus(
        status: AccState,
        curGamePkgName: String?,
        curGameZoneFlag: String?,
        eventCode: Int,
        eventMsg: String?,
        extraParam: Any?
    ) {
        // The UI counts as running while either the stop text or the loading spinner on the bottom
        // card is visible, even if AccManager has already cleared its flag.
        val isHotSpotUiRunning =
            fragment.mBinding.hotspotBottomCardV.stopAccText.visibility == View.VISIBLE ||
                fragment.mBinding.hotspotBottomCardV.loadingImage.visibility == View.VISIBLE
        AppUtils.logLongMessage(
            "===onAccCurrentStatus=====>status:$status===>eventCode:$eventCode===>eventMsg:$eventMsg===>extraParam:$extraParam==>isHotSpotUiRunning:$isHotSpotUiRunning==>${AccManager.getInstance().isHotSpotAccelerating()}"
        )

        // Skips the event only when both the manager flag and the visible UI say hotspot
        // acceleration is idle.
        if (!AccManager.getInstance().isHotSpotAccelerating() && !isHotSpotUiRunning) return

        when (status) {
            AccState.AccStarting -> {
                AccManager.getInstance().setIng(false)
                fragment.changeHotSpotAccStartingState()
            }
            AccState.AccSuccess -> {
                // Both flags are set to true here on success and reset to false in the AccNormal
                // branch.
                AccManager.getInstance().isPopupShowing = true
                AccManager.getInstance().stateFlag = true
                // Copies the requested game info into the "ok" slot before it is sent on the next
                // steps.
                AccManager.hotSpotAccOkGameInfo = AccManager.hotSpotAccNeedGameInfo
                // The height check and the success state are queued on mainContentRy's message
                // queue, so sendHotSpotAccInfo below runs before these UI calls.
                fragment.mBinding.mainContentRy.post {
                    fragment.checkSetHotspotConfigStepHeight()
                    fragment.changeHotSpotAccSuccessState()
                }
                AccManager.getInstance().sendHotSpotAccInfo(AccManager.hotSpotAccOkGameInfo)
            }
            AccState.AccFailure -> {
                AppUtils.showToast(
                    when (eventCode) {
                        // These three codes pass null instead of a message, while a VPN refusal
                        // and every other code get their own text.
                        ResultCode.GameAccPerExpire.value,
                        ResultCode.OpenUserSessionExpire.value,
                        AccManager.AccErrorCode.LjbAccountRiskControl.code ->
                            null
                        ResultCode.VpnAuthRefused.value ->
                            "请允许添加VPN配置"
                        else ->
                            "啊噢，出了点问题，请更换区服或稍后再试"
                    }
                )
                // The switch UI is reset on every failure, whichever message was chosen.
                fragment.mVM.resetHotSpotSwitchUi()
            }
            // Both stopping states only show the spinner. That spinner also makes
            // isHotSpotUiRunning true, so later events still get through the guard.
            AccState.AccOkStopping,
            AccState.AccErrStopping -> {
                ViewUtils.Visibility.setViewsVisible(true, fragment.mBinding.hotspotBottomCardV.loadingImage)
            }
            AccState.AccNormal -> {
                // If the server tips container is visible, the page first goes back to the config
                // step and the restore runs after 500 ms. Otherwise the restore runs at once (0
                // ms).
                val showingServerTips = fragment.mBinding.hotspotInnerTitleRy.container.visibility == View.VISIBLE
                if (showingServerTips) {
                    fragment.hotSpotChangToConfigStepPage()
                }
                AppUtils.runDelayedAfterLoading(
                    if (showingServerTips) 500L else 0L,
                    HotSpotAccRestoreAction(fragment)
                )
                // Dismisses the signal-disconnect dialog and the streaming guide popup by tag,
                // then stops node pinging and clears the game name, id and both flags.
                CommonDialog.builder.dismissDialogByTag(
                    "DialogForSignalDisconnect",
                    CenterPopupP2pStreamingOkGuide::class.java.name
                )
                JYAccSDK.getInstance().stopAccNodePingTask()
                AccManager.getInstance().accGameName = null
                AccManager.getInstance().accGameId = null
                AccManager.getInstance().isPopupShowing = false
                AccManager.getInstance().stateFlag = false

                // The event post and the trial dialog apply only when eventMsg names the
                // ok-stopped flag.
                if (eventMsg == StopFlag.FlagForOkStopped.name) {
                    post(
                        MsgOperationEvent(19)
                    )
                    val aB = MemberManager.getAbGroup()
                    val isVipUser = MemberManager.isPaidMember()
                    // The dialog is shown only to GROUP_B users who are not paid members, and only
                    // when a speed-up value exists. That value is put into the message text.
                    if (
                        aB == MemberManager.AbGroup.GROUP_B &&
                        !isVipUser &&
                        App.globals.hotSpotSwitchSpeedUpValue != null
                    ) {
                        val hintContent = SpannableString(
                            "本次为您提速${App.globals.hotSpotSwitchSpeedUpValue}%\n如需继续加速，请开通超级会员"
                        )
                        CommonDialog.builder.showDialog(
                            CommonDialog(
                                hintContentText = hintContent,
                                dialogTitleText = "试用已结束",
                                dialogReminderBtnNameText = "开通超级会员",
                                dialogCloseBtnIconResId = R.drawable.icon_close_btn2,
                                dialogCloseBtnMarginTop = 12f,
                                dialogCloseBtnMarginEnd = 12f,
                                dialogGravity = Gravity.CENTER,
                                dialogCloseBtnClick = View.OnClickListener {
                                    // Closing the trial dialog opens the member VIP dialog.
                                    MemberManager.showMemberVipDialog()
                                },
                                dialogBackgroundStyle = CommonDialog.DialogStyle.BigImgApp,
                                activity = fragment.activity
                            ),
                            dialogTag = "DialogForTrialUserBGroup",
                            dimAmount = 0.3f
                        )
                        // With VpnForceOffline the VIP dialog opens straight away, on top of the
                        // trial dialog.
                        if (eventCode == ResultCode.VpnForceOffline.value) {
                            MemberManager.showMemberVipDialog()
                        }
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Progress is only logged, and the UI is not changed here.
     */
    override fun onAccCurrentProgress(
        progress: Int,
        curGamePkgName: String?,
        curGameZoneFlag: String?
    ) {
        AppUtils.logLongMessage("===onAccCurrentProgress=====>$progress")
        AccManager.getInstance().isHotSpotAccelerating()
    }

    /**
     * Returns the view model's result only for AccDetailInfo. Every other kind returns null, and
     * null is also returned at once when hotspot acceleration is off.
     */
    override fun onAccExtraInfoEvent(
        eventFlag: ReportKind,
        extraInfo: Any?,
        curGamePkgName: String?,
        curGameZoneFlag: String?,
        asyncCallback: ((JyAccPreFrontFailureBean?) -> Unit)?
    ): JyAccPreFrontFailureBean? {
        if (!AccManager.getInstance().isHotSpotAccelerating()) return null
        AppUtils.logLongMessage("===onAccExtraInfoEvent=====>eventFlag:$eventFlag,extraInfo:$extraInfo")
        var result: JyAccPreFrontFailureBean? = null
        when (eventFlag) {
            ReportKind.AccDetailInfo -> {
                result = fragment.mVM.handleAccDetailInfo(asyncCallback)
            }
            ReportKind.HotSpotP2pDelayInfo -> {
                if (extraInfo != null) {
                    // A non-String extraInfo becomes null through the safe cast. The nested shape
                    // read below is, for example, {"PsPortalPing":{"PsPortalPing":35}}, which
                    // shows "35ms".
                    val jsonObj = JsonUtil.parseJsonObject(extraInfo as? String)
                    if (jsonObj != null && jsonObj.has("PsPortalPing")) {
                        val pingObj = jsonObj.optJSONObject("PsPortalPing")
                        if (pingObj != null && pingObj.has("PsPortalPing")) {
                            val ping = pingObj.optInt("PsPortalPing")
                            // A ping of exactly 999 is shown as "-ms" instead of a number.
                            fragment.mBinding.hotspotConnStatusV.accInfoDelay.titleTicker.text =
                                "${if (ping == 999) "-" else ping}ms"
                        }
                    }
                }
            }
            ReportKind.NsUpload -> {
                if (extraInfo != null) {
                    val jsonObj = JsonUtil.parseJsonObject(extraInfo as? String)
                    if (jsonObj != null && jsonObj.has("nsInfo")) {
                        val nsInfoObj = jsonObj.optJSONObject("nsInfo")
                        // Skipped while the stopping spinner is visible. isUp true maps to status
                        // 1 and false maps to 2.
                        if (nsInfoObj != null && nsInfoObj.has("isUp") && fragment.mBinding.hotspotBottomCardV.loadingImage.visibility != View.VISIBLE) {
                            AccManager.getInstance().updateHotSpotSwitchConnStatus(
                                if (!nsInfoObj.optBoolean("isUp")) 2 else 1,
                                true
                            )
                        }
                    }
                    // Runs for any non-null extraInfo, even when parsing fails or nsInfo is
                    // missing.
                    fragment.updateShowConfigStepMainInfo(true)
                }
            }
            else -> {}
        }
        return result
    }

    /**
     * Handles three result codes; other codes are ignored.
     */
    override fun onAccEventCallBack(
        eventCode: Int,
        eventMsg: String?,
        extraInfo: Any?,
        curGamePkgName: String?,
        curGameZoneFlag: String?
    ) {
        if (!AccManager.getInstance().isHotSpotAccelerating()) return
        when (eventCode) {
            ResultCode.GameAccPerExpire.value -> {
                MemberManager.showMemberVipDialog()
            }
            ResultCode.GameWaitSwitching.value -> {
                fragment.changeHotSpotAccStartingState()
            }
            ResultCode.AccFinalExited.value -> {
                // A final exit sets the connection status to 0 with false, unlike the
                // 1/2-with-true updates from NsUpload.
                AccManager.getInstance().updateHotSpotSwitchConnStatus(0, false)
            }
        }
    }
}
