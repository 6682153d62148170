/*
 * Drives the page for one box or Steam Deck device: it lists the game hosts that can be
 * accelerated, renders the selected host's acceleration state, and switches the whole page among
 * loading, empty, offline, no-network and content views. Device data arrives as EventBus events,
 * and onBaseDevBeanEvent routes each type to a handler that updates the adapter list, the selected
 * host or the page state through changeFirmwarePageState. Nearly all state lives in mVM, including
 * curDeviceBean, the adapter, curFwStateType and the selected host's mac, and the fragment reads
 * it back through its getters. initData starts execInitCheckOperation, which does nothing until
 * isInitCompletely and, for a device without a local connection, continues again from
 * connectListener once the local MQTT connection reports back. The selected host is saved to Hawk
 * under a key ending in curDeviceFlag, and its mac is read back on the next initData.
 */
package ui.fragments.homePage.ljbBoxAcc.device

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.StringUtils
import com.kennyc.view.MultiStateView
import com.orhanobut.hawk.Hawk
import com.qeeyou.apps.android.onlinetreasure.App
import com.qeeyou.apps.android.onlinetreasure.R

import app.ui.binding.GameLoadingBinding
import app.ui.binding.GameOfflineRouterBinding
import app.ui.binding.ItemModEntranceBinding
import app.ui.binding.LjbDeviceBinding
import app.ui.binding.LjbGameEmptyStateBinding
import app.ui.binding.OfflineStateBinding
import app.ui.binding.StateLjbGameNonetBinding
import app.ui.binding.SteamDeckOfflineBinding

import entity.HostDeviceEntity

import events.FirmwareUpdateStatusBean
import events.LedColorEvent
import events.MsgOperationEvent
import events.ReadAccConfigEvent
import events.RefreshDevicesStatus
import events.post

import app.ext.setVisible

import java.util.ArrayList

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

import models.Dev
import models.DeviceOnlineStatusBean
import models.GameLibraryMobileModel
import models.LedColorModel
import models.MqttDeviceListModel
import models.MqttRuleDevListModel
import models.NetTypeCheckModel
import models.ResultNodeDelayModel
import models.VersionModel

import mqtt.DeviceManager
import mqtt.LocalConnectListener
import mqtt.MqttDataProcessing
import mqtt.enum_.LjbDevStatus
import mqtt.model.BaseMqttDataBean

import navigation.ActivityNavigator

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

import ui.devices.AllDevicesActivity
import ui.fragments.BaseFragment
import ui.ljbBoxAccDetails.BoxAccDetailsActivity
import ui.setting4pro.network.bean.NetworkTypeGetBean
import ui.settingLjb.LjbAccelerateDetailsActivity

import utils.AccManager
import ui.fragments.homePage.ljbBoxAcc.LjbAccFragment
import utils.AppHelper
import utils.AppUtils
import utils.CommonUtils
import utils.JsonUtil
import utils.NetworkHelper
import utils.ViewUtils
import utils.deepCopy
import utils.formatDuration
import utils.loadImage
import utils.logException
import utils.setOnSingleClickListener
import utils.showOrHideSkeletonLoading as showSkeleton

import widget.QyButton

/**
 * Acts as its own CoroutineScope: coroutineContext joins the lazily created job with
 * Dispatchers.Main, so anything launched in this scope runs on the main thread and shares that one
 * job.
 */
class LjbDeviceFragment : BaseFragment<LjbDeviceBinding, LjbDeviceViewModel>(), CoroutineScope {

    /**
     * Footer row appended to the host adapter in initViews. It holds the maximum acceleration
     * count, the running count written by checkSortAllHostDevicesRefresh, the link to all devices
     * and the hint area that is hidden for Steam Deck. Every use goes through ?., so nothing
     * happens while it is still null.
     */
    private var hostDevListFooterV: View? = null
    val job: Job by lazy { Job() }

    override val mBinding: LjbDeviceBinding by lazy { LjbDeviceBinding.inflate(layoutInflater) }
    override val mVM: LjbDeviceViewModel by lazy { LjbDeviceViewModel() }

    // 本地连接结果回调后继续执行初始化检查
    private val connectListener = object : LocalConnectListener {
        // The outcome is only logged: execInitCheckOperationContinue runs whether isSuccess is
        // true or false. Because this listener is one fixed instance, execInitCheckOperation can
        // remove it before adding it again, so repeated checks do not stack callbacks.
        override fun onConnectListener(isSuccess: Boolean, errMsg: String?) {
            AppUtils.logLongMessage("=====execInitCheckOperation===onConnectListener===>deviceBean:${mVM.curDeviceFlag}===>isSuccess:$isSuccess errMsg:$errMsg")
            execInitCheckOperationContinue()
        }
    }

    override var useEventBus = true

    /**
     * Page-level states applied by changeFirmwarePageState: NotDevice shows the custom empty view,
     * HasDevice shows the content, OfflineDevice shows one of three offline layouts, and
     * FindingDevice falls into the loading skeleton branch.
     */
    enum class FwStateType {
        FindingDevice,
        NotDevice,
        HasDevice,
        OfflineDevice,
    }

    val allGameHostDeviceList: List<HostDeviceEntity?>
        get() = mVM.allGameHostDeviceList

    val curFwStateType: FwStateType
        get() = mVM.curFwStateType

    val curSelectGameHost: HostDeviceEntity?
        get() = mVM.curSelectGameHost

    /**
     * Backed by the adapter's data list, so it reflects every setList call and reads null once
     * onDestroyView drops mVM.onlineHostListAdapter; the handlers below reach it through ?. and
     * skip their work in that case.
     */
    val onlineGameHostList: MutableList<HostDeviceEntity?>?
        get() = mVM.onlineHostListAdapter?.data

    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    @SuppressLint("InflateParams")
    override fun initViews() {
        mBinding.hostDevListRecycler.isNestedScrollingEnabled = false
        mBinding.hostDevListRecycler.setHasFixedSize(true)
        // With change animations off and a zero change duration, the frequent notifyItemChanged
        // calls from config, network-type and rule events redraw a row in place instead of
        // cross-fading it.
        mBinding.hostDevListRecycler.itemAnimator?.setChangeDuration(0L)
        (mBinding.hostDevListRecycler.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        mBinding.hostDevListRecycler.layoutManager = LinearLayoutManager(activity)
        // Adds an 8 dp gap below each child the recycler lays out; the dp value is converted again
        // every time offsets are computed.
        mBinding.hostDevListRecycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.bottom = ViewUtils.dpToPx(activity, 8.0f)
            }
        })
        // The adapter is kept in the view model, and every later read or write of the host list
        // goes through mVM.onlineHostListAdapter rather than through the recycler.
        mBinding.hostDevListRecycler.adapter = HostDevicesAdapter(this).also {
            mVM.onlineHostListAdapter = it
        }
        // Inflated with the recycler as parent but not attached, so it gets the recycler's layout
        // params. The maximum count is written once here, and a failing addFooterView is only
        // logged, leaving the list without a footer.
        hostDevListFooterV = LayoutInflater.from(activity).inflate(R.layout.view_host_device_list_footer, mBinding.hostDevListRecycler, false).also {
            it.findViewById<TextView>(R.id.maxAccHintT)?.text = AccManager.getMaxAccCount().toString()
            try {
                mVM.onlineHostListAdapter?.addFooterView(it)
            } catch (e: Exception) {
                e.logException("addFooterView")
            }
        }
    }

    override fun initObservers() {
        super.initObservers()
        mVM.curAccTimeTimestamp.observe(this) { curAccTime ->
            mBinding.rectAnim.timerText.text = curAccTime.formatDuration()
            // The selected host's `acctime` follows the observed timer, in milliseconds.
            curSelectGameHost?.originDev?.acctime = curAccTime
        }
        // The entrance area is visible only for a non-empty list, and it is rebuilt from scratch
        // on every emitted value.
        mVM.curGameModEntrances.observe(this) {
            mBinding.modEntranceListLayout.setVisible(!it.isNullOrEmpty())
            if (mBinding.modEntranceListLayout.isVisible) {
                mBinding.modEntranceListLayout.removeAllViews()
                // The loop returns as soon as childCount is not 0, so only the first entry becomes
                // a row. With three entries, the first adds a view, childCount becomes 1 and the
                // other two return at once.
                it?.forEach { childItem ->
                    if (mBinding.modEntranceListLayout.childCount != 0) return@forEach
                    ItemModEntranceBinding.inflate(layoutInflater).apply {
                        modEntranceT.text = childItem.optString("title")
                        layout.setOnSingleClickListener("sd_mod", ModEntranceClickAction(this@LjbDeviceFragment, childItem))
                        // Each entrance row spans the full width, with a 12 dp top margin
                        // converted from dp.
                        mBinding.modEntranceListLayout.addView(root,
                                LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                                    topMargin = CommonUtils.dpToPx(context, 12f)
                                })
                    }
                }
            }
        }
        // The emitted Boolean is passed on as isOnlyRefresh: true only updates the footer count,
        // false also re-sorts the list.
        mVM.checkSortAllHostDevicesRefresh.observe(this) { refreshFooterOnly ->
            checkSortAllHostDevicesRefresh(refreshFooterOnly)
        }
        // This needs initViews to have set hostDevListFooterV already; if the footer is still
        // null, the link is never wired.
        hostDevListFooterV?.findViewById<View>(R.id.goToAllDeviceT)?.setOnSingleClickListener {
            ActivityNavigator.with(activity).target(AllDevicesActivity::class.java).start()
            AppUtils.reportEvent(activity, "allDevice_btn_tap")
        }
        mBinding.copyMacText.setOnSingleClickListener {
            // With no selected host, an empty string is copied.
            CommonUtils.copyText(activity, curSelectGameHost?.originDev?.mac ?: "", true)
        }
        mBinding.allHostDevImage.setOnSingleClickListener {
            // Passing true twice shows the host list and animates it over 400 ms, because the tap
            // counts as a click.
            showHideAllHostDevicesPage(true, true) {}
        }
        mBinding.titleSteamDeckLayout.setOnSingleClickListener {
            AppHelper.openDeviceSettingPage(activity, mVM.curDeviceBean)
        }
        mBinding.accNameLayout.setOnSingleClickListener {
            // The name area and the info area both open the game detail page for the selected
            // host; only the info area passes the source "gameDetail".
            AccManager.getInstance().openGameDetailPage(activity, curSelectGameHost?.originDev)
        }
        mBinding.accInfoLayout.setOnSingleClickListener {
            AccManager.getInstance().openGameDetailPage(activity, curSelectGameHost?.originDev, source = "gameDetail")
        }
        mBinding.accButton.setClickListener(object : QyButton.OnClickListener {
            override fun onClick() {
                // Reads the selected host once so that both branches act on the same object even
                // if the selection changes during the call.
                val curHostDeviceEntity = curSelectGameHost
                val curAccDevBean = curHostDeviceEntity?.originDev
                // A null isAccSuccess counts as not accelerating, so a host in any other state, or
                // no host at all, takes the start branch.
                if (curHostDeviceEntity == null || curAccDevBean == null || !true.equals(curAccDevBean.isAccSuccess)) {
                    // A host whose dev carries jumps is routed through the info area's click,
                    // which opens its detail page. It returns before the event report below, so no
                    // click event is recorded on this path.
                    if (curAccDevBean?.jumps != null) {
                        mBinding.accInfoLayout.performClick()
                        return
                    }
                    // When curAccDevBean is null, both the config and the dev passed here are
                    // null; AccManager receives them as they are.
                    AccManager.getInstance()
                        .startAccWithDefaults(
                            activity,
                            curAccDevBean?.generateStartAccConfigModel(mVM.curDeviceBean?.getDeviceMac()),
                            curAccDevBean,
                            true
                        )
                } else {
                    // A host that is already accelerating gets a stop config, built with this
                    // device's mac, and goes through the precheck path.
                    AccManager.getInstance()
                        .startAccWithPrecheck(
                            activity,
                            curAccDevBean.generateStopAccConfigModel(mVM.curDeviceBean?.getDeviceMac()),
                            curAccDevBean
                        )
                }
                // Reported after either the start or the stop call, with the game id as text,
                // which reads "null" when there is no host.
                AppUtils.reportEvent(context, "Acc_accbutton_click", mapOf(
                    "GameID" to "${curAccDevBean?.gameid}"
                ))
            }
        })
        mBinding.accDetailsButton.setOnSingleClickListener("network_detection") {
            ActivityNavigator.with(activity).target(LjbAccelerateDetailsActivity::class.java).start()
        }
        mBinding.rectAnim.hintBinding.textView.setOnSingleClickListener {
            // Without a confirmed login the tap stops here and the exclusive IP page is not
            // opened.
            if (!AppUtils.checkLoginState(true, true)) return@setOnSingleClickListener
            // Passes the selected host's game id, zone id, game and zone names plus its platform;
            // each becomes null when no host is selected.
            AppUtils.openExclusiveIpPage(curSelectGameHost?.originDev?.gameid, curSelectGameHost?.originDev?.acczoneid, curSelectGameHost?.originDev?.accgame, curSelectGameHost?.originDev?.acczone, curSelectGameHost?.gamePlatform)
            AppUtils.reportEvent(context, "acc_exclusiveip_click")
        }
        mBinding.addCommonlyDeviceLayout.setOnSingleClickListener("set_common_use_device") {
            // The star icon and hint are not redrawn here; changeCommonlyHostDevState redraws them
            // when MsgCommonlyDevChange arrives or when a host is rendered.
            DeviceManager.updateCommonlyDeviceSetting(mVM.curDeviceBean, curSelectGameHost)
            AppUtils.reportEvent(context, "acc_alwaysconsole_click")
        }
    }

    override fun initData() {
        super.initData()
        // The device flag names which box this page shows, and it is the suffix of the Hawk key
        // used to save and restore the selected host.
        mVM.curDeviceFlag = arguments?.getString("PAGE_CUR_BOX_DEVICE_FLAG")
        AppUtils.logLongMessage("===initData==curDeviceFlag:${mVM.curDeviceFlag}")
        // Restores only the mac of the host saved by changeSelectedGameDevice; a missing or
        // unparsable entry leaves the mac null, so no host is preselected.
        mVM.curSelectGameHostMac = JsonUtil.fromJson(Hawk.get<String?>("KeyForFirmWareGameDevice${mVM.curDeviceFlag}"), HostDeviceEntity::class.java)?.mac
        ReleaseRenderLatchTask().start()
        // Steam Deck devices get their own title bar, and they lose both the all-hosts button and
        // the footer hint area.
        mBinding.titleLjbLayout.setVisible(mVM.curDeviceBean?.isSteamDeck != true)
        mBinding.titleSteamDeckLayout.setVisible(mVM.curDeviceBean?.isSteamDeck == true)
        mBinding.allHostDevImage.setVisible(mVM.curDeviceBean?.isSteamDeck != true)
        hostDevListFooterV?.apply {
            findViewById<View>(R.id.accHintAreaLy)?.setVisible(mVM.curDeviceBean?.isSteamDeck != true)
        }
        // The first check runs here; if the view is not fully initialized yet,
        // execInitCheckOperation returns and a later caller has to run it again.
        execInitCheckOperation("initMainData")
    }

    /**
     * Once the update check has finished, the box page that holds this device page shows or hides
     * its hardware upgrade entrance again.
     */
    private fun checkShowFootUpgradeEntrance() {
        (parentFragment as? LjbAccFragment)?.let { accFragment ->
            AccManager.instance.showHardwareUpgradeGuide(accFragment.mBinding.hardwareUpgradeGuide.contentLayout, accFragment.mBinding.hardwareUpgradeGuide.hintText)
        }
    }

    /**
     * Advances the running timer of every successfully accelerating host by one second per call,
     * on Steam Deck devices only. Box devices are left unchanged.
     */
    fun refreshCurDevGameHostAccTimer() {
        if (mVM.curDeviceBean?.isSteamDeck == true) {
            var hasRefresh = false
            onlineGameHostList?.forEach { hostDevice ->
                if (true == hostDevice?.originDev?.isAccSuccess) {
                    if (hostDevice.originDev != null) {
                        // Turns a null acctime into 0, so the next check passes and a host that
                        // had no time reads 1000 ms after its first tick.
                        hostDevice.originDev?.acctime = hostDevice.originDev?.acctime ?: 0L
                    }
                    if (hostDevice.originDev?.acctime != null) {
                        // Example: an acctime of 59000 becomes 60000, and formatDuration renders
                        // the new value on the timer of the selected host.
                        hostDevice.originDev?.acctime = (hostDevice.originDev?.acctime ?: 0L) + 1000
                        // The main timer text follows only the selected host, and only while the
                        // host list page is hidden.
                        if (true != mVM.curDeviceBean?.isHostDeviceListShow && hostDevice.mac == curSelectGameHost?.mac) {
                            mBinding.rectAnim.timerText.text = hostDevice.originDev?.acctime?.formatDuration()
                        }
                        hasRefresh = true
                    }
                }
            }
            // If any host ticked, only the footer's running count is refreshed. That also does
            // nothing unless the host list page is shown.
            if (hasRefresh) checkSortAllHostDevicesRefresh(true)
        }
    }

    override fun isImmersionBarDarkFont(): Boolean {
        return true
    }

    /**
     * Merges one acceleration config into the matching list row and into the selected host,
     * re-renders the main area and then refreshes the list by the new acceleration state. With
     * isCheckSelf false the config is applied to the selected host whatever its mac.
     */
    @SuppressLint("SetTextI18n")
    private fun handleDeviceAccConfEvent(accConfBean: ReadAccConfigEvent?, isCheckSelf: Boolean) {
        AppUtils.logLongMessage("======>handleDeviceAccConfEvent===>accConfigMac:${accConfBean?.accConfigModel?.mac}======>accState:${accConfBean?.accConfigModel?.accstate}")
        if (accConfBean?.accConfigModel == null) return
        // Hosts are matched by mac; a config for a host not in the list only affects the selected
        // host below.
        onlineGameHostList?.find { it?.mac == accConfBean.accConfigModel.mac }?.let { item ->
            item.originDev?.accConfPartCopy(accConfBean.accConfigModel)
            (onlineGameHostList?.indexOf(item) ?: -1).run {
                if (this >= 0) {
                    try {
                        mVM.onlineHostListAdapter?.notifyItemChanged(this)
                    } catch (e: Exception) {
                        e.logException("handleDeviceAccConfEvent")
                    }
                }
            }
        }
        curSelectGameHost?.let { selectHost ->
            if (!isCheckSelf || accConfBean.accConfigModel.mac == selectHost.mac) {
                selectHost.originDev?.accConfPartCopy(accConfBean.accConfigModel)
                handleRenderAccMainPageUi(false, selectHost)
                if (true == selectHost.originDev?.hasGameAccInfo()) {
                    // When the assistant details name a different game than the merged config, the
                    // cached icon is dropped and the game tools for all hosts are loaded again.
                    if (selectHost.ljbAssistantDetailBean?.game_id != selectHost.originDev?.gameid) {
                        selectHost.cacheIconGameId = null
                        selectHost.cacheGameIconUrl = null
                        mVM.loadAllHostDeviceGameTools("handleDeviceAccConfEvent")
                    }
                }
            }
        }
        // Runs on every config event, whatever state the config reports.
        mVM.refreshListCurAccGameDelayLossPkg(true)
        // Only an explicit false resets the delay text; a null isAccSuccess leaves it as it is.
        if (false == accConfBean.accConfigModel.isAccSuccess) {
            mBinding.nodeDelayText.text = "-" + "ms"
        }
        when {
            accConfBean.accConfigModel.isAccStarting -> {
                if (accConfBean.isLjbState != true) {
                    post(MsgOperationEvent(MsgOperationEvent.MsgShowLjbHostAdTips))
                }
            }
            accConfBean.accConfigModel.isAccStopping -> {
                // 停止加速中
                checkSortAllHostDevicesRefresh(isOnlyRefresh = true)
            }
            accConfBean.accConfigModel.isAccSuccess -> {
                // 加速成功
                checkSortAllHostDevicesRefresh(isOnlyRefresh = false)
            }
        }
        // Every config event ends with a request to refresh the P2P stream status list, tagged
        // with this handler's name.
        post(MsgOperationEvent(MsgOperationEvent.MsgRefreshP2pStreamStatusList, paramString = "handleDeviceAccConfEvent"))
    }

    /**
     * Events for other devices are dropped first, and only an explicit false from isCurrentDevice
     * does so; a null result is handled like a match. Each remaining MQTT payload type then
     * updates either the device bean, one list row or the page state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    @Throws(JSONException::class)
    fun onBaseDevBeanEvent(data: BaseMqttDataBean) {
        if (false == data.isCurrentDevice(mVM.curDeviceBean)) return
        AppUtils.logLongMessage("===${this}====received==Exec==>onBaseDevBeanEvent: ${data.javaClass.simpleName}===>curDeviceFlag:${mVM.curDeviceFlag}")
        when (data) {
            is MqttDeviceListModel -> {
                // The type "all" rebuilds the whole host list; any other type is merged into the
                // current list by device flag.
                handleDeviceListEvent(data, "all" == data.type) { }
            }
            is ReadAccConfigEvent -> {
                handleDeviceAccConfEvent(data, true)
            }
            is NetTypeCheckModel -> {
                mVM.curDeviceBean?.deviceConnNetType = data
                onlineGameHostList?.find { it?.mac == data.ljbMac }?.let { item ->
                    item.originDev?.ct = if (NetTypeCheckModel.ConnNetType.Ethernet.type == data.nettype) {
                        NetTypeCheckModel.ConnNetType.Ethernet.flag
                    } else {
                        NetTypeCheckModel.ConnNetType.Wifi.flag
                    }
                    (onlineGameHostList?.indexOf(item) ?: -1).run {
                        if (this >= 0) {
                            try {
                                mVM.onlineHostListAdapter?.notifyItemChanged(this)
                            } catch (e: Exception) {
                                e.logException(data.javaClass.simpleName)
                            }
                        }
                    }
                }
            }
            is NetworkTypeGetBean -> {
                mVM.curDeviceBean?.networkTypeGetBean = data
                onlineGameHostList?.find { it?.mac == data.ljbMac }?.let { item ->
                    item.originDev?.ct = (if ("wisp" == data.type) {
                        NetTypeCheckModel.ConnNetType.Wifi
                    } else {
                        NetTypeCheckModel.ConnNetType.Ethernet
                    }).flag
                    (onlineGameHostList?.indexOf(item) ?: -1).run {
                        if (this >= 0) {
                            try {
                                mVM.onlineHostListAdapter?.notifyItemChanged(this)
                            } catch (e: Exception) {
                                e.logException(data.javaClass.simpleName)
                            }
                        }
                    }
                }
            }
            is LedColorEvent -> {
                AppUtils.logLongMessage("${data.ljbMac} ${data.javaClass.simpleName} ${data.ledColorModel.led_color}")
                mVM.curDeviceBean?.updateLedStatus(data.ledColorModel)
                // The LED colour is looked up among LjbDevStatus values; a colour with no match,
                // or with another status, falls into the empty else and changes nothing.
                when (LjbDevStatus.values().find { it.ledColor == data.ledColorModel.led_color }) {
                    LjbDevStatus.LJB_OFFLINE,
                    LjbDevStatus.LJB_FAIL -> {
                        // Offline and fail both switch the page to the offline view, which also
                        // resets isOfflineGetDevList.
                        changeFirmwarePageState(FwStateType.OfflineDevice, "ledColorEvent")
                    }
                    LjbDevStatus.LJB_NORMAL,
                    LjbDevStatus.LJB_ACC -> {
                        // Records which event asked for the list. The list is reloaded only while
                        // isOfflineGetDevList is false, that is, after the page went offline and
                        // before a new device list arrived, which sets it back to true.
                        mVM.delayHandleDevListSource = data.javaClass.simpleName
                        if (false == mVM.isOfflineGetDevList) {
                            mVM.curDeviceBean?.loadAllDevList("LedColorReGet")
                        }
                    }
                    else -> {
                    }
                }
            }
            is DeviceOnlineStatusBean -> {
                // The page goes offline only when the device is not explicitly online and there is
                // no local connection; a local connection keeps the page and asks for the list
                // instead.
                if (true != data.online && mVM.curDeviceBean?.localConnect != true) {
                    NetworkHelper.runTask {
                        changeFirmwarePageState(FwStateType.OfflineDevice, data.javaClass.simpleName)
                    }
                } else {
                    mVM.delayHandleDevListSource = data.javaClass.simpleName
                    if (false == mVM.isOfflineGetDevList) {
                        mVM.curDeviceBean?.loadAllDevList("DeviceOnlineReGet")
                    }
                }
            }
            is VersionModel -> {
                mVM.curDeviceBean?.checkUpdateVersionModel(data)
            }
            is ResultNodeDelayModel -> {
                // Matches each reported node to hosts by accelerated IP, so one node can update
                // several hosts; the selected host's delay also goes to the main text, with "-"
                // when the delay is null.
                data.data?.dev_node?.forEach { ipDelayItem ->
                    onlineGameHostList?.forEach { hostDeviceEntity ->
                        if (hostDeviceEntity?.originDev?.accip == ipDelayItem?.ip) {
                            hostDeviceEntity?.originDev?.delay = ipDelayItem?.delay
                            if (hostDeviceEntity?.mac == curSelectGameHost?.mac) mBinding.nodeDelayText.text = "${hostDeviceEntity?.originDev!!.delay ?: "-"}ms"
                        }
                    }
                }
            }
            is FirmwareUpdateStatusBean -> {
                mVM.setFwUpdateStatus(data)
            }
            is MqttRuleDevListModel -> {
                // Stores each rule on the host with the same mac and posts one P2P refresh request
                // per rule item, so three rules post three requests.
                data.rule?.forEach { item ->
                    onlineGameHostList?.find { it?.mac == item.mac }?.hostDevRuleStatus = item
                    post(MsgOperationEvent(MsgOperationEvent.MsgRefreshP2pStreamStatusList, paramString = "MqttRuleListModel(${mVM.curDeviceFlag})"))
                }
            }
        }
    }

    /**
     * Detaching the adapter and dropping its reference makes onlineGameHostList read null, so
     * later events skip their list work instead of touching a recycler that belongs to a destroyed
     * view.
     */
    override fun onDestroyView() {
        mBinding.hostDevListRecycler.adapter = null
        mVM.onlineHostListAdapter = null
        super.onDestroyView()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Paired with onSupportInvisible; handleDeviceAccConfEvent also calls it with true and
        // hiding the host list calls it with false.
        mVM.refreshListCurAccGameDelayLossPkg(true)
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        mVM.refreshListCurAccGameDelayLossPkg(false)
    }

    /**
     * Entry check for the page, called from initData, from the offline page's network button and,
     * through its continuation, from connectListener. The device's connection and firmware check
     * are only started once the fragment reports isInitCompletely.
     */
    fun execInitCheckOperation(sourceFlag: String?) {
        AppUtils.logLongMessage("===execInitCheckOperation==curDeviceFlag:${mVM.curDeviceFlag}==>sourceFlag:$sourceFlag====>isInitCompletely:${isInitCompletely}")
        if (!isInitCompletely) return
        AppUtils.logLongMessage("===execInitCheckOperation==curDeviceFlag:${mVM.curDeviceFlag}==>localConnect:${mVM.curDeviceBean?.localConnect}====>listSize:${onlineGameHostList?.size}====>isNetConnected:${NetworkUtils.isConnected()}")
        // No network switches the page to NoNet but does not stop the check; the connection steps
        // below still run.
        if (!NetworkUtils.isConnected()) {
            mVM.updatePageState(MultiStateView.ViewState.NoNet)
        }
        // With a local connection the page shows the finding state only while the list is empty,
        // and the device is asked for its required topics.
        if (mVM.curDeviceBean?.localConnect == true) {
            if (onlineGameHostList.isNullOrEmpty()) {
                changeFirmwarePageState(FwStateType.FindingDevice, "execInitCheckOperation1")
                mVM.curDeviceBean?.getMustTopic("execInitCheckOperation")
            }
        } else {
            // Applies whatever curFwStateType was remembered before the view was ready, unless the
            // page is in NoNet or already has hosts.
            if (MultiStateView.ViewState.NoNet != mVM.mPageState.value && onlineGameHostList.isNullOrEmpty()) {
                changeFirmwarePageState(curFwStateType, "execInitCheckOperation2")
            }
            // Removing before adding keeps at most one registration of this listener, however
            // often the check runs.
            mVM.curDeviceBean?.delConnectListener(connectListener)
            mVM.curDeviceBean?.addConnectListener(connectListener)
            mVM.curDeviceBean?.execConnectLocalMqtt()
        }
        // Runs right away as well as from connectListener; checkedFirmwareVerFlag makes sure the
        // version check below starts only once.
        execInitCheckOperationContinue()
    }

    /**
     * Starts the app version check once per device, only for the active device whose
     * checkedFirmwareVerFlag is still 0.
     */
    private fun execInitCheckOperationContinue() {
        if (mVM.curDeviceBean?.isCurActiveDevice == true && mVM.curDeviceBean?.checkedFirmwareVerFlag == 0) {
            // The wait is 3000 ms when there is no fwUpdateModel or its showType is -1; any other
            // showType, such as 2, starts the check at once.
            val delayTime = if (mVM.curDeviceBean?.fwUpdateModel != null) {
                if (-1 == mVM.curDeviceBean?.fwUpdateModel?.showType) 3000L else 0L
            } else {
                3000L
            }
            AppUtils.runDelayed(delayTime) {
                AppUtils.logLongMessage("====execInitCheckOperationContinue=1=curDeviceFlag:\$${mVM.curDeviceFlag}===checkedFirmwareVerFlag:${mVM.curDeviceBean?.checkedFirmwareVerFlag}")
                // The conditions are checked again after the wait, because the active device or
                // the flag may have changed. Setting the flag to -1 before the check makes a
                // second pending run stop here.
                if (mVM.curDeviceBean?.isCurActiveDevice == true && mVM.curDeviceBean?.checkedFirmwareVerFlag == 0) {
                    mVM.curDeviceBean?.checkedFirmwareVerFlag = -1
                    AppUtils.logLongMessage("====execInitCheckOperationContinue=2=curDeviceFlag:\$${mVM.curDeviceFlag}===checkedFirmwareVerFlag:${mVM.curDeviceBean?.checkedFirmwareVerFlag}")
                    AppHelper.checkAppVersionUpdate("execInitCheck") {
                        // When the version check finishes, the box page re-evaluates its hardware
                        // upgrade entrance.
                        checkShowFootUpgradeEntrance()
                    }
                }
            }
        }
    }

    /**
     * Sticky, so EventBus delivers the most recent MsgOperationEvent as soon as this fragment
     * registers, and a flag posted before the page existed is handled too.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @Throws(JSONException::class)
    fun onOpMsgEvent(msgEvent: MsgOperationEvent) {
        when (msgEvent.flag) {
            MsgOperationEvent.MsgCommonlyDevChange -> {
                // Redraws the star for the selected host, re-sorts the list and sends the full
                // commonly used host list to this device.
                changeCommonlyHostDevState()
                checkSortAllHostDevicesRefresh(false)
                AccManager.getInstance()
                    .sendCommonlyDevices(mVM.curDeviceBean, DeviceManager.getAllCommonlyHostDevList())
            }
            MsgOperationEvent.MsgDevInfoEditCompleted -> { // 修改别名
                // Only the active device applies a rename, so several device pages do not all
                // handle the same edit.
                if (true != mVM.curDeviceBean?.isCurActiveDevice) return
                msgEvent.paramHostDev?.let {
                    // Each list gets its own deep copy of the edited dev, so the online list and
                    // the full list never share that object.
                    mVM.checkUpdateHostDeviceEditContent(it.deepCopy() as Dev, onlineGameHostList, true)
                    mVM.checkUpdateHostDeviceEditContent(it.deepCopy() as Dev, mVM.allGameHostDeviceList, false)
                }
                // a rename keeps the hosts' tags: ask the server for the names again
                mVM.lastRefreshGameHostTags = null
                mVM.loadRefreshUserDeviceName(onlineGameHostList) {
                    // Re-sorting waits for the names to load; the confirmation event below is
                    // posted at once, without waiting.
                    checkSortAllHostDevicesRefresh(false)
                }
                post(MsgOperationEvent(MsgOperationEvent.MsgDevInfoEditedHandleOk))
            }
            MsgOperationEvent.MsgLjbStartAccPreCheck -> {
                msgEvent.paramAccConfig?.let { accConfig ->
                    AppUtils.logLongMessage("======MsgLjbStartAccPreCheck===========>${accConfig.ljbMac}===>${mVM.curDeviceBean?.getDeviceMac()}==>${curSelectGameHost?.mac}==>${accConfig.mac}")
                    // A precheck for another box is ignored. The start config holds this device's
                    // mac in lower case.
                    if (!accConfig.ljbMac.equals(mVM.curDeviceBean?.getDeviceMac(), ignoreCase = true)) return
                    // Switches the selection to the precheck's host first; if that host is not in
                    // the online list, a message is shown and nothing is opened.
                    if (curSelectGameHost?.mac != accConfig.mac) {
                        val targetHostDevice = onlineGameHostList?.find { it?.mac == accConfig.mac }
                        if (!changeSelectedGameDevice(targetHostDevice, "ManualSelectedGameDevice")) return
                    }
                    // Box devices open the acceleration details screen, unless it is already the
                    // current activity; Steam Deck devices stay on this page.
                    if (true != mVM.curDeviceBean?.isSteamDeck && App.currentActivity !is BoxAccDetailsActivity) {
                        ActivityUtils.startActivity(_mActivity, BoxAccDetailsActivity::class.java, 0, 0)
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshDevicesStatus(event: RefreshDevicesStatus) {
        // Only Steam Deck beans are handled; the version text is shown when showType is above 0,
        // and a missing update model counts as -1, which hides it.
        event.deviceBean?.takeIf { bean -> true == bean.isSteamDeck }?.let { bean ->
            mBinding.steamDeckVersionText.setVisible((bean.fwUpdateModel?.showType ?: -1) > 0)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun changeCommonlyHostDevState(curShowDeviceMac: String? = curSelectGameHost?.mac) {
        // isCommonlyHostDevice returns an index, so 0 or more means the host is in the commonly
        // used list; the hint text and the star icon below both follow this image's visibility.
        mBinding.commonlyDeviceImage.setVisible(DeviceManager.isCommonlyHostDevice(curShowDeviceMac) >= 0)
        mBinding.hintCommonlyDeviceText.text = "${if (mBinding.commonlyDeviceImage.isVisible) "取消" else "添加为"}常用设备"
        mBinding.starCommonlyDeviceImage.setImageResource(if (mBinding.commonlyDeviceImage.isVisible) R.drawable.icon_commonly_device_remove else R.drawable.icon_commonly_device_add)
    }

    @SuppressLint("SetTextI18n")
    fun changeFirmwarePageState(needChangeFwStateType: FwStateType, sourceFlag: String? = null) {
        AppUtils.logLongMessage("====changeFirmwarePageState===prep==curDeviceFlag:${mVM.curDeviceFlag}====isInitCompletely:${isInitCompletely}===>curFwStateType:${curFwStateType}======needChangeFwStateType:${needChangeFwStateType}==>sourceFlag:${sourceFlag}")
        // Before the view is ready, the state is only remembered. `execInitCheckOperation` later
        // applies the stored `curFwStateType` once `isInitCompletely` is true, so no state set
        // early is lost.
        if (!isInitCompletely) {
            mVM.curFwStateType = needChangeFwStateType
            return
        }
        // Each call rebuilds the no-network view and the state listener through
        // provideMultiStateView before the new state is applied.
        val mMultipleStates = provideMultiStateView()
        mVM.curFwStateType = needChangeFwStateType
        AppUtils.logLongMessage("====changeFirmwarePageState===exec==curDeviceFlag:\$${mVM.curDeviceFlag}===curFwStateType:${curFwStateType}==>sourceFlag:${sourceFlag}")
        when (curFwStateType) {
            FwStateType.NotDevice -> {
                LjbGameEmptyStateBinding.inflate(layoutInflater).apply {
                    // The empty icon is chosen by device kind: Steam Deck first, then isElbeTro,
                    // then the box icon.
                    iconImage.setImageResource(if (mVM.curDeviceBean?.isSteamDeck == true) R.drawable.icon_not_ljb_sd_devices else if (mVM.curDeviceBean?.isElbeTro == true) R.drawable.icon_not_ljb_plugin_devices else R.drawable.icon_not_ljb_devices)
                    checkGameDevButton.setOnSingleClickListener {
                        // Retrying reloads the device list; the answer comes back through
                        // handleDeviceListEvent, which picks the page state again.
                        mVM.curDeviceBean?.loadAllDevList("notDeviceRetry")
                        AppUtils.showMessage("重新检测中...")
                    }
                    goToAllDeviceText.setOnSingleClickListener {
                        ActivityNavigator.with(activity).target(AllDevicesActivity::class.java).start()
                        AppUtils.reportEvent(activity, "noDevice_allDevice_btn_tap")
                    }
                    mMultipleStates.setViewForState(root, MultiStateView.ViewState.CUSTOM)
                    mVM.updatePageState(MultiStateView.ViewState.CUSTOM)
                }
            }
            FwStateType.HasDevice -> {
                mVM.updatePageState(MultiStateView.ViewState.CONTENT)
            }
            FwStateType.OfflineDevice -> {
                // The offline layout is chosen by device kind, in the same order as the empty
                // icon: Steam Deck, then isElbeTro, then the box layout.
                if (mVM.curDeviceBean?.isSteamDeck == true) {
                    SteamDeckOfflineBinding.inflate(layoutInflater).apply {
                        titleSteamDeckLayout.setOnSingleClickListener { AppHelper.openDeviceSettingPage(activity, mVM.curDeviceBean) }
                        goToViewSolutionText.setOnSingleClickListener {
                            CommonUtils.openWebPage(activity, "https://www.help.example/games/?p=62798", "")
                        }
                        mMultipleStates.setViewForState(root, MultiStateView.ViewState.CUSTOM)
                    }
                } else if (mVM.curDeviceBean?.isElbeTro == true) {
                    GameOfflineRouterBinding.inflate(layoutInflater).apply {
                        goToViewSolutionT.setOnSingleClickListener {
                            CommonUtils.openWebPage(activity, "https://www.help.example/games/?p=62795", "")
                        }
                        mMultipleStates.setViewForState(root, MultiStateView.ViewState.CUSTOM)
                    }
                } else {
                    OfflineStateBinding.inflate(layoutInflater).apply {
                        goToViewSolutionT.setOnSingleClickListener {
                            CommonUtils.openWebPage(activity, "https://www.help.example/games/?p=62793", "")
                        }
                        // The box offline view names the Wi-Fi SSID of the device, and its network
                        // button reruns execInitCheckOperation after the local connection check
                        // finishes.
                        ljbOfflineWifiT.text = StringUtils.getString(R.string.text_not_ljb_wifi, mVM.curDeviceBean?.getDeviceWifiSsid())
                        ljbOfflineNetSetT.setOnSingleClickListener {
                            DeviceManager.checkLjbLocalConnected(activity as Activity, mVM.curDeviceBean, false) {
                                execInitCheckOperation(null)
                            }
                        }
                        mMultipleStates.setViewForState(root, MultiStateView.ViewState.CUSTOM)
                    }
                }
                // Clearing this flag lets the next LED or online-status event reload the device
                // list.
                mVM.isOfflineGetDevList = false
                post(MsgOperationEvent(MsgOperationEvent.MsgBoxDeviceOffLineEvent))
                mVM.updatePageState(MultiStateView.ViewState.CUSTOM)
            }
            else -> {
                GameLoadingBinding.inflate(layoutInflater).apply {
                    // The previous loading layout has its skeleton turned off before it is
                    // replaced, and the new one is stored in the tag, where the state listener
                    // looks for it.
                    if (mBinding.contentStateView.tag != null) {
                        val oldCommonView = (mBinding.contentStateView.tag as? View)
                        oldCommonView?.showSkeleton(false)
                    }
                    mBinding.contentStateView.tag = loadingLayout
                    mMultipleStates.setViewForState(root, MultiStateView.ViewState.LOADING)
                    mVM.updatePageState(MultiStateView.ViewState.LOADING)
                }
            }
        }
        // Posted for every state that is applied, but not when the state was only remembered
        // before the view was ready.
        EventBus.getDefault().post(MsgOperationEvent(MsgOperationEvent.MsgLjbAndHotGameRelatedFlagFloat))
    }

    @SuppressLint("SetTextI18n")
    private fun handleRenderAccMainPageUi(isFromCacheShow: Boolean, updateShowHostDevice: HostDeviceEntity? = null) {
        if (true != mVM.curDeviceBean?.isSteamDeck) return
        AppUtils.logLongMessage("=======handleRenderAccMainPageUi==curDeviceFlag:${mVM.curDeviceFlag}==isFromCacheShow:${isFromCacheShow}==>updateShowDeviceBean:${updateShowHostDevice}")
        mBinding.deviceNameText.text = updateShowHostDevice?.originDev?.getDeviceName(mVM.curDeviceBean) // 可能为null
        mBinding.netTypeText.text = updateShowHostDevice?.originDev?.connNetType?.title // 可能为null
        mBinding.netTypeImage.setImageResource(updateShowHostDevice?.originDev?.connNetType?.iconResId ?: R.drawable.transparent_bg) // 可能为null
        mBinding.netIpText.text = updateShowHostDevice?.originDev?.ip ?: "" // 可能为null
        updateShowHostDevice?.originDev?.showDeviceIcon(mBinding.extraImage)
        changeCommonlyHostDevState(updateShowHostDevice?.mac)
        var isExclusiveNode = false
        val curAccDevBean = updateShowHostDevice?.originDev
        // A host with game info shows game, zone, node and delay, then a state view chosen by
        // accState; anything not listed, such as an idle host, shows the waiting state with the
        // acceleration button enabled.
        if (updateShowHostDevice != null && curAccDevBean != null && true.equals(curAccDevBean.hasGameAccInfo())) {
            mBinding.gameNameText.text = updateShowHostDevice.originDev!!.accGameNameShow
            mBinding.nodeNameText.text = "${updateShowHostDevice.originDev!!.acczone}·${updateShowHostDevice.originDev!!.accname}"
            mBinding.gameNameText.setTextColor(Color.parseColor("#FF333333"))
            mBinding.nodeNameText.setTextColor(Color.parseColor("#666666"))
            mBinding.nodeDelayText.text = "${updateShowHostDevice.originDev!!.delay ?: "-"}ms"
            when (updateShowHostDevice.originDev!!.accState) {
                Dev.AccState.ACC_OK -> {
                    // Only a successful acceleration can show the exclusive node flag; every other
                    // branch leaves it false.
                    isExclusiveNode = updateShowHostDevice.originDev!!.isExclusiveNode
                    changeFirmWareAccSuccessState(isFromCacheShow, updateShowHostDevice)
                }
                Dev.AccState.ACC_FAIL -> {
                    mBinding.rectAnim.timerText.text = "-:-:-"
                    changeFirmWareAccFailureState(updateShowHostDevice.originDev)
                }
                Dev.AccState.ACC_ING -> {
                    // While starting or stopping, game and node names are drawn in a faded grey.
                    mBinding.gameNameText.setTextColor(Color.parseColor("#5F333333"))
                    mBinding.nodeNameText.setTextColor(Color.parseColor("#5F333333"))
                    changeFirmWareAccLoadingState(true, updateShowHostDevice.originDev)
                }
                Dev.AccState.ACC_STOP_ING -> {
                    mBinding.gameNameText.setTextColor(Color.parseColor("#5F333333"))
                    mBinding.nodeNameText.setTextColor(Color.parseColor("#5F333333"))
                    changeFirmWareAccLoadingState(false, updateShowHostDevice.originDev)
                }
                else -> {
                    mBinding.rectAnim.timerText.text = "-:-:-"
                    changeFirmWareAccWaitingState(true)
                }
            }
            // Runs before the icon load with whatever gameMap already holds, and again from the
            // icon callback once the game has been stored there.
            checkMobileIsSingleZone(updateShowHostDevice)
            // The icon is reloaded when no URL is cached or the cached URL belongs to another game
            // id, and the URL and id are cached together in the callback.
            if (updateShowHostDevice.cacheGameIconUrl.isNullOrBlank() || updateShowHostDevice.cacheIconGameId != updateShowHostDevice.originDev!!.gameid) {
                AccManager.getInstance().loadAccGameIcon(updateShowHostDevice.originDev!!.gameid, updateShowHostDevice.originDev!!) { model: String?, resumeMark: Any? ->
                    mBinding.rectAnim.icon.loadImage(model, placeholder = R.drawable.icon_game_play2, errResId = R.drawable.icon_game_play2)
                    updateShowHostDevice.cacheGameIconUrl = model
                    updateShowHostDevice.cacheIconGameId = updateShowHostDevice.originDev!!.gameid
                    // resumeMark is used only when it is a mobile game; the game is then stored in
                    // AppHelper.gameMap under its integer id, which checkMobileIsSingleZone reads.
                    if (resumeMark == null || resumeMark is GameLibraryMobileModel.Game) {
                        val game = resumeMark as GameLibraryMobileModel.Game?
                        if (game != null) {
                            updateShowHostDevice.originDev!!.gameid?.toInt()?.let { gameid ->
                                AppHelper.gameMap[gameid] = game
                            }
                            checkMobileIsSingleZone(updateShowHostDevice)
                        }
                    }
                }
            } else {
                mBinding.rectAnim.icon.loadImage(updateShowHostDevice.cacheGameIconUrl, placeholder = R.drawable.icon_game_play2, errResId = R.drawable.icon_game_play2)
            }
            // Mod entrances are loaded for every host with game info, whatever its acceleration
            // state.
            mVM.loadGameModEntranceData(updateShowHostDevice.originDev)
        } else {
            changeFirmWareAccWaitingState(false)
            mBinding.gameNameText.text = "请选择游戏"
            mBinding.nodeNameText.text = "选择区服"
            mBinding.gameNameText.setTextColor(Color.parseColor("#FF333333"))
            mBinding.nodeNameText.setTextColor(Color.parseColor("#666666"))
            mBinding.rectAnim.icon.setImageResource(R.drawable.icon_game_play2)
        }
        mBinding.exclusiveFlagText.setVisible(isExclusiveNode)
        // The exclusive flag takes 38 dp to the left of the node name, so the name moves right
        // only while the flag is visible; the 60 dp right margin is fixed.
        ViewUtils.setViewMargins(context, mBinding.nodeNameText, if (isExclusiveNode) 38f else 0f, right = 60f)
    }

    /**
     * With game info the button is active and shows the delay; without it the button is not
     * clickable and only the name area stays enabled, so the user can pick a game first.
     */
    private fun changeFirmWareAccWaitingState(isHasGameAccInfo: Boolean) {
        AppUtils.logLongMessage("==============>changeFirmWareAccWaitingState==>isHasGameAccInfo:$isHasGameAccInfo")
        if (isHasGameAccInfo) {
            ViewUtils.setViewsVisible(true, mBinding.nodeDelayText, mBinding.accInfoLayout, mBinding.ljbShadowImage)
            ViewUtils.setViewsVisible(false, mBinding.gameAccRunningLayout, mBinding.accDetailsButton, mBinding.accHintInfoText, mBinding.rectAnim.timerText)
            mBinding.accButton.isClickable = true
            mBinding.accInfoLayout.isEnabled = true
            mBinding.accNameLayout.isEnabled = true
            mBinding.accButton.setText(StringUtils.getString(R.string.text_acc))
            mBinding.accButton.setBackground(R.drawable.button_26_bg)
        } else {
            ViewUtils.setViewsVisible(true, mBinding.accInfoLayout)
            ViewUtils.setViewsVisible(false, mBinding.gameAccRunningLayout, mBinding.accDetailsButton, mBinding.nodeDelayText, mBinding.accHintInfoText, mBinding.rectAnim.timerText, mBinding.ljbShadowImage)
            mBinding.accButton.isClickable = false
            mBinding.accNameLayout.isEnabled = true
            mBinding.accInfoLayout.isEnabled = false
            mBinding.accButton.setText(StringUtils.getString(R.string.text_acc))
            mBinding.accButton.setBackground(R.drawable.button_26_not_click_bg)
        }
        // Both branches recompute the main area height, stop the running animations and show the
        // round rectangle again.
        checkDynamicSetMainAreaLayoutParams()
        mVM.ljbAccAnimUtil.stopAnimations(mBinding.rectAnim.accingImage, mBinding.rectAnim.imageOne, mBinding.rectAnim.imageTwo)
        mVM.ljbAccAnimUtil.setRoundRectVisible(mBinding.rectAnim.roundRectView)
    }

    /**
     * Starting and stopping both lock the button and both info areas, so a second tap cannot send
     * another command while one is in progress.
     */
    private fun changeFirmWareAccLoadingState(isStarting: Boolean, curAccDevBean: Dev?) {
        AppUtils.logLongMessage("==============>changeFirmWareAccLoadingState")
        ViewUtils.setViewsVisible(true, mBinding.nodeDelayText, mBinding.accInfoLayout, mBinding.ljbShadowImage)
        ViewUtils.setViewsVisible(false, mBinding.gameAccRunningLayout, mBinding.accDetailsButton, mBinding.accHintInfoText, mBinding.rectAnim.timerText)
        if (isStarting) {
            mBinding.accButton.setText(StringUtils.getString(R.string.text_acc_ing))
            mBinding.accButton.setBackground(R.drawable.button_26_not_click_bg)
            mBinding.accButton.isClickable = false
            mBinding.accInfoLayout.isEnabled = false
            mBinding.accNameLayout.isEnabled = false
            // Only starting runs the acceleration animation; stopping leaves the current animation
            // untouched.
            mVM.ljbAccAnimUtil.start(mBinding.rectAnim.runningBg, mBinding.rectAnim.accingImage, mBinding.rectAnim.imageOne, mBinding.rectAnim.imageTwo, mBinding.rectAnim.roundRectView)
        } else {
            mBinding.accButton.setText(StringUtils.getString(R.string.text_acc_stop_ing))
            mBinding.accButton.setBackground(R.drawable.button_26_not_click_bg)
            mBinding.accButton.isClickable = false
            mBinding.accInfoLayout.isEnabled = false
            mBinding.accNameLayout.isEnabled = false
        }
        checkDynamicSetMainAreaLayoutParams()
        // The current host and the device's platform message are handed to AccManager's cache in
        // both cases.
        AccManager.getInstance().cacheAccInfoForSobot(curAccDevBean, mVM.curDeviceBean?.multiPlatformMsg)
    }

    /**
     * Shows the failure text in orange with an alert icon, re-enables the button for another
     * attempt and removes the game from AccManager's record.
     */
    private fun changeFirmWareAccFailureState(curAccDevBean: Dev?) {
        AppUtils.logLongMessage("==============>changeFirmWareAccFailureState")
        ViewUtils.setViewsVisible(true, mBinding.nodeDelayText, mBinding.accInfoLayout, mBinding.accHintInfoText, mBinding.ljbShadowImage)
        ViewUtils.setViewsVisible(false, mBinding.gameAccRunningLayout, mBinding.accDetailsButton, mBinding.rectAnim.timerText)
        mBinding.accButton.isClickable = true
        mBinding.accInfoLayout.isEnabled = true
        mBinding.accNameLayout.isEnabled = true
        mBinding.accButton.setText(StringUtils.getString(R.string.text_acc_fail))
        mBinding.accButton.setBackground(R.drawable.button_26_bg)
        mBinding.accHintInfoText.text = StringUtils.getString(R.string.text_acc_failed)
        mBinding.accHintInfoText.setTextColor(Color.parseColor("#F95D25"))
        ViewUtils.setCompoundDrawableFromRes(context, mBinding.accHintInfoText, R.drawable.icon_alert_hint, 14, 14, 6, 3)
        checkDynamicSetMainAreaLayoutParams()
        mVM.ljbAccAnimUtil.stopAnimations(mBinding.rectAnim.accingImage, mBinding.rectAnim.imageOne, mBinding.rectAnim.imageTwo)
        mVM.ljbAccAnimUtil.setRoundRectVisible(mBinding.rectAnim.roundRectView)
        AccManager.getInstance().removeRecordGame(curAccDevBean?.gameid)
    }

    private fun changeFirmWareAccSuccessState(isFromCacheShow: Boolean, updateShowHostDevice: HostDeviceEntity?) {
        AppUtils.logLongMessage("==============>changeFirmWareAccSuccessState==>isFromCacheShow:$isFromCacheShow")
        ViewUtils.setViewsVisible(true, mBinding.nodeDelayText, mBinding.accInfoLayout, mBinding.gameAccRunningLayout, mBinding.accDetailsButton, mBinding.ljbShadowImage)
        ViewUtils.setViewsVisible(false, mBinding.accHintInfoText)
        // The timer is shown only when the host has an acctime; a null time hides it instead of
        // showing zero.
        mBinding.rectAnim.timerText.setVisible(null != updateShowHostDevice?.originDev?.acctime)
        mBinding.accButton.isClickable = true
        mBinding.accInfoLayout.isEnabled = true
        mBinding.accNameLayout.isEnabled = true
        mBinding.accButton.setText(StringUtils.getString(R.string.text_acc_finish))
        mBinding.accButton.setBackground(R.drawable.button_26_bg)
        checkDynamicSetMainAreaLayoutParams()
        // The finish animation replaces the stop call used by the waiting and failure states.
        mVM.ljbAccAnimUtil.finish(mBinding.rectAnim.accingImage, mBinding.rectAnim.imageOne, mBinding.rectAnim.imageTwo, mBinding.rectAnim.roundRectView)
        AccManager.getInstance().cacheAccInfoForSobot(updateShowHostDevice?.originDev, mVM.curDeviceBean?.multiPlatformMsg)
    }

    /**
     * Hides the zone info for a mobile host whose game is marked single zone, which also shrinks
     * the main area to 300 dp. A game not yet in AppHelper.gameMap changes nothing.
     */
    private fun checkMobileIsSingleZone(updateShowHostDevice: HostDeviceEntity? = curSelectGameHost) {
        if (null == updateShowHostDevice) return
        val curAccDevBean = updateShowHostDevice.originDev
        if (curAccDevBean == null) return
        if (true.equals(curAccDevBean.hasGameAccInfo())) {
            if (curAccDevBean.isMobileDevice()) { // 游戏移动设备类型
                val targetGame = AppHelper.gameMap[curAccDevBean.gameid] as GameLibraryMobileModel.Game?
                if (targetGame != null) {
                    mBinding.accInfoLayout.setVisible(!targetGame.isSingleZone())
                    checkDynamicSetMainAreaLayoutParams()
                    // Only the first host with the same game id is marked single zone, and then
                    // just the footer count is refreshed; the row itself is not redrawn here.
                    onlineGameHostList?.find { it?.originDev?.gameid == curAccDevBean.gameid }?.let { item ->
                        item.isSingleZone = targetGame.isSingleZone()
                        this.checkSortAllHostDevicesRefresh(isOnlyRefresh = true)
                    }
                }
            }
        }
    }

    private fun checkDynamicSetMainAreaLayoutParams() {
        // The main area is 350 dp tall while the zone info is visible and 300 dp otherwise.
        ViewUtils.setViewSize(context, mBinding.mainContentLayout, height = if (mBinding.accInfoLayout.isVisible) 350f else 300f)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun checkSortAllHostDevicesRefresh(isOnlyRefresh: Boolean) {
        // Nothing happens while the host list page is hidden.
        if (true != mVM.curDeviceBean?.isHostDeviceListShow) return
        val hostDeviceList = onlineGameHostList
        // A full refresh re-sorts the list and then blocks further full refreshes for a while: 500
        // ms when there are fewer than 10 hosts, 1500 ms otherwise. A second full refresh within
        // that time is skipped.
        if (!isOnlyRefresh) {
            if (mVM.isHostDevicesRefreshing) {
                AppUtils.logLongMessage("===checkSortAllHostDevicesRefresh===isHostDevicesRefreshing===>skip")
                return
            }
            mVM.isHostDevicesRefreshing = true
            val sortedHostDeviceList = DeviceManager.getSortAllDeviceListForAcc(mVM.curDeviceBean, hostDeviceList?.filterNotNull())
            // setList runs only when the sorted list differs from the current one, and a failure
            // is only logged.
            if (onlineGameHostList != sortedHostDeviceList) {
                try {
                    mVM.onlineHostListAdapter?.setList(sortedHostDeviceList)
                } catch (e: Exception) {
                    e.logException("checkSortAllHostDevicesRefresh")
                }
            }
            AppUtils.runDelayed(if (sortedHostDeviceList.size < 10) 500L else 1500L) { mVM.isHostDevicesRefreshing = false }
        }
        // Counts over the list read before sorting; with 3 hosts of which 2 are accelerating, the
        // footer shows "2".
        val accSuccessCount = hostDeviceList?.count { it?.originDev?.isAccSuccess == true } ?: 0
        (hostDevListFooterV?.findViewById(R.id.curAccHintT) as TextView?)?.text = accSuccessCount.toString()
    }

    @Throws(JSONException::class)
    private fun handleDeviceListEvent(devListData: MqttDeviceListModel?, isAllDev: Boolean, finishCallback: (() -> Unit)? = null) {
        // Marks that a list has arrived, so LED and online-status events stop reloading it until
        // the page goes offline.
        mVM.isOfflineGetDevList = true
        try {
            // The visible list is cleared before any processing, so a failure or an empty message
            // leaves no stale hosts on screen.
            mVM.onlineHostListAdapter?.setList(null)
        } catch (e: Exception) {
            e.logException("handleDeviceListEvent1")
        }
        if (devListData?.dev_list?.isNotEmpty() == true) {
            // An "all" message starts from an empty list; any other message starts from the
            // current full list and replaces or appends by device flag. Example: [A, B] merged
            // with [B', C] gives [A, B', C].
            val originAllGameHostDevList = if (isAllDev) {
                ArrayList<Dev>()
            } else {
                ArrayList<Dev>().apply {
                    mVM.allGameHostDeviceList.forEach { originDev ->
                        originDev?.originDev?.let { this.add(it) }
                    }
                }
            }
            val originGameHostDevList = ArrayList<Dev>()
            var hasNewGameDevJoin = false
            devListData.dev_list.forEach { dev ->
                if (dev == null) return@forEach
                // Debug builds may override each dev's set_dt and set_vt from Hawk; a failure
                // there is only logged.
                if (AppUtils.isDebugBuild()) {
                    try {
                        if (Hawk.contains("KeyForDebugSimulateDevDt")) dev.set_dt = Hawk.get<Int?>("KeyForDebugSimulateDevDt")
                        if (Hawk.contains("KeyForDebugSimulateDevVt")) dev.set_vt = Hawk.get<String?>("KeyForDebugSimulateDevVt")
                    } catch (e: Exception) {
                        e.logException("handleDeviceListEvent_Debug")
                    }
                }
                if (isAllDev) {
                    originAllGameHostDevList.add(dev)
                } else { // 更新 原来本地全量设备列表对应的数据
                    val matchIndex = originAllGameHostDevList.indexOfFirst { it.curDevFlag == dev.curDevFlag }
                    if (matchIndex !in 0 until originAllGameHostDevList.size) {
                        originAllGameHostDevList.add(dev)
                    } else {
                        originAllGameHostDevList[matchIndex] = dev
                    }
                }
                AppUtils.logLongMessage("=====handleDeviceListEvent==${mVM.curDeviceFlag}==${dev.curDevFlag}===>name:${dev.getDeviceName(mVM.curDeviceBean)}【${dev.devType}】===>isCanAccDevice:${dev.isCanAccDevice(mVM.curDeviceBean)}===>isOfflineDevice:${dev.isOfflineDevice}")
                // Only hosts that can be accelerated on this device and are not offline go into
                // the online list. A device flag not seen before is recorded and marks that a new
                // host joined.
                if (dev.isCanAccDevice(mVM.curDeviceBean) && true != dev.isOfflineDevice) {
                    originGameHostDevList.add(dev)
                    if (mVM.lastLoadGameHostDevList.isEmpty() || !mVM.lastLoadGameHostDevList.contains(dev.curDevFlag)) {
                        mVM.lastLoadGameHostDevList.add(dev.curDevFlag)
                        if (!hasNewGameDevJoin) hasNewGameDevJoin = true
                    }
                }
            }
            AppUtils.logLongMessage("=====handleDeviceListEvent==${mVM.curDeviceFlag}==>canAccOnlineHostListSize:${originGameHostDevList.size}===>${mVM.curDeviceBean?.isHostDeviceListShow}")
            // No usable host shows the empty page and forgets the seen flags, so every host counts
            // as new again on the next list.
            if (originGameHostDevList.isNullOrEmpty()) {
                mVM.lastLoadGameHostDevList.clear()
                changeFirmwarePageState(FwStateType.NotDevice, "handleDeviceListEmpty")
                handleDeviceListDataForAll(originAllGameHostDevList, hasNewGameDevJoin)
                finishCallback?.invoke()
            } else {
                changeFirmwarePageState(FwStateType.HasDevice, "handleDeviceListEvent")
                // The new-device toast is skipped for the first list after start, for inactive
                // devices and while the app is in the background.
                if (true == mVM.curDeviceBean?.isCurActiveDevice && hasNewGameDevJoin && false == mVM.isInitGetDevList && !App.isAppBackground) {
                    AppUtils.showMessage("有新的游戏设备接入", true)
                }
                if (mVM.isInitGetDevList) mVM.isInitGetDevList = false
                val filterOnlineHostList = AccManager.getInstance().filterDeviceList(originGameHostDevList, deviceBean = mVM.curDeviceBean)
                if (onlineGameHostList != filterOnlineHostList) {
                    try {
                        mVM.onlineHostListAdapter?.setList(filterOnlineHostList)
                    } catch (e: Exception) {
                        e.logException("handleDeviceListEvent2")
                    }
                }
                var target = if (curSelectGameHost != null) {
                    onlineGameHostList?.firstOrNull { hostItem -> hostItem?.originDev?.curDevFlag == curSelectGameHost?.originDev?.curDevFlag }
                } else {
                    null
                }
                // The previous selection is kept when its device flag is still online; otherwise
                // the first filtered host is selected and the list page opens. Steam Deck devices
                // never show the list page.
                if (target == null) {
                    target = filterOnlineHostList[0]
                    showHideAllHostDevicesPage(mVM.curDeviceBean?.isSteamDeck != true)
                } else {
                    showHideAllHostDevicesPage(mVM.curDeviceBean?.isSteamDeck != true && true == mVM.curDeviceBean?.isHostDeviceListShow)
                }
                // The message's flag is passed along, so "refreshLjbAllDevSpeed" skips the config
                // request in changeSelectedGameDevice.
                changeSelectedGameDevice(target, devListData.flag)
                mVM.loadCommonlyDeviceList()
                AppUtils.logLongMessage("=====handleDeviceListEvent==${mVM.curDeviceFlag}==>canAccOnlineHostList:${originGameHostDevList.size}====>mDeviceListData:${onlineGameHostList?.size}====>curSelectGameDev:$curSelectGameHost====>defaultSelectDevice:$target====>allGameHostDevList:${originAllGameHostDevList.size}")
                handleDeviceListDataForAll(originAllGameHostDevList, hasNewGameDevJoin)
                finishCallback?.invoke()
            }
        } else {
            mVM.lastLoadGameHostDevList.clear()
            changeFirmwarePageState(FwStateType.NotDevice, "handleDeviceListNull")
            finishCallback?.invoke()
        }
    }

    /**
     * Selects a host by device flag within the online list and returns false when no such host is
     * listed. On success it renders the host, stores its mac, posts the ad tips and saves the host
     * to Hawk.
     */
    fun changeSelectedGameDevice(selectedDevice: HostDeviceEntity?, flagStr: String? = null): Boolean {
        val onlineGameHostList = onlineGameHostList
        val selectedDeviceObj = onlineGameHostList?.firstOrNull { hostItem -> hostItem?.originDev?.curDevFlag == selectedDevice?.originDev?.curDevFlag }
        val selectedDeviceIndex = onlineGameHostList?.indexOf(selectedDeviceObj) ?: -1
        AppUtils.logLongMessage("==change==selected==game==device==curDeviceFlag:${mVM.curDeviceFlag}===>selectedDevice:$selectedDevice=====>selectedDeviceObj:$selectedDeviceObj==>flagStr:${flagStr}==>selectedDeviceIndex:${selectedDeviceIndex}")
        if (selectedDeviceObj != null && selectedDeviceIndex >= 0) {
            handleRenderAccMainPageUi(isFromCacheShow = true, selectedDeviceObj)
            mVM.curSelectGameHostMac = selectedDeviceObj.mac
            post(MsgOperationEvent(MsgOperationEvent.MsgShowLjbHostAdTips))
            // The saved JSON is the host as curSelectGameHost reads it after the mac is stored,
            // and initData reads only its mac back.
            Hawk.put("KeyForFirmWareGameDevice${mVM.curDeviceFlag}", JsonUtil.toJson(curSelectGameHost))
            // Steam Deck devices also ask the device for this host's acceleration config, except
            // when the selection comes from a "refreshLjbAllDevSpeed" message.
            if ("refreshLjbAllDevSpeed" != flagStr && mVM.curDeviceBean?.isSteamDeck == true) {
                mVM.curDeviceBean?.sendMessage(MqttDataProcessing.MqttTopicEnum.TOPIC_GAMER_ACC_CONF_GET.topic, JSONObject().put("mac", selectedDeviceObj.mac).toString())
            }
            return true
        }
        // Only a manual selection reports a missing host to the user; other callers fail silently.
        if ("ManualSelectedGameDevice" == flagStr) {
            AppUtils.showMessage("未找到对应游戏设备")
        }
        return false
    }

    @Throws(JSONException::class)
    private fun handleDeviceListDataForAll(allGameHostDevList: List<Dev?>, hasNewGameDevJoin: Boolean) {
        // The full list is filtered with the extra true argument and replaces the view model's
        // list in place.
        val originAllGameHostDevList = AccManager.getInstance().filterDeviceList(allGameHostDevList, true, mVM.curDeviceBean)
        mVM.allGameHostDeviceList.clear()
        mVM.allGameHostDeviceList.addAll(originAllGameHostDevList)
        // Device names are fetched again only when a new host joined, using the online list if the
        // full list is empty; otherwise the names already fetched are reapplied.
        if (hasNewGameDevJoin) {
            AppUtils.logLongMessage("=====>调用ljb/gameDevices===>allGameHostDeviceList:${mVM.allGameHostDeviceList.size}")
            mVM.loadRefreshUserDeviceName(if (mVM.allGameHostDeviceList.isEmpty()) onlineGameHostList else mVM.allGameHostDeviceList) {
                mVM.isGetHostDevNameFlag = true
                mVM.execReplaceDeviceServiceAliasInfo()
                checkSortAllHostDevicesRefresh(isOnlyRefresh = true)
            }
        } else {
            AppUtils.logLongMessage("=====>本次忽略调用ljb/gameDevices===>isGetHostDevNameFlag:${mVM.isGetHostDevNameFlag}===>allGameHostDeviceList:${mVM.allGameHostDeviceList.size}")
            if (mVM.isGetHostDevNameFlag) {
                mVM.execReplaceDeviceServiceAliasInfo()
                checkSortAllHostDevicesRefresh(isOnlyRefresh = true)
            } else {
                mVM.execReplaceDeviceServiceAliasInfo()
            }
        }
    }

    private fun showHideAllHostDevicesPage(isShow: Boolean, isClick: Boolean = false, finishCallback: (() -> Unit)? = null) {
        // The flag is set before the refresh, because checkSortAllHostDevicesRefresh returns at
        // once while it is false; showing the list re-sorts it, hiding skips that.
        mVM.curDeviceBean?.isHostDeviceListShow = isShow
        AppUtils.logLongMessage("===changeAllHostDevicesPage===ljbMac:${mVM.curDeviceBean?.getDeviceMac()}===>isHostDeviceListShow:${mVM.curDeviceBean?.isHostDeviceListShow}")
        checkSortAllHostDevicesRefresh(isOnlyRefresh = false)
        // Posted so that the main layout has been laid out and its bottom can serve as the slide
        // distance.
        mBinding.ljbDevMainLayout.post {
            val translationY = mBinding.ljbDevMainLayout.bottom.toFloat()
            if (isShow) {
                mBinding.hostDevListContent.setBackgroundColor(ColorUtils.getColor(R.color.color_B7))
                AnimatorSet().apply {
                    mBinding.hostDevListContent.setVisible(true)
                    addListener(MainPageHideListener(this@LjbDeviceFragment, finishCallback))
                    playTogether(
                            ObjectAnimator.ofFloat(mBinding.hostDevListContent, "translationY", translationY, 0f),
                            ObjectAnimator.ofFloat(mBinding.hostDevListContent, "alpha", 0f, 1f)
                    )
                    // A tap animates over 400 ms; other callers pass a zero duration, so the view
                    // jumps at once but the listener still runs.
                    duration = if (isClick) 400L else 0L
                }.start()
            } else {
                mBinding.hostDevListContent.setBackgroundColor(ColorUtils.getColor(R.color.color_B7))
                AnimatorSet().apply {
                    // Hiding makes the main area visible before the slide begins and turns off the
                    // list's delay refresh.
                    mBinding.accDevMainLayout.setVisible(true)
                    mVM.refreshListCurAccGameDelayLossPkg(false)
                    addListener(HostListHideListener(this@LjbDeviceFragment, finishCallback))
                    playTogether(
                            ObjectAnimator.ofFloat(mBinding.hostDevListContent, "translationY", 0f, translationY),
                            ObjectAnimator.ofFloat(mBinding.hostDevListContent, "alpha", 1f, 0f)
                    )
                    duration = if (isClick) 400L else 0L
                }.start()
            }
        }
    }

    override fun provideMultiStateView(): MultiStateView {
        // Each call inflates a new no-network view with an underlined link to the system Wi-Fi
        // settings, and installs a new state listener in place of the previous one.
        return mBinding.contentStateView.apply {
            StateLjbGameNonetBinding.inflate(layoutInflater).apply {
                goToSetNetText.paint.flags = goToSetNetText.paint.flags or Paint.UNDERLINE_TEXT_FLAG
                goToSetNetText.setOnSingleClickListener {
                    startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                }
                setViewForState(root, MultiStateView.ViewState.NoNet)
            }
            mBinding.contentStateView.setListener(object : MultiStateView.StateListener {
                override fun onStateChanged(viewState: MultiStateView.ViewState) {
                    val oldCommonView = (mBinding.contentStateView.tag as? View)
                    // The loading skeleton is drawn on the layout kept in the tag and is removed
                    // when the page leaves loading.
                    if (viewState == MultiStateView.ViewState.LOADING) {
                        oldCommonView?.showSkeleton(true, R.layout.layout_skeleton_ljb_game_loading)
                    } else {
                        oldCommonView?.showSkeleton(false)
                        when (viewState) {
                            MultiStateView.ViewState.NoNet -> {
                                // Entering NoNet marks the device's LED status as failed.
                                mVM.curDeviceBean?.updateLedStatus(LedColorModel(LjbDevStatus.LJB_FAIL.ledColor))
                            }
                            else -> {
                            }
                        }
                    }
                }
            })
        }
    }
}
