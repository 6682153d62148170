/*
 * Drives a screen that accelerates one game: it reads a game record from the launching intent,
 * then either restores an existing acceleration or starts a new one through the view model. The
 * accelerate button, open-game button, status texts and animation are redrawn for four states:
 * normal, in progress, success and failure. State changes arrive from the view model's pre-check
 * LiveData and from an accelerate SDK listener, and a second SDK listener updates the elapsed-time
 * text. Both SDK listeners are bound in initObservers and unbound in onDestroy. View model flags
 * block back navigation and automatic closing while a flow runs.
 */
package ui.smallTool

import app.acc.domain.AccState
import app.acc.domain.ReportKind
import app.acc.domain.ResultCode
import app.acc.domain.StopFlag
import android.annotation.SuppressLint
import android.graphics.Color
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.StringUtils
import com.jy.acc.sdk.JYAccSDK
import com.jy.acc.sdk.bean.JyAccPreFrontFailureBean
import com.jy.acc.sdk.listener.OnJyAccAccelerateListener
import com.jy.acc.sdk.listener.OnJyAccAccelerateSimpleListener
import com.jy.acc.sdk.listener.OnJyAccTimingTaskListener
import com.qeeyou.apps.android.onlinetreasure.R
import app.ui.binding.ActivityAccelerateBinding
import dbflow.GameDataBase
import events.InstallStatusEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.BaseActivity
import utils.AccManager
import utils.AppUtils
import utils.CommonDialog
import utils.GameTipManager
import utils.MemberManager
import utils.ShapeDrawableHelper
import utils.ViewUtils
import utils.loadImageWithDefaults
import utils.singleClick

/**
 * 游戏加速小工具页
 */
class AccelerateActivity : BaseActivity<ActivityAccelerateBinding, AccelerateViewModel>() {
    override val mBinding: ActivityAccelerateBinding by lazy { ActivityAccelerateBinding.inflate(layoutInflater) }
    override val mVM: AccelerateViewModel by lazy { ViewModelProvider(this)[AccelerateViewModel::class.java] }
    override var useEventBus: Boolean = true
    /**
     * Kept in fields so onDestroy can pass the same instances to the SDK's unbind calls.
     */
    private var onQyAccelerateListener: OnJyAccAccelerateListener? = null
    private var onQyAccTimingTaskCallBack: OnJyAccTimingTaskListener? = null

    /**
     * Failure state: animations stop, the open-game button is disabled and gets the translucent
     * colours, and the accelerate button is re-enabled as a retry. For the text, errMsg wins over
     * errCode. For example, with errMsg null and errCode equal to VpnAuthRefused.value, the VPN
     * permission prompt is shown. Any unmatched code, or no code, gives the generic message.
     */
    private fun changeStatusToAccFailure(errCode: Int? = null, errMsg: String? = null) {
        // 停止加速动画
        mVM.accAnimUtil.stopAnimations(
            mBinding.accRectAnim.animHotImageAccing,
            mBinding.accRectAnim.animHotImageOne,
            mBinding.accRectAnim.animHotImageTwo,
        )
        mVM.accAnimUtil.setRoundRectVisible(mBinding.accRectAnim.roundRectHotView)

        // 前往游戏按钮不可点击
        mBinding.openGameAppBtn.isEnabled = false

        // 提示重新加速
        mBinding.accelerateBtn.isEnabled = true
        mBinding.accelerateBtn.text = "重新加速"

        // 失败提示展示
        mBinding.accFailT.text =
            errMsg ?: if (errCode == ResultCode.GameAccPerExpire.value) {
                "暂无加速权限"
            } else if (errCode == ResultCode.VpnAuthRefused.value) {
                "请允许添加VPN配置"
            } else {
                "啊噢，出了点问题，请更换区服或稍后再试"
            }
        // The failure text is shown while the status and timer views are hidden below, so only one
        // kind of message is visible.
        AppUtils.setViewsShowOrGone(true, mBinding.accFailT)

        // 游戏加速时长不展示
        AppUtils.setViewsShowOrGone(
            false,
            mBinding.accStatusT, mBinding.accTimeT
        )
        // Cleared so a zone name from an earlier success does not remain in the hidden status
        // view.
        mBinding.accStatusT.text = ""

        // 按钮色块
        ShapeDrawableHelper.applyShapeBackground(
            this,
            view = mBinding.openGameAppBtn,
            strokeColor = Color.parseColor("#8014BAF8"),
            fillStartColor = Color.parseColor("#800A9AFB"),
            fillEndColor = Color.parseColor("#80007BFF"),
            cornerRadius = 24f,
            gradientOrientation = 6
        )
    }

    /**
     * Same layout as the failure state, but the failure text is hidden too and the button reads as
     * a fresh start. It is called before each new start in initData and when the install event
     * closes the screen.
     */
    private fun changeStatusToAccNormal() {
        // 停止加速动画
        mVM.accAnimUtil.stopAnimations(
            mBinding.accRectAnim.animHotImageAccing,
            mBinding.accRectAnim.animHotImageOne,
            mBinding.accRectAnim.animHotImageTwo,
        )
        mVM.accAnimUtil.setRoundRectVisible(mBinding.accRectAnim.roundRectHotView)

        // 前往游戏按钮不可点击
        mBinding.openGameAppBtn.isEnabled = false

        // 提示开始加速
        mBinding.accelerateBtn.isEnabled = true
        mBinding.accelerateBtn.text = "开始加速"

        // 游戏加速时长不展示
        AppUtils.setViewsShowOrGone(
            false,
            mBinding.accStatusT, mBinding.accTimeT, mBinding.accFailT
        )
        mBinding.accStatusT.text = ""

        // 按钮色块
        ShapeDrawableHelper.applyShapeBackground(
            this,
            view = mBinding.openGameAppBtn,
            strokeColor = Color.parseColor("#8014BAF8"),
            fillStartColor = Color.parseColor("#800A9AFB"),
            fillEndColor = Color.parseColor("#80007BFF"),
            cornerRadius = 24f,
            gradientOrientation = 6
        )
    }

    /**
     * isRestoreSuccess：是否为恢复已有的加速成功状态
     */
    @SuppressLint("SetTextI18n")
    private fun changeStatusToAccSuccess(isRestoreSuccess: Boolean) {
        // 结束加速动画
        mVM.accAnimUtil.finish(
            mBinding.accRectAnim.animHotImageAccing,
            mBinding.accRectAnim.animHotImageOne,
            mBinding.accRectAnim.animHotImageTwo,
            mBinding.accRectAnim.roundRectHotView
        )

        // 前往游戏按钮可点击
        mBinding.openGameAppBtn.isEnabled = true

        // 提示停止加速
        mBinding.accelerateBtn.isEnabled = true
        // In this state the same button acts as stop: its click handler checks isCurAccSuccess to
        // choose between stopping and starting.
        mBinding.accelerateBtn.text = "停止加速"
        // The label depends on whether execute_target is an internal or external web target for
        // this game. A null game record or null detail makes both checks false, giving "打开应用".
        mBinding.openGameAppBtn.text = if (
            (mVM.mainGameData?.isInternalWeb(mVM.accCoreDetailBean?.execute_target) == true) ||
            (mVM.mainGameData?.isExternalWeb(mVM.accCoreDetailBean?.execute_target) == true)
        ) {
            "打开网页"
        } else {
            "打开应用"
        }


        // 游戏加速时长展示一部分
        AppUtils.setViewsShowOrGone(
            false,
            mBinding.accFailT,
        )
        // The timer view is shown here, but its text comes only from the timing listener;
        // AccNormal resets it to a placeholder.
        AppUtils.setViewsShowOrGone(
            true,
            mBinding.accStatusT, mBinding.accTimeT
        )

        // 展示当前的加速区服
        mBinding.accStatusT.text =
            "正在加速（${mVM.mainGameData?.select_zone_name}）"

        // 按钮色块
        ShapeDrawableHelper.applyShapeBackground(
            this,
            view = mBinding.openGameAppBtn,
            strokeColor = Color.parseColor("#FF14BAF8"),
            fillStartColor = Color.parseColor("#FF0A9AFB"),
            fillEndColor = Color.parseColor("#FF007BFF"),
            cornerRadius = 24f,
            gradientOrientation = 6
        )

        // 新的加速成功后的处理
        if (!isRestoreSuccess) mVM.handleAfterAccSuccess(this)
    }

    /**
     * In-progress state: both buttons are disabled so a second start or stop cannot be issued
     * mid-flow. It is reached from the pre-check CheckIng status and from the SDK's AccStarting
     * status.
     */
    private fun changeStatusToAccing() {
        // Unlike stopAnimations and finish, start is also passed accHotRunningBg.
        mVM.accAnimUtil.start(
            mBinding.accRectAnim.accHotRunningBg,
            mBinding.accRectAnim.animHotImageAccing,
            mBinding.accRectAnim.animHotImageOne,
            mBinding.accRectAnim.animHotImageTwo,
            mBinding.accRectAnim.roundRectHotView
        )

        // 前往游戏按钮不可点击
        mBinding.openGameAppBtn.isEnabled = false

        // 加速中，按钮不可点击
        mBinding.accelerateBtn.isEnabled = false
        mBinding.accelerateBtn.text = StringUtils.getString(R.string.text_acc_ing)

        // 不展示失败提示
        AppUtils.setViewsShowOrGone(
            false,
            mBinding.accFailT
        )

        // 游戏加速时长不展示
        AppUtils.setViewsShowOrGone(
            false,
            mBinding.accStatusT, mBinding.accTimeT
        )
        mBinding.accStatusT.text = ""

        // 按钮色块
        ShapeDrawableHelper.applyShapeBackground(
            this,
            view = mBinding.openGameAppBtn,
            strokeColor = Color.parseColor("#8014BAF8"),
            fillStartColor = Color.parseColor("#800A9AFB"),
            fillEndColor = Color.parseColor("#80007BFF"),
            cornerRadius = 24f,
            gradientOrientation = 6
        )
    }

    /**
     * isInitFreezeIng is raised first so back presses are ignored until setup ends. It is lowered
     * on both exits: the null-record return and the end of the nested post block.
     */
    override fun initData() {
        mVM.isInitFreezeIng = true
        // The extra is cast to a nullable type, so a missing or absent intent yields null rather
        // than a crash.
        mVM.mainGameData = intent?.getSerializableExtra("data") as GameDataBase?
        if (mVM.mainGameData == null) {
            mVM.isInitFreezeIng = false
            // Without a game record, nothing else is set up and no acceleration is attempted.
            hintCheckNecessaryEmpty()
            return
        }

        // 没有包名时，拼接游戏ID作为占位包名
        if (mVM.mainGameData!!.app_name.isNullOrBlank())
            // Example: game_id 42 with a blank app_name becomes "<this app's
            // package>.placeholder42". onInstallStatusEvent later compares against this value.
            mVM.mainGameData!!.app_name = "${com.blankj.utilcode.util.AppUtils.getAppPackageName()}.placeholder${mVM.mainGameData!!.game_id}"

        // 游戏名称
        mBinding.gameNameT.text = mVM.mainGameData?.cn_name

        // 游戏ICON
        mBinding.accRectAnim.gameHotIcon.loadImageWithDefaults(
            mVM.mainGameData?.game_icon,
            loadResource = R.drawable.icon_game_play2,
            loadErrorResource = R.drawable.icon_game_play2,
        )

        // 公告
        GameTipManager.getInstance().showTips(
            this,
            GameTipManager.TipsType.AccSmallTool,
            mBinding.noticeToolTipFy,
            mVM.mainGameData?.game_id
        )

        // 设置初始尺寸后再启动加速的流程
        mBinding.mainContentRy.post {
            // 设置为正方形的宽高
            if (mBinding.mainContentRy.height > 0)
                // The square side is the content height divided by 1.6; for example, 800 px gives
                // 500 px. It is skipped when the height is still 0.
                ViewUtils.setViewsSquare(
                    (mBinding.mainContentRy.height / 1.6f).toInt(),
                    mBinding.accRectAnim.accHotMainFy
                )

            // 核心图布局完成后刷新加速状态
            mBinding.accRectAnim.accHotRunningBg.post {
                // 刷新按钮加速状态
                if (
                    JYAccSDK.getInstance().isCurAccSuccess() &&
                    JYAccSDK.getInstance().curAccOkGameId == (mVM.mainGameData!!.game_id ?: -1) &&
                    JYAccSDK.getInstance().curAccOkZoneId ==
                    mVM.mainGameData!!.getSelectZoneIdByAliasId(mVM.mainGameData!!.select_zone_id)
                ) {
                    // 同一个游戏，同一个区服
                    val preAliasId = mVM.mainGameData!!.select_zone_id
                    // This point is reached only when the SDK reports success on this game id (a
                    // null id is compared as -1) and on the zone id that the selected alias maps
                    // to. Aliases are then compared, because the zone id can match while the
                    // selected alias differs.
                    val curAliasId = AccManager.getInstance().getCurAccZoneAliasId()
                    if (preAliasId == curAliasId) {
                        // Restore path: detail info is refreshed and the success state is shown
                        // with isRestoreSuccess true, so handleAfterAccSuccess is not run again.
                        mVM.handleAccDetailInfo()
                        changeStatusToAccSuccess(true)
                    } else {
                        // Different alias for the same zone: the screen is reset and a new
                        // acceleration is started.
                        changeStatusToAccNormal()
                        mVM.startGameAccelerate()
                    }
                } else {
                    changeStatusToAccNormal()
                    mVM.startGameAccelerate()
                }

                // Runs after layout and state restore, so back navigation stays blocked until both
                // posts complete.
                mVM.isInitFreezeIng = false
            }
        }
    }

    override fun initObservers() {
        super.initObservers()
        // 观察 预检状态
        mVM.accPreCheckStatus.observe(this) { status ->
            when (status) {
                // 加速预检中
                AccelerateViewModel.PreCheckStatus.CheckIng -> changeStatusToAccing()
                // 加速预检失败
                AccelerateViewModel.PreCheckStatus.CheckErr -> changeStatusToAccFailure(errMsg = status.errMsg)
                else -> {}
            }
        }

        // 观察 加速事件
        onQyAccelerateListener = object : OnJyAccAccelerateSimpleListener() {
            // Maps SDK states onto the four screen states; other states are ignored.
            override fun onAccCurrentStatus(
                status: AccState,
                curGamePkgName: String?,
                curGameZoneFlag: String?,
                eventCode: Int,
                eventMsg: String?,
                extraParam: Any?,
            ) {
                when (status) {
                    // 加速状态变为正常
                    AccState.AccNormal -> {
                        mBinding.accTimeT.text = "已加速 -:-:-"
                        // An AccNormal state counts as a normal stop only when eventMsg equals the
                        // name of FlagForOkStopped; any other AccNormal is shown as a failure with
                        // eventCode.
                        if (eventMsg == StopFlag.FlagForOkStopped.name) {
                            // 正常停止加速
                            if (CommonDialog.getDialogByTag("DialogTagForAccountOffline") == null)
                                // 在这个提示弹窗存在的情况下，不要退出页面
                                AppUtils.runDelayedAfterLoading(1000) {
                                    // The close is delayed by 1000 ms and skipped if the view
                                    // model is switching and stopping. It is not scheduled at all
                                    // while the account-offline dialog exists.
                                    if (!mVM.isSwitchAccStopping)
                                        finish()
                                }
                        } else {
                            changeStatusToAccFailure(eventCode)
                        }
                    }
                    // 加速流程开始
                    AccState.AccStarting -> {
                        changeStatusToAccing()
                    }
                    // 加速成功
                    AccState.AccSuccess -> {
                        // isStartAccFlowIng is cleared on both success and failure, which
                        // re-enables back navigation.
                        mVM.isStartAccFlowIng = false
                        changeStatusToAccSuccess(false)
                    }
                    // 加速失败
                    AccState.AccFailure -> {
                        mVM.isStartAccFlowIng = false
                        changeStatusToAccFailure(eventCode)
                    }
                    else -> {}
                }
            }

            override fun onAccEventCallBack(
                eventCode: Int,
                eventMsg: String?,
                extraInfo: Any?,
                curGamePkgName: String?,
                curGameZoneFlag: String?
            ) {
                // 游戏加速权限过期
                if (eventCode == ResultCode.GameAccPerExpire.value) {
                    // Only this expiry code triggers the reminder; other event codes are ignored.
                    MemberManager.requestExpireRemind()
                }
            }

            override fun onAccExtraInfoEvent(
                eventFlag: ReportKind,
                extraInfo: Any?,
                curGamePkgName: String?,
                curGameZoneFlag: String?,
                asyncCallback: ((JyAccPreFrontFailureBean?) -> Unit)?
            ): JyAccPreFrontFailureBean? {
                when (eventFlag) {
                    // Answers the SDK synchronously with the view model's detail info. Other flags
                    // return null, and asyncCallback is not used.
                    ReportKind.AccDetailInfo -> return mVM.handleAccDetailInfo()
                    else -> {}
                }

                return null
            }
        }
        // Paired with the unbind call in onDestroy.
        JYAccSDK.getInstance().bindAccRelatedListener(onQyAccelerateListener)

        // 定时任务
        onQyAccTimingTaskCallBack = object : OnJyAccTimingTaskListener {
            @SuppressLint("SetTextI18n")
            override fun qyAccTimingTaskOnceResult(curSecond: Long, formatTiming: String) {
                // formatTiming is shown as given, with no local formatting.
                mBinding.accTimeT.text = "已加速 $formatTiming"
            }

            // Start and stop notifications are not used.
            override fun qyAccTimingTaskOnceStartOrStop(isStart: Boolean) {}
        }
        JYAccSDK.getInstance().bindAccTimingTaskListener(onQyAccTimingTaskCallBack)

        // 加速按钮
        mBinding.accelerateBtn.singleClick { _ ->
            if (JYAccSDK.getInstance().isCurAccSuccess()) {
                // While accelerated, a click stops the acceleration, and the page closes only from
                // stopSureCallback. Otherwise a new start is requested.
                mVM.stopGameAccelerate(this, stopSureCallback = {
                    // 停止后关闭页面
                    finish()
                })
            } else {
                mVM.startGameAccelerate()
            }
        }

        // 打开应用
        mBinding.openGameAppBtn.singleClick {
            // Launch logic, including the web or app choice, is left to the view model.
            mVM.execStartTheGameLogic(this)
        }
    }

    /**
     * isBackBtnClickFinish is false, and the back icon is routed through onBackPressedSupport so
     * its guards also apply to it.
     */
    override fun initViews() {
        // 标题栏
        initTitleBar(
            titleRootView = mBinding.titleBarV.titleBar,
            backBtnView = mBinding.titleBarV.titleBarBackImgV,
            isBackBtnClickFinish = false,
            titleTextView = mBinding.titleBarV.titleBarTitleT
        )
        mBinding.titleBarV.titleBarTitleT.text = "加速小工具"

        // 返回点击
        mBinding.titleBarV.titleBarBackImgV.singleClick { onBackPressedSupport() }
    }

    /**
     * Returns silently while setup, a start flow, or an SDK start is in progress. For example,
     * pressing back between AccStarting and AccSuccess does nothing.
     */
    override fun onBackPressedSupport() {
        // 加速流程进行中，不要返回
        if (mVM.isInitFreezeIng || mVM.isStartAccFlowIng || JYAccSDK.getInstance().isCurAccStartIng) return

        super.onBackPressedSupport()
    }

    /**
     * Listeners are unbound after super.onDestroy, so the SDK holds no reference to this destroyed
     * screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        JYAccSDK.getInstance().unbindAccRelatedListener(onQyAccelerateListener)
        JYAccSDK.getInstance().unbindAccTimingTaskListener(onQyAccTimingTaskCallBack)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInstallStatusEvent(event: InstallStatusEvent) {
        // Matches on app_name, which may be the generated placeholder. On a match the screen is
        // reset to normal and then closed.
        if (event.status == 1 &&
            event.packageName == mVM.mainGameData?.app_name
        ) {
            changeStatusToAccNormal()
            finish()
        }
    }
}
