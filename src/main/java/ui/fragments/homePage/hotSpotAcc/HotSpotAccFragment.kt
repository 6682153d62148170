package ui.fragments.homePage.hotSpotAcc

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.ext.setVisible
import app.ui.binding.FragmentHotspotAccBinding
import com.jy.acc.sdk.JYAccSDK
import events.MsgOperationEvent
import models.SwitchMobileAccBean
import navigation.ActivityNavigator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.fragments.BaseFragment
import ui.fragments.gameLibrary.MainGameLibraryActivity
import ui.hotSpotGuide.HotSpotGuideActivity
import utils.AccManager
import utils.AppUtils
import utils.bindSingleClick
import utils.loadImage

/**
 * 手机加速页：选游戏（打开游戏库）、开始/停止热点加速，加速中显示连接状态（延迟、丢包、进度条），
 * 未就绪时显示热点/WiFi 配置步骤。加速状态由 HotSpotAccAccelerateListener 推进，测速结果由 PingTaskResultListener 显示。
 */
class HotSpotAccFragment : BaseFragment<FragmentHotspotAccBinding, HotSpotAccViewModel>() {

    override val mBinding: FragmentHotspotAccBinding by lazy {
        FragmentHotspotAccBinding.inflate(layoutInflater)
    }

    override val mVM: HotSpotAccViewModel by lazy { HotSpotAccViewModelProvider() }

    override var useEventBus: Boolean = true

    private val accelerateListener by lazy { HotSpotAccAccelerateListener(this) }

    private var pingTaskListener: PingTaskResultListener? = null

    override fun isImmersionBarDarkFont(): Boolean = true

    override fun initViews() {
        mBinding.hotspotHarmonyNoticeV.root.setVisible(false)
        mBinding.tryAccHintBarV.root.setVisible(false)

        // 选择游戏：游戏库以手机加速模式打开，带上当前待加速的游戏
        mBinding.hotspotGameItemLy.bindSingleClick { openGameLibrary() }
        mBinding.hotspotBottomCardV.showButtonText.bindSingleClick { openGameLibrary() }

        // 开始加速
        mBinding.hotspotAccBtn.bindSingleClick {
            changeHotSpotAccWaitingState()
            mVM.checkStartHotSpotAcc(activity)
        }
        // 停止加速
        mBinding.hotspotBottomCardV.stopAccText.bindSingleClick {
            mVM.confirmStopHotSpotAcc(activity)
        }

        // 配置步骤：打开系统热点设置、查看引导
        activity?.let { curActivity ->
            mBinding.hotspotConfigStepV.hotspotConfigOpen.bindSingleClick(OpenHotspotSettingsClick(curActivity))
            mBinding.hotspotConfigStepV.goToHotSpotGuide.bindSingleClick {
                ActivityNavigator.with(curActivity).to(HotSpotGuideActivity::class.java).start()
            }
        }
        mBinding.hotspotConnStatusV.hotspotNetErrViewT.bindSingleClick {
            ActivityNavigator.with(activity).to(HotSpotGuideActivity::class.java).start()
        }

        mBinding.hotspotConfigStepV.toolList.layoutManager = LinearLayoutManager(context)
        mBinding.hotspotConfigStepV.toolList.addItemDecoration(HotSpotAccItemOffsetDecoration())

        JYAccSDK.getInstance().bindAccRelatedListener(accelerateListener)
        activity?.let {
            pingTaskListener = PingTaskResultListener(it, this)
            JYAccSDK.getInstance().bindAccSpeedPingTaskListener(pingTaskListener)
        }
    }

    override fun initObservers() {
        super.initObservers()
        // A non-null value asks for the home state back; a non-empty one is also shown as a hint.
        mVM.calcResetHotSpotWaitUi.observe(viewLifecycleOwner) { message ->
            if (message == null) return@observe
            if (message.isNotEmpty()) {
                AppUtils.showToast(message)
            }
            restoreHotSpotHomeIfNeeded()
        }
    }

    override fun initData() {
        refreshSelectGame()
    }

    override fun onResume() {
        super.onResume()
        refreshSelectGame()
        if (AccManager.instance.isHotSpotAccelerating()) {
            hotSpotChangToAcceleratePage()
        }
    }

    override fun onDestroyView() {
        JYAccSDK.getInstance().unbindAccRelatedListener(accelerateListener)
        JYAccSDK.getInstance().unbindAccSpeedPingTaskListener(pingTaskListener)
        pingTaskListener = null
        super.onDestroyView()
    }

    /** Before a game is chosen the library lists the default platform's (Switch) games. */
    private fun openGameLibrary() {
        ActivityNavigator.with(activity).to(MainGameLibraryActivity::class.java)
            .putBoolean("ParamFlag", false)
            .putExtra("ParamData", AccManager.hotSpotAccNeedGameInfo ?: SwitchMobileAccBean())
            .putString("ParamObj1", "hotspot_acc")
            .start()
    }

    /**
     * Shows the game waiting to be accelerated (or the one accelerating) on the card and loads its tools.
     */
    private fun refreshSelectGame() {
        val game: SwitchMobileAccBean? = if (AccManager.instance.isHotSpotAccelerating()) {
            AccManager.hotSpotAccOkGameInfo ?: AccManager.hotSpotAccNeedGameInfo
        } else {
            AccManager.hotSpotAccNeedGameInfo
        }
        val gameName = game?.game_name_zh?.takeIf { it.isNotBlank() } ?: game?.game_name_en
        mBinding.hotspotGameNameT.text = gameName ?: "请选择游戏"
        mBinding.hotspotZoneNameT.text = game?.selectZoneInfo?.name ?: "自动选择"
        mBinding.hotspotZoneItemLy.setVisible(game != null)
        mBinding.hotspotBottomCardV.gameNameText.text = gameName ?: "请选择游戏"
        mBinding.hotspotBottomCardV.gameZoneText.text = game?.selectZoneInfo?.name ?: "自动选择"
        mBinding.hotspotBottomCardV.gameIcon.loadImage(game?.gameLogoUrl, activity)
        mVM.loadHotSpotGameAssistantData(game)
        updateShowConfigStepMainInfo(false)
    }

    /** 加速启动中：转圈，隐藏停止按钮。 */
    fun changeHotSpotAccStartingState() {
        mBinding.hotspotBottomCardV.loadingImage.setVisible(true)
        mBinding.hotspotBottomCardV.stopAccText.setVisible(false)
        mBinding.hotspotAccBtn.isEnabled = false
        mBinding.hotspotHintInfoT.text = "正在加速中..."
    }

    /** 等待加速开始（已点击加速、尚未有结果）。 */
    fun changeHotSpotAccWaitingState() {
        changeHotSpotAccStartingState()
        mBinding.hotspotHintInfoT.text = "正在准备加速..."
    }

    /** 加速成功：停止按钮可用，连接状态显示。 */
    fun changeHotSpotAccSuccessState() {
        mBinding.hotspotBottomCardV.loadingImage.setVisible(false)
        mBinding.hotspotBottomCardV.stopAccText.setVisible(true)
        mBinding.hotspotAccBtn.isEnabled = true
        mBinding.hotspotHintInfoT.text = "加速成功"
        hotSpotChangToAcceleratePage()
        refreshSelectGame()
    }

    /** 切到加速中页：连接状态代替配置步骤。 */
    fun hotSpotChangToAcceleratePage() {
        mBinding.hotspotAccelerateLy.setVisible(true)
        mBinding.hotspotConnStatusV.root.setVisible(true)
        mBinding.hotspotConfigStepV.root.setVisible(false)
        mBinding.hotspotAccBtn.setVisible(false)
        mBinding.hotspotBottomCardV.root.setVisible(true)
    }

    /** 切到配置步骤页。 */
    fun hotSpotChangToConfigStepPage() {
        mBinding.hotspotConnStatusV.root.setVisible(false)
        mBinding.hotspotConfigStepV.root.setVisible(true)
        updateShowConfigStepMainInfo(false)
    }

    /** 没有在加速时回到首页状态：加速按钮可点，转圈与停止按钮隐藏。 */
    fun restoreHotSpotHomeIfNeeded() {
        if (AccManager.instance.isHotSpotAccelerating()) return
        mBinding.hotspotBottomCardV.loadingImage.setVisible(false)
        mBinding.hotspotBottomCardV.stopAccText.setVisible(false)
        mBinding.hotspotBottomCardV.root.setVisible(false)
        mBinding.hotspotAccBtn.setVisible(true)
        mBinding.hotspotAccBtn.isEnabled = true
        mBinding.hotspotHintInfoT.text = ""
        mBinding.hotspotConnStatusV.root.setVisible(false)
        mBinding.hotspotConfigStepV.root.setVisible(true)
        mBinding.hotspotConfigStepV.hotspotConfigStepMask.setVisible(false)
        updateShowConfigStepMainInfo(false)
    }

    /**
     * Lets the config step card fill the room left under the collapsing title, so its steps are not cut off.
     */
    fun checkSetHotspotConfigStepHeight() {
        val stepRoot = mBinding.hotspotConfigStepV.root
        val available = mBinding.coordinatorLayout.height - mBinding.appBarLayout.height
        if (available <= 0) return
        val params = stepRoot.layoutParams ?: return
        if (params.height != available && stepRoot.height < available) {
            params.height = available
            stepRoot.layoutParams = params
        }
    }

    /**
     * Updates the config step header: which device it is for, and whether the device is connected
     * (while accelerating). isRefresh also re-lays out the card.
     */
    fun updateShowConfigStepMainInfo(isRefresh: Boolean) {
        val game = AccManager.hotSpotAccOkGameInfo ?: AccManager.hotSpotAccNeedGameInfo
        val deviceName = AccManager.instance.getSwitchOrPortalType(game?.isPsPortalDev())
        val accelerating = AccManager.instance.isHotSpotAccelerating()
        mBinding.hotspotConfigStepV.hotspotConfigInfoText.text = if (accelerating) {
            "请将${deviceName}连接到本机热点"
        } else {
            "开始加速后，将${deviceName}连接到本机热点"
        }
        mBinding.hotspotConfigStepV.hotspotConfigState.text = if (accelerating) "等待连接" else "未开始"
        mBinding.hotspotConfigStepV.hotspotConfigLockLayout.setVisible(!accelerating)
        if (game != null) {
            activity?.let { curActivity ->
                mBinding.hotspotConfigStepV.configStepInfo.bindSingleClick(HotSpotStep1TutorialClick(curActivity, game))
                mBinding.hotspotConfigStepV.hotspotConfigDesc.bindSingleClick(HotSpotStep2TutorialClick(curActivity, game))
            }
        }
        if (isRefresh) {
            mBinding.hotspotConfigStepV.root.requestLayout()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpMsgEvent(msgEvent: MsgOperationEvent) {
        when (msgEvent.flag) {
            // 设备联网状态变化（paramBoolean 为是否联网）
            MsgOperationEvent.MsgHotSpotAccConfigChange -> {
                if (isAdded) HotSpotAccOpMsgAction(msgEvent, this).invoke()
            }
            // 加速状态变化，重新显示选择的游戏
            19 -> refreshSelectGame()
        }
    }
}
