/*
 * Shows one host behind a box device, with its selected game and node, and lets the user start or
 * stop acceleration for that host. The view model holds the selected host (curSelectGameHost) and
 * the box (curDeviceBean). EventBus delivers MQTT data beans: ReadAccConfigEvent moves the screen
 * between the normal layout, the boosting popup and the success layout, and MqttRuleDevListModel
 * drives the streaming switch and the tool list. initViews sets the static UI and switches to the
 * normal state, initObservers binds flows and clicks, and initData renders the host and asks the
 * box for its acc config. A 30-second handler watches the starting phase, and AccManager's set of
 * starting MACs decides whether results are animated.
 */
package ui.ljbBoxAccDetails

import adapter.GameToolAdapter
import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.StringUtils
import com.gyf.immersionbar.ImmersionBar
import com.kennyc.view.MultiStateView
import com.orhanobut.hawk.Hawk
import com.qeeyou.apps.android.onlinetreasure.App
import com.qeeyou.apps.android.onlinetreasure.R
import app.ui.binding.ActivityBoxAccDetailsBinding
import events.MsgOperationEvent
import events.ReadAccConfigEvent
import events.RefreshDevicesStatus
import events.UnbindEvent
import app.ext.setVisible
import models.BaseAppEventInfo
import models.BeanAppEventForAction
import models.Dev
import models.MqttRuleDevListModel
import models.ResultHostGameInfo
import mqtt.DeviceManager
import mqtt.MqttCallBack
import mqtt.MqttDataProcessing
import mqtt.enum_.LjbDevStatus
import mqtt.model.BaseMqttDataBean
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import navigation.ActivityNavigator as Router
import ui.BaseActivity
import ui.settingLjb.LjbAccelerateDetailsActivity
import utils.AccManager
import utils.AppHelper
import utils.AppUtils
import utils.CommonDialog
import utils.CommonUtils
import utils.GameTipManager
import utils.bindSingleClick
import utils.expandTouchArea
import utils.extension.CollectFlowAlways
import utils.extension.onApplyInsets
import utils.loadImage
import utils.formatLongByteSize as sizeToMbOrKb
import widget.GridSpacingItemDecoration

class BoxAccDetailsActivity :
    BaseActivity<ActivityBoxAccDetailsBinding, BoxAccDetailsViewModel>() {

    /**
     * Inflated on first access without synchronization, so it must only be touched from the main
     * thread.
     */
    override val mBinding: ActivityBoxAccDetailsBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityBoxAccDetailsBinding.inflate(layoutInflater)
    }

    override val mVM: BoxAccDetailsViewModel by viewModels()

    override var useEventBus = true

    /**
     * Built on the popup binding and lifecycleScope on first use. changeToAccNormalState(true) in
     * initViews touches it early, and onDestroy calls cancelAll on it.
     */
    val boostingAnimationManager by lazy(LazyThreadSafetyMode.NONE) {
        BoostingAnimationManager(mBinding.popupBoosting, lifecycleScope)
    }
    /**
     * Set true when a failure config arrives and reset by starting, success and other states. The
     * popup-shown callback of a starting config reads it, so the boosting animation does not start
     * once a failure has been reported.
     */
    private var accFailure: Boolean = false

    private val gameToolAdapter by lazy(LazyThreadSafetyMode.NONE) { GameToolAdapter() }

    /** 加速超时 **/
    private var mAccTimeoutHandler: Handler? = null

    /**
     * Switches to the not-accelerating layout: the acc button is shown; the control panel, network
     * info and tool list are hidden; and the boosting animation and the view model's interval
     * timer are stopped. With isCheckCloseBoostingPopup true, these changes run in the dismiss
     * callback, so the layout switches only after the popup has closed.
     */
    fun changeToAccNormalState(isCheckCloseBoostingPopup: Boolean = false) {
        val nextAction: () -> Unit = {
            mBinding.run {
                bgGameIcon.setVisible(false)
                llAccControl.setVisible(false)
                btnAccWrapper.setVisible(true)
                gameIconLayout.bgGameIconOuterBorder.visibility = View.VISIBLE
                gameIconLayout.animBoosting.visibility = View.INVISIBLE
                gameIconLayout.animBoosting.stopAnim()
                llAccInfo.setVisible(false)
                tvToolTitle.visibility = View.GONE
                toolListWrapper.visibility = View.GONE
            }

            mVM.toggleAccIntervalTimer(false)
        }

        if (isCheckCloseBoostingPopup) {
            boostingAnimationManager.dismissBoostingPopup(true) { nextAction() }
        } else {
            nextAction()
        }
    }

    /**
     * Shows the control panel with a "-:-:-" time until the timer flow emits, then starts the
     * looping animation only if it is not already playing, so repeated success events don't
     * restart it. It also pushes the host's cached delay, loss and speeds through
     * handleResultHostGameInfo so the tickers fill at once, and starts the interval timer.
     */
    fun changeToAccSuccessState(isCheckCloseBoostingPopup: Boolean = false) {
        val nextAction: () -> Unit = {
            mBinding.run {
                bgGameIcon.setVisible(true)
                llAccControl.setVisible(true)
                btnAccWrapper.setVisible(false)
                accBtnText.text = StringUtils.getString(
                    R.string.text_acc_ljb_time, "-:-:-"
                )
                gameIconLayout.bgGameIconOuterBorder.visibility = View.INVISIBLE
                gameIconLayout.animBoosting.visibility = View.VISIBLE
                if (!gameIconLayout.animBoosting.isPlaying()) gameIconLayout.animBoosting.startAnim()
                // The network info row appears only when the box firmware supports the
                // "get_acc_success_data" feature.
                llAccInfo.setVisible(
                    DeviceManager.isFirmwareHighVersion("get_acc_success_data", mVM.curDeviceBean)
                )
                tvToolTitle.visibility = View.VISIBLE
                toolListWrapper.visibility = View.VISIBLE
            }

            handleResultHostGameInfo(
                ResultHostGameInfo(
                    listOf(
                        ResultHostGameInfo.Host(
                            mVM.curSelectGameHost?.mac, ResultHostGameInfo.Host.Quality(
                                mVM.curSelectGameHost?.originDev?.delay,
                                mVM.curSelectGameHost?.originDev?.lossPkg,
                            ), ResultHostGameInfo.Host.Speed(
                                mVM.curSelectGameHost?.originDev?.down_speed,
                                mVM.curSelectGameHost?.originDev?.up_speed,
                            )
                        )
                    )
                )
            )

            mVM.toggleAccIntervalTimer(true)
        }

        if (isCheckCloseBoostingPopup) {
            boostingAnimationManager.dismissBoostingPopup(true) { nextAction() }
        } else {
            nextAction()
        }
    }

    /**
     * 处理渲染加速游戏信息
     *
     * @param accConfBean
     */
    @SuppressLint("SetTextI18n")
    private fun handleRenderAccGameInfo(accConfBean: ReadAccConfigEvent? = null) {
        // 1. 渲染游戏配置信息
        accConfBean?.run { mVM.curSelectGameHost?.originDev?.accConfPartCopy(this.accConfigModel) }
        // Any incoming config has already been copied into originDev above, so gameid may be the
        // new one. The icon is reloaded only when no URL is cached or the cache belongs to another
        // game. For example, a cached id of 10 against a gameid of 12 reloads the icon and stores
        // the new URL and id. A matching id reuses the cached URL.
        if (mVM.curSelectGameHost?.cacheGameIconUrl.isNullOrBlank() || mVM.curSelectGameHost?.cacheIconGameId != mVM.curSelectGameHost?.originDev?.gameid) {
            AccManager.instance.loadAccGameIcon(
                mVM.curSelectGameHost?.originDev!!.gameid,
                mVM.curSelectGameHost?.originDev!!
            ) { gameIconUrl, gameName ->
                mBinding.gameIconLayout.gameIcon.loadImage(
                    gameIconUrl, placeholder = R.drawable.icon_game_play, errResId = R.drawable.icon_game_play
                )
                mVM.curSelectGameHost?.cacheGameIconUrl = gameIconUrl
                mVM.curSelectGameHost?.cacheIconGameId = mVM.curSelectGameHost?.originDev!!.gameid
            }
        } else {
            mBinding.gameIconLayout.gameIcon.loadImage(
                mVM.curSelectGameHost?.cacheGameIconUrl,
                placeholder = R.drawable.icon_game_play, errResId = R.drawable.icon_game_play
            )
        }

        // With game acc info, the name and "zone·node" are shown and both buttons are enabled. The
        // exclusive-IP label needs both an active acceleration and an exclusive node. Without it,
        // placeholder texts appear, the node button is disabled, the acc button is
        // half-transparent and disabled, and the tool section is hidden.
        if (mVM.curSelectGameHost?.originDev?.hasGameAccInfo() == true) {
            mBinding.tvGameName.text = mVM.curSelectGameHost?.originDev!!.accGameNameShow
            mBinding.tvNode.text =
                "${mVM.curSelectGameHost?.originDev!!.acczone}·${mVM.curSelectGameHost?.originDev!!.accname}"
            mBinding.btnNode.isEnabled = true
            mBinding.btnAcc.alpha = 1f
            mBinding.btnAcc.isEnabled = true
            mBinding.labelSingleIP.isVisible =
                mVM.curSelectGameHost?.originDev!!.isAccSuccess() && mVM.curSelectGameHost?.originDev!!.isExclusiveNode()
        } else {
            mBinding.tvGameName.text = "选择游戏"
            mBinding.tvNode.text = "选择区服"
            mBinding.btnNode.isEnabled = false
            mBinding.btnAcc.alpha = 0.5f
            mBinding.btnAcc.isEnabled = false
            mBinding.tvToolTitle.visibility = View.GONE
            mBinding.toolListWrapper.visibility = View.GONE
            mBinding.labelSingleIP.isVisible = false
        }


        // 2. 请求盒子工具信息
        // 2.1 主动获取
        if (accConfBean == null || accConfBean.isLjbState) {
            // Only the call without a config (from initData) requests the device rule. The tool
            // list reloads in the callback whether or not the request succeeded. Configs that are
            // not LJB states skip this whole block, including the tip.
            if (accConfBean == null) AccManager.instance.requestDeviceRule(mVM.curDeviceBean, mVM.curSelectGameHost?.mac, object : MqttCallBack {
                override fun result(success: Boolean, value: String?) {
                    mVM.loadGameTools()
                }
            })

            // 2.2 显示游戏加速提示
            if (currentGameId != mVM.curGameId) {
                // currentGameId starts at 0 and changes only here, so the tip shows once per
                // distinct curGameId for this screen. The container is tagged true before it is
                // passed.
                currentGameId = mVM.curGameId
                GameTipManager.instance
                    .showGameTip(this@BoxAccDetailsActivity, true, mBinding.tipsContainer.apply { tag = true })
            }
        }
    }

    /**
     * The last game id for which the tip was shown; it stays 0 until the first LJB render.
     */
    private var currentGameId = 0

    @SuppressLint("NotifyDataSetChanged")
    override fun initViews() {
        super.initViews()
        mBinding.psPortalStreamingTips.expandTouchArea(25)
        // The switch row first runs the "p2p_tun" firmware check. The first lambda unchecks the
        // switch. The second asks the box for the opposite of the current checked state and
        // toggles the switch only when success is true, so the switch follows the confirmed rule.
        mBinding.psPortalStreamingSwitchRy.bindSingleClick {
            DeviceManager.checkFirmwareHighOrLowVerStateThenShowDialog("p2p_tun", mVM.curDeviceBean, {
                mBinding.psPortalStreamingSwitch.isChecked = false
            }, {
                AccManager.instance.setHostDeviceRule(
                    mVM.curDeviceBean, mVM.curSelectGameHost?.mac, !mBinding.psPortalStreamingSwitch.isChecked
                ) { success -> if (success == true) mBinding.psPortalStreamingSwitch.toggle() }
            })
        }
        mBinding.psPortalStreamingTips.bindSingleClick {} // 阻止点击

        // 适配系统栏
        mBinding.topBar.onApplyInsets()
        mBinding.bottomButtons.onApplyInsets()
        mBinding.popupBoosting.root.onApplyInsets()

        // 2. 设置工具列表
        mBinding.toolList.layoutManager = androidx.recyclerview.widget.GridLayoutManager(this, 4)
        mBinding.toolList.adapter = gameToolAdapter
        // Converts 12 and 8 dp to pixels, adding 0.5 before truncating to round. At a density of 3
        // this gives 36 and 24 px.
        mBinding.toolList.addItemDecoration(
            GridSpacingItemDecoration(
                (App.k().resources.displayMetrics.density * 12 + 0.5).toInt(),
                (App.k().resources.displayMetrics.density * 8 + 0.5).toInt(),
            )
        )
        (mBinding.toolList.getItemAnimator() as? SimpleItemAnimator)?.run {
            // Without change animations, items updated through setList are redrawn in place
            // instead of cross-fading.
            this.setSupportsChangeAnimations(false)
        }

        // 3. 设置网络信息状态
        mBinding.accInfoSpeed.root.setVisible(mVM.curDeviceBean?.isOlboxV4OrX1Pro() == true)
        // The PS portal streaming row exists only for hosts whose devType is PS.
        mBinding.psPortalLy.setVisible(mVM.curSelectGameHost?.originDev?.devType == Dev.DeviceType.PS)

        //---------------------动画---------------------
        mBinding.popupBoosting.root.post {
            // Posted so the height is already measured. The popup then starts shifted down by its
            // own height, out of view.
            mBinding.popupBoosting.root.translationY =
                mBinding.popupBoosting.root.height.toFloat()
        }

        //---------------------静态UI刷新---------------------

        mBinding.popupBoosting.includeFeatureAI.run {
            icFeature.setImageResource(R.drawable.ic_acc_boost_feature_ai)
            tvFeature.text = "AI智选"
        }
        mBinding.popupBoosting.includeFeatureLine.run {
            icFeature.setImageResource(R.drawable.ic_acc_boost_feature_multiline)
            tvFeature.text = "动态多线"
        }
        mBinding.popupBoosting.includeFeatureChannel.run {
            icFeature.setImageResource(R.drawable.ic_acc_boost_feature_channel)
            tvFeature.text = "专用通道"
        }
        mBinding.popupBoosting.includeFeaturePacket.run {
            icFeature.setImageResource(R.drawable.ic_acc_boot_feature_packet)
            tvFeature.text = "丢包补偿"
        }

        // 初始化加速动画
        mBinding.gameIconLayout.animBoosting.apply { loadPag("pag/game_boosting.pag") }

        // 网络信息
        mBinding.accInfoType.titleTicker.text = "-"
        // These placeholders match the values handleResultHostGameInfo writes when not
        // accelerated, so the tickers look the same before the first result and after a reset.
        mBinding.accInfoType.descText.text = "NAT"
        mBinding.accInfoSpeed.titleTicker.text = "-KB/s"
        mBinding.accInfoSpeed.descText.text = "下载速度"
        mBinding.accInfoLossPacket.titleTicker.text = "-%"
        mBinding.accInfoLossPacket.descText.text = "丢包"
        mBinding.accInfoDelay.titleTicker.text = "-ms"
        mBinding.accInfoDelay.descText.text = "网络延迟"

        // 切换状态
        changeToAccNormalState(true)
    }

    @SuppressLint("SetTextI18n")
    override fun initObservers() {
        super.initObservers()
        // A null or blank timer value shows "00:00:00".
        utils.extension.CollectFlowAlways(mVM.accGameTimer, this) {
            mBinding.accBtnText.text = StringUtils.getString(
                R.string.text_acc_ljb_time,
                it?.ifBlank { "00:00:00" } ?: "00:00:00"
            )
        }

        // A null list means the tools are still loading: the adapter gets an empty list and the
        // wrapper shows LOADING. An empty list shows EMPTY; anything else shows CONTENT.
        utils.extension.CollectFlowAlways(mVM.gameToolItems, this) { gameToolItems ->
            gameToolAdapter.setList(gameToolItems ?: listOf())

            if (gameToolItems == null) {
                mBinding.toolListWrapper.viewState = MultiStateView.ViewState.LOADING
            } else {
                mBinding.toolListWrapper.viewState =
                    if (gameToolItems.isEmpty()) MultiStateView.ViewState.EMPTY else MultiStateView.ViewState.CONTENT
            }
        }

        // Only a true emission opens the dialog. Its confirm button clicks the acc button, so it
        // follows the same start path as a manual tap.
        utils.extension.CollectFlowAlways(mVM.isToolAccFirst, this) {
            if (it != true) return@CollectFlowAlways

            CommonDialog.Builder.show(
                CommonDialog(
                    SpannableString("当前工具需要开启游戏加速后使用"),
                    contentGravity = 17,
                    confirmText = "立即加速",
                    isCancelable = true,
                    listenerConfirm = { mBinding.btnAcc.callOnClick() },
                    dialogStyle = CommonDialog.DialogStyle.BigImgApp,
                ),
            )
        }


        // 回退
        mBinding.btnBack.bindSingleClick { finish() }

        // 加速动画
        mBinding.popupBoosting.root.bindSingleClick { } //阻止点击
        // Exit only dismisses the popup; no stop request is sent from here.
        mBinding.popupBoosting.btnExit.bindSingleClick { boostingAnimationManager.dismissBoostingPopup(false) { } }
        mBinding.popupBoosting.btnRetry.bindSingleClick { }

        mBinding.btnCopyMac.bindSingleClick {
            CommonUtils.copyText(
                this@BoxAccDetailsActivity, mVM.curSelectGameHost?.originDev?.mac ?: "", true
            )
        }
        mBinding.btnCustomer.bindSingleClick { AppUtils.helpers.openCustomerService(this@BoxAccDetailsActivity) }

        // Repeated fast taps are ignored. Items with iconResId > 0 are built-in tools: they report
        // toolbox_tap with an ID taken from item_id (-1 for unknown ids), handle their own id and
        // return. Every other item opens the game assistant and reports an event named after its
        // title.
        gameToolAdapter.setOnItemClickListener setOnItemClick@{ _, _, position ->
            val item = gameToolAdapter.getItem(position)
            if (CommonUtils.isFastClick()) return@setOnItemClick

            if (item.iconResId > 0) {
                AppHelper.reportAppEvent(
                    BeanAppEventForAction("toolbox_tap", mapOf("ID" to when (item.item_id) {
                        -2147483647 -> 1
                        Int.MIN_VALUE -> 2
                        -2147483646 -> 4
                        else -> -1
                    }.toString()))
                )

                // Each branch handles one of the ids mapped in the report above. Unknown ids do
                // nothing beyond the report.
                when (item.item_id) {
                    -2147483647 -> {
                        // As on the device page: a logged-in member opens the exclusive-IP page.
                        if (AppUtils.helpers.checkLoginState(true, true)) {
                            AppUtils.openExclusiveIpPage(
                                mVM.curSelectGameHost?.originDev?.gameid,
                                mVM.curSelectGameHost?.originDev?.acczoneid,
                                mVM.curSelectGameHost?.originDev?.accgame,
                                mVM.curSelectGameHost?.originDev?.acczone,
                                mVM.curSelectGameHost?.gamePlatform,
                            )
                            AppUtils.helpers.trackEvent(this@BoxAccDetailsActivity, "acc_exclusiveip_click")
                        }
                    }
                    -2147483646 -> {
                        DeviceManager.checkFirmwareHighOrLowVerStateThenShowDialog(
                            "set_soloHall", mVM.curDeviceBean, null, SoloHallSwitchAction(this@BoxAccDetailsActivity)
                        )
                    }

                    Int.MIN_VALUE -> {
                        DeviceManager.checkFirmwareHighOrLowVerStateThenShowDialog(
                            "set_pslive", mVM.curDeviceBean, null, SteamLiveEntryAction(this@BoxAccDetailsActivity)
                        )
                    }
                }

                return@setOnItemClick
            }

            // For non-built-in tools there is no login or firmware check before opening.
            AccManager.instance.openGameAssistant(item, null, null)
            AppHelper.reportAppEvent(
                BeanAppEventForAction(
                    "game_toolbox_game_boost_details_${item.item_title ?: ""}",
                    BaseAppEventInfo.ActionExtraInfo(
                        game_id = mVM.curGameId,
                        platform = mVM.curSelectGameHost?.gamePlatform ?: ""
                    ),
                )
            )
        }

        // The star's selected state is not changed here. It is refreshed when MsgCommonlyDevChange
        // arrives in onMsgOpEvent.
        mBinding.btnStar.bindSingleClick(tag = "set_common_use_device") {
            DeviceManager.updateCommonlyDeviceSetting(
                mVM.curDeviceBean, mVM.curSelectGameHost
            )
            AppUtils.helpers.trackEvent(this@BoxAccDetailsActivity, "acc_alwaysconsole_click")

            AppHelper.reportAppEvent(BeanAppEventForAction("gameDetail_set_favDevice_tap"))
        }

        mBinding.btnGameName.bindSingleClick {
            AccManager.instance.openGameLibraryPage(this@BoxAccDetailsActivity, mVM.curSelectGameHost?.originDev, "gameDetail")
        }

        mBinding.btnNode.bindSingleClick {
            AccManager.instance
                .openGameDetailPage(this@BoxAccDetailsActivity, mVM.curSelectGameHost?.originDev, source = "gameDetail")
        }

        mBinding.btnAccDetails.bindSingleClick(tag = "network_detection") {
            AppHelper.reportAppEvent(BeanAppEventForAction("gameDetail_monitor_tap"))
            Router.with(this@BoxAccDetailsActivity).target(LjbAccelerateDetailsActivity::class.java).start()
        }

        // While accelerated, this asks to confirm a stop with a stop config built for the box MAC.
        // Otherwise, a non-null jumps opens the node page instead and returns early, which also
        // skips the report, the PS hint step and tracking. Only then does it start with the
        // default config.
        mBinding.btnAcc.bindSingleClick {
            if (mVM.curSelectGameHost?.originDev?.isAccSuccess() == true) {
                AccManager.instance.confirmStopAcc(
                    this@BoxAccDetailsActivity,
                    mVM.curSelectGameHost?.originDev?.generateStopAccConfigModel(
                        mVM.curDeviceBean?.getDeviceMac()
                    ), mVM.curSelectGameHost?.originDev, true, null
                )
            } else {
                if (mVM.curSelectGameHost?.originDev?.jumps != null) {
                    mBinding.btnNode.callOnClick()
                    return@bindSingleClick
                }

                AppHelper.reportAppEvent(BeanAppEventForAction("boostBtn_tap", mapOf("page" to "gameDetail")))

                AccManager.instance.startAccWithDefaults(
                    this@BoxAccDetailsActivity,
                    mVM.curSelectGameHost?.originDev?.generateStartAccConfigModel(
                        mVM.curDeviceBean?.getDeviceMac()
                    ), mVM.curSelectGameHost?.originDev, true
                )
            }

            // In the PS portal hotspot flow, the first tap hides the shine hint and stores
            // FINGER_CLICK_FIRST false, so initData will not show the hint again.
            if (mVM.enterTag == "HOTSPOT_PS_PORTAL_STREAMING_DEVICE_FLAG") {
                mBinding.shineEffectView.setVisible(false)
                Hawk.put("FINGER_CLICK_FIRST", false)
            }

            AppUtils.helpers.trackEventWithParams(
                this@BoxAccDetailsActivity,
                "Acc_accbutton_click",
                mutableMapOf("GameID" to mVM.curSelectGameHost?.originDev?.gameid.toString())
            )
        }

        // Tapping the timer text behaves like the acc button, so whichever start or stop path
        // applies runs.
        mBinding.accBtnText.bindSingleClick { mBinding.btnAcc.callOnClick() }
        // Retry re-runs the acc button click and does not start a separate retry request.
        mBinding.popupBoosting.btnRetry.bindSingleClick { mBinding.btnAcc.callOnClick() }
    }

    /**
     * Passed as a callback to handleCurDevSteamLiveStatus. It stores the status, reloads the tool
     * list and always returns true.
     */
    fun refreshCurDevSteamLiveStatus(curSteamLiveStatus: MqttRuleDevListModel.SteamLiveStatus?): Boolean {
        mVM.curSteamLiveStatus = curSteamLiveStatus
        mVM.loadGameTools()
        return true
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        super.initData()

        // 1. 检查参数
        if (mVM.curSelectGameHost == null) {
            // Without a selected host, nothing else is rendered or requested.
            hintCheckNecessaryEmpty()
            return
        }

        // 2. 渲染加速游戏信息
        // 2.1 设置盒子信息
        mVM.curSelectGameHost?.originDev?.showDeviceIcon(mBinding.icHost)
        // The "-本机" suffix is added only when isSelfMachine is true.
        mBinding.tvHostName.text = "${mVM.curSelectGameHost?.originDev?.getDeviceName(mVM.curDeviceBean)}${
            if (mVM.curSelectGameHost?.originDev?.isSelfMachine() == true) "-本机" else ""
        }"
        // A host without a network type gets a transparent icon, so the slot keeps its size.
        mBinding.icNetType.setImageResource(
            mVM.curSelectGameHost?.originDev?.connNetType?.iconResId
                ?: R.drawable.transparent_bg
        )
        mBinding.tvIP.text = "IP  ${mVM.curSelectGameHost?.originDev?.ip}"
        // 设置常用主机设置
        mBinding.btnStar.isSelected =
            DeviceManager.isCommonlyHostDevice(mVM.curSelectGameHost?.mac) >= 0

        // 2.2 设置游戏信息
        handleRenderAccGameInfo()

        // 2.3 渲染盒子状态
        // 尽早的触发一次核对状态
        if (mVM.curSelectGameHost?.originDev?.isAccSuccess() == true) {
            // Shows the success layout from the cached host state right away, before the box
            // answers the config request below.
            changeToAccSuccessState(true)
        }

        // Skipped while a start for this MAC is pending. Otherwise the box is asked for this
        // host's acc config, and the reply arrives as a ReadAccConfigEvent in onBaseDevBeanEvent.
        if (mVM.curSelectGameHost?.mac?.let { AccManager.instance.accStartingMacs().contains(it) } != true) {
            mVM.curDeviceBean?.run {
                sendMessage(
                    MqttDataProcessing.MqttTopicEnum.TOPIC_GAMER_ACC_CONF_GET.topic,
                    JSONObject().apply { put("mac", mVM.curSelectGameHost?.mac ?: null) }.toString()
                )
            }
        }

        // In the PS portal flow, the shine hint shows only when no start is pending for this MAC
        // and FINGER_CLICK_FIRST is still unset or true.
        if (mVM.enterTag == "HOTSPOT_PS_PORTAL_STREAMING_DEVICE_FLAG") {
            val accTag = mVM.curSelectGameHost?.mac

            if (accTag?.let { AccManager.instance.accStartingMacs().contains(it) } != true) {
                if (Hawk.get("FINGER_CLICK_FIRST", true)) {
                    showShineEffectView()
                }
            }
        }
    }

    private fun showShineEffectView() {
        mBinding.shineEffectView.setVisible(true)
    }

    override fun initImmersionBar() {
        // Transparent status and navigation bars with dark icons in full screen. The insets are
        // applied to the views in initViews.
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColorInt(0).navigationBarColorInt(0).navigationBarDarkIcon(true).fullScreen(true).init()
    }

    /**
     * Clears any earlier pending task and hides the force-exit button. After 30 s it asks the box
     * for the config again and shows the button. Tapping the button stops the timeout and returns
     * to the normal layout after the popup closes.
     */
    private fun startAccTimeoutHandler() {
        AppUtils.helpers.logLongMessage("BoxAccDetails-->startAccTimeoutHandler")

        mBinding.popupBoosting.forceExitAccBtn.setVisible(false)
        mAccTimeoutHandler?.removeCallbacksAndMessages(null)
        mAccTimeoutHandler = Handler(Looper.getMainLooper())
        mAccTimeoutHandler!!.postDelayed({
            AppUtils.helpers.logLongMessage("BoxAccDetails-->startAccTimeoutHandler-->show forceExitAccBtn")

            mVM.curDeviceBean?.run {
                sendMessage(
                    MqttDataProcessing.MqttTopicEnum.TOPIC_GAMER_ACC_CONF_GET.topic,
                    JSONObject().apply { put("mac", mVM.curSelectGameHost?.mac ?: null) }.toString()
                )
            }

            mBinding.popupBoosting.forceExitAccBtn.setVisible(true)
            AppHelper.reportAppEvent(BeanAppEventForAction("boosting_kill_btn_show"))
            mBinding.popupBoosting.forceExitAccBtn.bindSingleClick {
                stopAccTimeoutHandler()
                changeToAccNormalState(true)
            }
        }, 30 * 1000L)
    }

    /**
     * Clearing the field lets a later starting config arm a new timeout.
     */
    private fun stopAccTimeoutHandler() {
        AppUtils.helpers.logLongMessage("BoxAccDetails-->stopAccTimeoutHandler")

        mAccTimeoutHandler?.removeCallbacksAndMessages(null)
        mAccTimeoutHandler = null
        mBinding.popupBoosting.forceExitAccBtn.setVisible(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnbindEvent(event: UnbindEvent?) {
        // The screen closes only if the selected host is no longer available.
        if (mVM.curSelectGameHost == null) finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsgOpEvent(msgEvent: MsgOperationEvent) {
        when (msgEvent.flag) {
            // After the box goes offline or the host list is refreshed, the screen closes once the
            // selected host is gone.
            MsgOperationEvent.MsgBoxDeviceOffLineEvent -> if (mVM.curSelectGameHost == null) finish()
            MsgOperationEvent.MsgAllHostDevInfoUpdateOk -> if (mVM.curSelectGameHost == null) finish()
            // A non-negative index from isCommonlyHostDevice counts as a favourite host.
            MsgOperationEvent.MsgCommonlyDevChange -> mBinding.btnStar.isSelected =
                DeviceManager.isCommonlyHostDevice(mVM.curSelectGameHost?.mac) >= 0
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshDevicesStatus(event: RefreshDevicesStatus) {
        // Events without a device are ignored. The screen closes when the current box reports
        // offline or failure.
        val deviceBean = event.deviceBean ?: return
        if (mVM.curDeviceBean?.getDeviceMac() == deviceBean.getDeviceMac() &&
            (deviceBean.ljbDevStatus == LjbDevStatus.LJB_OFFLINE || deviceBean.ljbDevStatus == LjbDevStatus.LJB_FAIL)
        ) {
            finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleResultHostGameInfo(hostGameInfo: ResultHostGameInfo) {
        // Uses the first host entry whose non-blank MAC equals the selected host's. If none
        // matches, nothing changes. When not accelerated, placeholders are written; otherwise a
        // loss of 2 shows "2%", and a null loss shows "-%".
        hostGameInfo.host?.find { it?.mac.isNullOrBlank() != true && mVM.curSelectGameHost?.mac == it!!.mac }
            ?.run {
                mBinding.accInfoType.titleTicker.text = if (mVM.curSelectGameHost?.originDev?.isAccSuccess() == true) {
                    mVM.curSelectGameHost?.originDev?.devType?.netType
                } else "-"
                mBinding.accInfoSpeed.titleTicker.text = if (mVM.curSelectGameHost?.originDev?.isAccSuccess() == true) {
                    "${this.speed?.down_speed.sizeToMbOrKb()}/s"
                } else "-KB/s"
                mBinding.accInfoLossPacket.titleTicker.text = if (mVM.curSelectGameHost?.originDev?.isAccSuccess() == true) {
                    "${quality?.loss ?: "-"}%"
                } else "-%"
                mBinding.accInfoDelay.titleTicker.text = if (mVM.curSelectGameHost?.originDev?.isAccSuccess() == true) {
                    "${quality?.delay ?: "-"}ms"
                } else "-ms"
        }
    }

    /**
     * Back is ignored while the boosting popup is up, so the popup must be left through its own
     * buttons.
     */
    override fun onBackPressedSupport() {
        if (boostingAnimationManager.isBoostingPopupShowing) return

        super.onBackPressedSupport()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBaseDevBeanEvent(data: BaseMqttDataBean) {
        // Data for any other box is dropped.
        if (!data.isCurrentDevice(mVM.curDeviceBean)) return

        AppUtils.helpers.logLongMessage("BoxAccDetails-->onBaseDevBeanEvent-->data: $data")
        AppUtils.helpers.logLongMessage("===${this}====received==Exec==>onBaseDevBeanEvent: ${data.javaClass.simpleName}===>curDeviceFlag:${mVM.curDeviceBean?.curDeviceFlag}")
        when (data) {
            is ReadAccConfigEvent -> {
                // Read before the state is handled, so the failure and success branches know
                // whether a start from this app was pending for the MAC and should be animated.
                // Those branches then remove the MAC from the set.
                val isAccStarting =
                    mVM.curSelectGameHost?.mac?.let { AccManager.instance.accStartingMacs().contains(it) } == true
                handleRenderAccGameInfo(data)
                when {
                    // The popup shows and animates unless a failure was recorded before it
                    // appeared. The timeout is armed only once, and only for LJB-state configs.
                    data.accConfigModel?.isAccStarting() == true -> {
                        AppUtils.helpers.logLongMessage("BoxAccDetails-->onBaseDevBeanEvent-->ReadAccConfigEvent-->isAccStarting")

                        accFailure = false
                        AppUtils.helpers.logLongMessage("BoxAccDetailsActivity, accConfigModel, AccStarting, isAccStarting: $isAccStarting")

                        boostingAnimationManager.showBoostingPopup {
                            if (!accFailure) boostingAnimationManager.startBoostingAnim()
                        }

                        if (mAccTimeoutHandler == null && data.isLjbState) {
                            startAccTimeoutHandler()
                        }
                    }

                    // If a start was pending, the screen either returns straight to normal
                    // (isCloseFailPage true) or plays the failure animation with errMsg in the
                    // popup. Without a pending start, it only resets to normal.
                    data.accConfigModel?.isAccFailure() == true -> {
                        AppUtils.helpers.logLongMessage("BoxAccDetails-->onBaseDevBeanEvent-->ReadAccConfigEvent-->isAccFailure")

                        stopAccTimeoutHandler()
                        accFailure = true
                        AppUtils.helpers.logLongMessage("BoxAccDetailsActivity, accConfigModel, AccFailure, isAccStarting: $isAccStarting, isCloseFailPage: ${data.isCloseFailPage}, errMsg: ${data.errMsg}")
                        if (isAccStarting) {
                            if (data.isCloseFailPage == true) {
                                changeToAccNormalState(true)
                            } else {
                                boostingAnimationManager.showBoostingPopup {
                                    boostingAnimationManager.showFailureAnim((data as ReadAccConfigEvent).errMsg) {
                                        accFailure = true
                                    }
                                }
                            }
                        } else {
                            changeToAccNormalState(true)
                        }
                        mVM.curSelectGameHost?.mac?.run {
                            AccManager.instance.accStartingMacs().remove(this)
                        }
                    }

                    // A pending start plays the success animation first and then switches layout.
                    // Otherwise the layout switches directly after the popup closes.
                    data.accConfigModel?.isAccSuccess() == true -> {
                        AppUtils.helpers.logLongMessage("BoxAccDetails-->onBaseDevBeanEvent-->ReadAccConfigEvent-->isAccSuccess")

                        stopAccTimeoutHandler()
                        accFailure = false
                        AppUtils.helpers.logLongMessage("BoxAccDetailsActivity, accConfigModel, AccSuccess, isAccStarting: $isAccStarting")

                        if (isAccStarting) {
                            boostingAnimationManager.showBoostingPopup {
                                boostingAnimationManager.showSuccessAnim { changeToAccSuccessState() }
                            }
                        } else {
                            changeToAccSuccessState(true)
                        }

                        mVM.curSelectGameHost?.mac?.run {
                            AccManager.instance.accStartingMacs().remove(this)
                        }
                    }

                    else -> {
                        AppUtils.helpers.logLongMessage("BoxAccDetails-->onBaseDevBeanEvent-->ReadAccConfigEvent-->other")

                        // Configs reporting isAccNo leave the current layout, timeout and failure
                        // flag untouched. Any other unmatched state resets to normal.
                        if (data.accConfigModel?.isAccNo() != true) {
                            stopAccTimeoutHandler()
                            accFailure = false
                            AppUtils.helpers.logLongMessage("BoxAccDetailsActivity, accConfigModel, Other, isAccStarting: $isAccStarting")
                            changeToAccNormalState(true)
                        }
                    }
                }
            }

            is MqttRuleDevListModel -> {
                // The switch follows this host's entry in the rule list and is unchecked when no
                // entry matches the MAC.
                mVM.handleCurDevSteamLiveStatus(data, ::refreshCurDevSteamLiveStatus)

                mBinding.psPortalStreamingSwitch.isChecked = data?.rule?.find { it.mac == mVM.curSelectGameHost?.mac }?.isOpenP2pSteaming() == true



                // In the PS portal flow an unchecked switch triggers an automatic enable request
                // after the "p2p_tun" firmware check. The switch then shows whether it succeeded.
                if (mVM.enterTag == "HOTSPOT_PS_PORTAL_STREAMING_DEVICE_FLAG") {
                    if (mBinding.psPortalStreamingSwitch.isChecked == false) {
                        DeviceManager.checkFirmwareHighOrLowVerStateThenShowDialog("p2p_tun", mVM.curDeviceBean, {
                            mBinding.psPortalStreamingSwitch.isChecked = false
                        }, {
                            AccManager.instance.setHostDeviceRule(mVM.curDeviceBean, mVM.curSelectGameHost?.mac, true) { success ->
                                mBinding.psPortalStreamingSwitch.isChecked = success == true
                            }
                        })
                    }
                }
            }


            else -> Unit
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mBinding.gameIconLayout.animBoosting.stopAnim()

        // Removing the MAC here ends the pending-start mark, so a later screen for this host will
        // request the config instead of waiting.
        mVM.curSelectGameHost?.mac?.run { AccManager.instance.accStartingMacs().remove(this) }
        mVM.toggleAccIntervalTimer(false)
        boostingAnimationManager.cancelAll()
        // Removes the pending timeout task so its callback cannot touch the binding after the
        // screen is gone.
        mAccTimeoutHandler?.removeCallbacksAndMessages(null)
        mAccTimeoutHandler = null
    }
}
