/*
 * Hosts the home screen for bound devices: a horizontal device strip backed by LjbAccViewModel,
 * plus one LjbDeviceFragment child page per device. Those pages are kept in the shared
 * DeviceManager.mainDeviceFragments map and swapped with show/hide rather than being recreated.
 * EventBus and RxBus events (login, bind, unbind, account change, network, message flags) mostly
 * call mVM.loadMainFirmwareDevice, and the view model answers through LiveData.
 * changeHomeStateType picks the loading, unbound, error or content screen; preRenderLjbFragment
 * creates hidden pages for every device; changeLjbFragmentUi shows the selected page and scrolls
 * the strip to it. SteamDeck devices are skipped here and left to the SteamDeck page.
 */
package ui.fragments.homePage.ljbBoxAcc

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.provider.Settings
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.android.puy.puymvpjava.event.RxBus
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.kennyc.view.MultiStateView
import com.qeeyou.apps.android.onlinetreasure.R
import app.ui.binding.FragmentLjbAccBinding
import app.ui.binding.LayoutStateLjbDevLoaderrBinding
import app.ui.binding.LjbDevUnbindBinding
import app.ui.binding.LoadingStateBinding
import events.AccountExpirationEvent
import events.BindDeviceSuccessEvent
import events.LoginSuccessEvent
import events.MsgOperationEvent
import events.NetworkStatusEvent
import events.PsPortalAccDevEvent
import events.RefreshDevicesStatus
import events.UnbindEvent
import events.post
import app.ext.setVisible
import models.LedColorModel
import models.VersionModel
import mqtt.DeviceManager
import mqtt.MqttCallBack
import mqtt.MqttDataProcessing
import mqtt.enum_.LjbDevStatus
import navigation.ActivityNavigator as Router
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.MainActivity
import ui.deviceSettingManager.DeviceSettingManagerActivity
import ui.fragments.BaseFragment
import ui.fragments.homePage.ljbBoxAcc.device.LjbDeviceFragment
import ui.ljbBoxAccDetails.BoxAccDetailsActivity
import utils.AccLogUtil
import utils.AccManager
import utils.AppHelper
import utils.CommonDialog
import utils.JsonUtil
import utils.MsgFloatManager
import utils.NetworkHelper
import utils.ScorePopupManager
import utils.ViewUtils
import utils.CommonUtils as WebUtils
import utils.animateClickScale
import utils.bindSingleClick
import utils.logException
import widget.LjbV3BottomDialog
import java.util.concurrent.CountDownLatch

/**
 *描述: 设备加速首页内容显示Fragment
 */
class LjbAccFragment : BaseFragment<FragmentLjbAccBinding, LjbAccViewModel>() {
    /**
     * Inflated lazily on first access, so the binding exists only once the base class or initViews
     * first touches it.
     */
    override val mBinding: FragmentLjbAccBinding by lazy {
        FragmentLjbAccBinding.inflate(layoutInflater)
    }

    /**
     * A plain instance created on first use, not obtained from a ViewModelProvider, so it lives
     * exactly as long as this fragment object.
     */
    override val mVM: LjbAccViewModel by lazy {
        LjbAccViewModel()
    }

    /**注册EventBus*/
    override var useEventBus: Boolean = true

    override fun isImmersionBarDarkFont(): Boolean {
        return true
    }

    /**
     * The four home screens, delivered through mVM.changeHomeStateType and rendered by
     * changeLjbHomePageState; only LoadBoxOk shows the device strip and title.
     */
    enum class HomeStateType {
        /**未绑定设备*/
        UnBindBox,

        /**加载设备中*/
        LoadingBox,

        /**加载设备失败*/
        LoadBoxErr,

        /**加载设备成功*/
        LoadBoxOk,
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initViews() {
        super.initViews()
        mBinding.deviceListRcy.apply {
            // Disables the RecyclerView's own horizontal scrolling; the strip is moved only
            // through the enclosing deviceListHsv, which the changeLjbFragmentUi observer scrolls
            // with scrollTo.
            layoutManager = object : LinearLayoutManager(this@LjbAccFragment.context, RecyclerView.HORIZONTAL, false) {
                override fun canScrollHorizontally(): Boolean {
                    return false
                }

            }
            // Zero change duration and no change animations let the notifyItemChanged calls from
            // onRefreshDevicesStatus redraw an item in place without a cross-fade.
            itemAnimator?.setChangeDuration(0L)
            (itemAnimator as? SimpleItemAnimator)?.setSupportsChangeAnimations(false)
            // The adapter is stored on the view model so it can refill the list; a tap passes the
            // tapped bean with true to execLjbDeviceClick, the same call onPsPortalAccDevEvent
            // uses to select a device.
            mVM.mainDevicesAdapter = BindDevicesAdapter().apply {
                //设置item点击事件
                setOnItemClickListener { _, _, position ->
                    mVM.execLjbDeviceClick(getItem(position), true)
                }
            }
            adapter = mVM.mainDevicesAdapter
        }
    }

    /**
     * 网络状态变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onNetworkStatusEvent(event: NetworkStatusEvent) {
        // Builds a log and call tag such as "<class name>(true)" followed by callTag, or by
        // nothing when callTag is null; handleNetworkStatusEvent uses it only as a tag, never to
        // branch.
        handleNetworkStatusEvent("${NetworkStatusEvent::class.java.name}(${event.isConnect})${event.callTag ?: ""}")
    }

    /**
     * 设备解绑后重新加载设备
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onUnbindEvent(event: UnbindEvent) {
        //关闭可能存在的绑定说明弹窗
        CommonDialog.dismissDialog(LjbV3BottomDialog::class.java.name)
        // Reloads the device list with the event class name as the call tag, so a removed device
        // disappears from the strip and its page set.
        mVM.loadMainFirmwareDevice("${UnbindEvent::class.java.name}")
    }

    /**
     * 帐号存在后台变更的情况需要重新刷新设备信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onAccountExpirationEvent(event: AccountExpirationEvent) {
        // Reloads with a fixed tag whenever the account changed on the server side.
        mVM.loadMainFirmwareDevice("AccountExpiration")
    }

    /**
     * 绑定新设备成功后需要重新刷新首页设备信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onBindDeviceSuccessEvent(event: BindDeviceSuccessEvent) {
        // Reload receives the newly bound device model as well; the dialog below is then shown
        // only for V3-or-later, non-plugin devices, and is skipped when there is no MainActivity
        // to host it.
        mVM.loadMainFirmwareDevice("${BindDeviceSuccessEvent::class.java.name}", event.deviceUdpModel)
        //V3及以上且非插件类型的设备绑定成功后弹出说明框
        val deviceUdpModel = event.deviceUdpModel
        if (null != deviceUdpModel && deviceUdpModel.isOlBoxV3Up && !deviceUdpModel.isPluginType) {
            if (null == MainActivity.mainActivity) {
                return
            }
            CommonDialog.showDialog(LjbV3BottomDialog(MainActivity.mainActivity!!),
                LjbV3BottomDialog::class.java.name,
                true, true, activity = MainActivity.mainActivity)
        }

    }

    /**
     * 接受到刷新设备状态的消息需要更新设备状态列表
     */
    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onRefreshDevicesStatus(event: RefreshDevicesStatus) {
        // Events without a device bean are ignored.
        val deviceBean = event.deviceBean ?: return
        if (deviceBean.isSteamDeck) {
            //SteamDeck设备不刷新
            return
        }
        // indexOf matches by the bean's equals; a device not in mainDeviceList gives -1, and no
        // item is refreshed.
        val index = mVM.mainDeviceList.indexOf(deviceBean)
        if (-1 != index) {
            mVM.mainDevicesAdapter?.notifyItemChanged(index)
        }
    }

    /**
     * 接受到消息需要重新获取设备展示流程
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onOpMsgEvent(msgEvent: MsgOperationEvent) {
        // Dispatches on the message flag; flags not listed fall to the empty else branch and are
        // ignored.
        when (msgEvent.flag) {
            MsgOperationEvent.MsgShowLjbHostAdTips -> {
                //显示最新消息浮窗
                MsgFloatManager.instance.showLatestMsg(activity, true, mBinding.noticeLjbTipFy)
            }

            MsgOperationEvent.MsgAppTopViewShowHide -> {
                //硬件升级引导区域的进度动画
                ViewUtils.startLoadingAnimation(
                    context = context,
                    mKeepAwardProgressView = mBinding.hardwareUpgradeGuide.contentLayout,
                    progressSpeed = if (true == msgEvent.paramBoolean) 45.0f else 15.0f
                )
            }

            // Matched as a literal flag value alongside the named constants.
            9 -> {
                //服务端设备MAC更新后重新加载设备
                mVM.loadMainFirmwareDevice("ServerDevMacUpdate")
            }

            //退出登录后重新加载设备
            MsgOperationEvent.MsgLogoutEventInfo -> mVM.loadMainFirmwareDevice("LogoutCompleted")

            // Hardware setting changes and firmware update success share one reload with the same
            // tag.
            MsgOperationEvent.MsgLjbHardWareSetChange,
            MsgOperationEvent.MsgLjbFirewareUpdateSuccess,
            -> {
                mVM.loadMainFirmwareDevice("LjbHardWareSetChange")
            }

            MsgOperationEvent.MsgExtranetMqttChanged -> {
                // Goes through the same disconnect-and-recheck path as a system network change,
                // with the MQTT flag value recorded in the tag.
                handleNetworkStatusEvent("MsgExtranetMqttChanged(${msgEvent.paramBoolean})")
            }
            MsgOperationEvent.MsgGetSystemConfigFinish -> {
                //显示硬件升级引导
                AccManager.instance.showHardwareUpgradeGuide(mBinding.hardwareUpgradeGuide.contentLayout, mBinding.hardwareUpgradeGuide.hintText)
            }
            else -> {}
        }
    }

    @SuppressLint("CheckResult")
    override fun initObservers() {
        super.initObservers()
        // Reloads devices after login; the returned subscription is not kept, and its lifetime is
        // tied to the owner passed as this.
        RxBus.get().toEventStream(this, LoginSuccessEvent::class.java).subscribe {
            mVM.loadMainFirmwareDevice("LoginSuccess")
        }
        // A true value shows the grey add icon and the color_B6 text; false or null shows the
        // normal icon and color_B4.
        mVM.maxDeviceNum.observe(this) {
            if (it == true) {
                mBinding.addDeviceIcon.setImageResource(R.drawable.add_ic_gray)
                mBinding.addDeviceText.setTextColor(ColorUtils.getColor(R.color.color_B6))
            } else {
                mBinding.addDeviceIcon.setImageResource(R.drawable.add_ic)
                mBinding.addDeviceText.setTextColor(ColorUtils.getColor(R.color.color_B4))
            }
        }
        mVM.changeHomeStateType.observe(this) {
            it ?: return@observe
            changeLjbHomePageState(it)
        }
        mVM.preRenderLjbFragment.observe(this) {
            // With no devices there is nothing to pre-render, so the load does not continue from
            // here.
            if (mVM.mainDeviceList.isEmpty()) {
                return@observe
            }
            //重置标记，使切换设备完成后重新滑动一次列表
            mBinding.deviceListHsv.tag = null
            // The latch is sized with the number of pages this pass creates, set before the
            // transaction commits. The trailing block's it is the value observed above, handed on
            // to loadMainFirmwareDeviceContinue after the pages are queued.
            preRenderLjbFragment(newCreateCallback = { newCount ->
                AccLogUtil.logLongMessage("=========preRenderLjbFragment=========>newCount:${newCount}")
                DeviceManager.renderDevPageOkLatch = CountDownLatch(newCount)
            }) {
                mVM.loadMainFirmwareDeviceContinue(it)
            }
        }
        mVM.changeLjbFragmentUi.observe(this) { flag ->
            if (flag.isNullOrBlank()) {
                return@observe
            }
            changeLjbFragmentEvent(flag) {
                //只滑动一次设备列表到当前设备位置
                if (null == mBinding.deviceListHsv.tag) {
                    // Any non-null tag marks the scroll as done until preRenderLjbFragment clears
                    // it; this here is the fragment, because the callback lambda has no receiver.
                    mBinding.deviceListHsv.tag = this::class.java.simpleName
                    AccLogUtil.runDelayedAfterLoading(1500L) {
                        val arrayList = mVM.mainDeviceList
                        // If no device has this flag, firstOrNull gives null, indexOf(null) gives
                        // -1, and finalPosition stays negative, so nothing scrolls.
                        val index = arrayList.indexOf(arrayList.firstOrNull {
                            it.curDeviceFlag == flag
                        })
                        val steamDeckNum = arrayList.count { loop ->
                            loop.isSteamDeck
                        }
                        // Every SteamDeck entry is subtracted wherever it sits. Example: the list
                        // [SteamDeck, A, B] with B selected gives index 2 minus 1, so position 1
                        // and a scroll of 152dp, one item width per position.
                        val finalPosition = if (steamDeckNum > 0) {
                            index - steamDeckNum
                        } else {
                            index
                        }
                        if (finalPosition >= 0) {
                            mBinding.deviceListHsv.scrollTo(ViewUtils.dpToPx(context, 152f) * finalPosition, 0)
                        }
                    }
                }
            }
        }
        mBinding.addDeviceBtn.bindSingleClick {
            // The cast assumes the fragment is attached; activity is null after detach.
            AppHelper.openBindPage(activity as Activity)
        }
        mBinding.deviceSettingBtn.animateClickScale {
            //进入设备设置管理
            Router.newIntent(activity)
                .to(DeviceSettingManagerActivity::class.java)
                .launch()
        }

    }

    /**
     * MultiStateView the base class drives; changeLjbHomePageState installs the custom, loading
     * and error views on it.
     */
    override fun provideMultiStateView(): MultiStateView {
        return mBinding.multiStateHomeV
    }

    /**
     *  Fragment可见后进行操作
     */
    override fun onSupportVisible() {
        // Each time the page becomes visible, the MsgShowLjbHostAdTips branch of onOpMsgEvent
        // refreshes the message float, score popups resume, and the cached settings device is
        // cleared.
        super.onSupportVisible()
        //发送可见事件以刷新最新消息浮窗
        post(MsgOperationEvent(MsgOperationEvent.MsgShowLjbHostAdTips))
        ScorePopupManager.instance.resume()
        DeviceManager.clearCacheSettingDevice()
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        // Pairs with resume in onSupportVisible so popups stop while the page is hidden.
        ScorePopupManager.instance.pause()
    }


    override fun onDestroy() {
        super.onDestroy()
        // The child-page map is shared through DeviceManager, so clearing it on destroy keeps a
        // new instance of this fragment from showing or hiding pages that belonged to this one.
        DeviceManager.mainDeviceFragments.clear()
    }

    /**
     * 执行普通设备点击，切换界面UI
     */
    private fun changeLjbFragmentEvent(showFragmentFlag: String, finishCallback: (() -> Unit)? = null) {
        // Walks only the flags already in mainDeviceFragments. A flag never registered, for
        // example by preRenderLjbFragment, is never created here, but a registered flag whose
        // value is null gets a new page. In one transaction the matching page is shown and all the
        // others are hidden.
        try {
            AccLogUtil.logLongMessage("=========changeLjbFragmentEvent=====${mVM.mainDeviceList.size}==>${DeviceManager.mainDeviceFragments.size}" +
                    "==>showFragmentFlag:${showFragmentFlag}")
            // 开启Fragment事务
            childFragmentManager.beginTransaction().apply {
                DeviceManager.mainDeviceFragments.keys.forEach { fragmentFlag ->
                    val dev = DeviceManager.getCurLjbDeviceBean(fragmentFlag)
                    if (null != dev && true == dev.isSteamDeck) {
                        //steamDeck忽略
                        return@forEach
                    }
                    val fragment = DeviceManager.mainDeviceFragments[fragmentFlag]
                    if (fragmentFlag == showFragmentFlag) {
                        //-----显示当前的Fragment----
                        if (null == fragment) {
                            //----创建当前的Fragment----
                            val newFragment = LjbDeviceFragment()
                            //传递设备标识
                            val bundle = Bundle()
                            // Same argument key preRenderLjbFragment uses, so both paths build
                            // pages that read the same device flag.
                            bundle.putString("PAGE_CUR_BOX_DEVICE_FLAG", fragmentFlag)
                            newFragment.arguments = bundle
                            add(R.id.ljbContentFy, newFragment)
                            // Overwrites the value of a key that already exists, so the key set
                            // being iterated does not grow.
                            DeviceManager.mainDeviceFragments[fragmentFlag] = newFragment
                        } else {
                            show(fragment)
                        }
                    } else {
                        if (null != fragment) {
                            //-----隐藏非当前的Fragment----
                            hide(fragment)
                        }
                    }
                }
                commit()
                // commit only schedules the transaction, so the callback runs before the shown
                // page is attached or visible; the scroll it starts is itself delayed.
                finishCallback?.invoke()
            }
        } catch (e: Exception) {
            e.logException("changeLjbFragmentEvent")
        }

    }

    /**
     * 预渲染所有设备页面（新建的页面先隐藏）
     */
    private fun preRenderLjbFragment(newCreateCallback: (newCount: Int) -> Unit, finishCallback: (() -> Unit)) {
        // Creates a page for each non-SteamDeck device that has none, adds it and hides it at
        // once, so the pages exist ahead of time and changeLjbFragmentEvent only has to show one.
        // SteamDeck devices are passed to the SteamDeck page's own pre-render, whose callback adds
        // to the same count.
        try {
            val lastDevFlagList = ArrayList<String>()
            var needNewCount = 0
            childFragmentManager.beginTransaction().apply {
                mVM.mainDeviceList.forEach { device ->
                    val newFragmentFlag = device.curDeviceFlag
                    if (device.isSteamDeck) {
                        //----SteamDeck设备交由SteamDeck页面预渲染----
                        val fragment = MainActivity.mainActivity?.accFragmentInstance()?.steamDeckFragmentInstance()
                        fragment?.preRenderSteamDeckFragment(newFragmentFlag) {
                            // Adds to the count only when the SteamDeck page calls back; the total
                            // is read by newCreateCallback below.
                            needNewCount++
                        }
                    } else {
                        val oldFragment = DeviceManager.mainDeviceFragments[newFragmentFlag]
                        if (null == oldFragment) {
                            //----创建当前的Fragment----
                            val newFragment = LjbDeviceFragment().apply {
                                needNewCount++
                                //传递设备标识
                                val bundle = Bundle()
                                bundle.putString("PAGE_CUR_BOX_DEVICE_FLAG", newFragmentFlag)
                                arguments = bundle
                            }
                            AccLogUtil.logLongMessage("=========preRenderLjbFragment=========>newFragmentFlag:${newFragmentFlag}")
                            add(R.id.ljbContentFy, newFragment)
                            // Added and hidden in the same transaction, so the new page is never
                            // shown until selected.
                            hide(newFragment)
                            DeviceManager.mainDeviceFragments[newFragmentFlag] = newFragment
                        }
                        // Collects every non-SteamDeck flag, new or existing; here it only feeds
                        // the size in the log below.
                        lastDevFlagList.add(newFragmentFlag)
                    }
                }
                // Called before commit with the final count; with zero new pages the latch created
                // in the observer starts at zero.
                newCreateCallback.invoke(needNewCount)
                AccLogUtil.logLongMessage("=========preRenderLjbFragment=====${mVM.mainDeviceList.size}" +
                        "====>lastDevFlagList:${lastDevFlagList.size}" +
                        "====>needNewCount:${needNewCount}" +
                        "====>mainDeviceFragments:${DeviceManager.mainDeviceFragments.size}")
                commit()
            }
        } catch (e: Exception) {
            e.logException("preRenderLjbFragment")
        }
        // Outside the try, so the load continues even when building the transaction throws.
        finishCallback.invoke()

    }


    /**
     * 刷新设备列表
     */
    @SuppressLint("NotifyDataSetChanged")
    fun notifyDevAdapterChanged() = mVM.mainDevicesAdapter?.notifyDataSetChanged()

    /**
     * 判断是否有设备
     */
    fun isHasLjbDevices(): Boolean {
        return provideMultiStateView().c()
    }

    /**
     * Every state except LoadBoxOk hides the strip and title and inflates a new view into the
     * MultiStateView. The SteamDeck page is told there are SteamDeck devices only in the unbound
     * and OK states, and only when mainDeviceList holds one; loading and error always pass false.
     */
    private fun changeLjbHomePageState(needChangeHomeStateType: HomeStateType) {
        AccLogUtil.logLongMessage("====changeLjbHomePageState======needChangeHomeStateType:${needChangeHomeStateType}")
        val stateInfo = provideMultiStateView()
        when (needChangeHomeStateType) {
            HomeStateType.UnBindBox -> {
                mBinding.deviceListHsv.setVisible(false)
                mBinding.ljbTitleFy.setVisible(false)
                val errorView = LjbDevUnbindBinding.inflate(layoutInflater).apply {
                    goToBindDevButton.animateClickScale {
                        AppHelper.openBindPage(activity as Activity)
                    }
                    supportDevText.animateClickScale {
                        WebUtils.openWebPage(activity, "https://www.vendor.example/games/49566.html", "")
                    }
                }.root
                // UnBindBox and LoadBoxErr both use the CUSTOM slot, so whichever state came last
                // replaces the other's view.
                stateInfo.setViewForState(errorView, MultiStateView.ViewState.CUSTOM)
                mVM.updatePageState(MultiStateView.ViewState.CUSTOM)
                MainActivity.mainActivity?.accFragmentInstance()?.steamDeckFragmentInstance()
                    ?.changeSteamDeckState(mVM.mainDeviceList.any {
                        it.isSteamDeck
                    })
            }

            HomeStateType.LoadingBox -> {
                mBinding.deviceListHsv.setVisible(false)
                mBinding.ljbTitleFy.setVisible(false)
                val loadingView = LoadingStateBinding.inflate(layoutInflater).apply {
                    // A fresh loading view and animation are created each time this state is
                    // entered.
                    ViewUtils.startLoadingAnimation(context = activity, mKeepAwardProgressView = loadingFrame, maxProgress = 100.0f)
                }.root
                stateInfo.setViewForState(loadingView, MultiStateView.ViewState.LOADING)
                mVM.updatePageState(MultiStateView.ViewState.LOADING)
                MainActivity.mainActivity?.accFragmentInstance()?.steamDeckFragmentInstance()
                    ?.changeSteamDeckState(false)

            }

            HomeStateType.LoadBoxErr -> {
                mBinding.deviceListHsv.setVisible(false)
                mBinding.ljbTitleFy.setVisible(false)
                val errorView = LayoutStateLjbDevLoaderrBinding.inflate(layoutInflater).apply {
                    retryButton.animateClickScale {
                        // Retry runs the normal load with its own tag.
                        mVM.loadMainFirmwareDevice("RetryLoadDevBtn")
                    }
                    // The underline flag is added to the existing paint flags.
                    setNetworkText.paint.flags = setNetworkText.paint.flags or Paint.UNDERLINE_TEXT_FLAG
                    setNetworkText.bindSingleClick {
                        // The loading dialog is closed on the UI thread in each branch below that
                        // reaches it.
                        ViewUtils.showLoadingDialog(ActivityUtils.getTopActivity())
                        DeviceManager.checkBoxNetwork({
                            // Supplies the current home state as checkBoxNetwork reads it, rather
                            // than a value captured when the button was built.
                            mVM.changeHomeStateType.value
                        }) { isBoxWifi, _, firstDevice ->
                            AccLogUtil.logLongMessage("======HomeStateType.LoadBoxErr==>isBoxWifi: $isBoxWifi==>isPluginType: ${firstDevice?.isPluginType}==>${mVM.changeHomeStateType.value}")
                            // A null firstDevice also passes the plugin check, so it is caught
                            // here and nothing further runs for it.
                            if (isBoxWifi && firstDevice?.isPluginType != true) {
                                if (null == firstDevice) {
                                    return@checkBoxNetwork
                                }
                                val paths = MqttDataProcessing.MqttTopicEnum.TOPIC_DEV_FIRMWARE_VERSION_GET.topic
                                // Asks the device for its firmware version over MQTT before
                                // opening its network settings.
                                firstDevice.sendMessage(paths, true, 5, callBack = object : MqttCallBack {
                                    override fun result(isOk: Boolean, result: String?) {
                                        if (isOk) {
                                            //成功时缓存固件版本信息
                                            DeviceManager.cacheDeviceVersionInfo(firstDevice, result)
                                        }
                                        // Parses the result even when isOk is false; a result that
                                        // does not parse to a VersionModel skips the update check.
                                        val versionModel = JsonUtil.fromJson(result, VersionModel::class.java)
                                        if (versionModel != null) {
                                            firstDevice.checkUpdateVersionModel(versionModel)
                                        }
                                        //在UI线程关闭加载弹窗
                                        ActivityUtils.getTopActivity().runOnUiThread {
                                            //关闭转圈弹窗
                                            ViewUtils.dismissLoadingDialog()
                                        }
                                        // Runs inside the MQTT callback once the reply or failure
                                        // arrives, whatever the outcome.
                                        AppHelper.openDeviceNetworkSetting(firstDevice)
                                    }
                                })
                            } else {
                                // The Wi-Fi path, for a plugin device or when the box is not on
                                // Wi-Fi, goes straight to the phone's system Wi-Fi settings.
                                ActivityUtils.getTopActivity().runOnUiThread {
                                    //关闭转圈弹窗
                                    ViewUtils.dismissLoadingDialog()
                                }
                                //直接跳手机的wifi设置页面
                                startActivity(Intent(
                                    Settings.ACTION_WIFI_SETTINGS))
                            }
                        }
                    }
                }.root
                stateInfo.setViewForState(errorView, MultiStateView.ViewState.CUSTOM)
                mVM.updatePageState(MultiStateView.ViewState.CUSTOM)
                MainActivity.mainActivity?.accFragmentInstance()?.steamDeckFragmentInstance()
                    ?.changeSteamDeckState(false)
            }

            HomeStateType.LoadBoxOk -> {
                // No view is installed for CONTENT; the layout's own content shows, with the strip
                // and title made visible.
                mVM.updatePageState(MultiStateView.ViewState.CONTENT)
                mBinding.deviceListHsv.setVisible(true)
                mBinding.ljbTitleFy.setVisible(true)

                // Shown here as well as on MsgGetSystemConfigFinish, so the guide appears
                // whichever arrives last.
                AccManager.instance.showHardwareUpgradeGuide(mBinding.hardwareUpgradeGuide.contentLayout, mBinding.hardwareUpgradeGuide.hintText)
                MainActivity.mainActivity?.accFragmentInstance()?.steamDeckFragmentInstance()
                    ?.changeSteamDeckState(mVM.mainDeviceList.any {
                        it.isSteamDeck
                    })
            }
        }
    }

    /**
     * 处理网络事件操作
     */
    private fun handleNetworkStatusEvent(callFlag: String) {
        AccLogUtil.logLongMessage("====handleNetworkStatusEvent======callFlag:${callFlag}")
        // With bound devices, all local connections drop and firmware update info is cleared, then
        // internet access is re-checked. Without any, a full reload runs with the same tag.
        if (DeviceManager.hasBindDevices()) {
            //断开所有设备的本地连接
            DeviceManager.execAllDeviceLocalDisconnect(callFlag)
            //清空固件升级信息
            DeviceManager.allDeviceList.forEach {
                it.fwUpdateModel = null
            }
            //检测外网是否可用并更新设备状态
            NetworkHelper.checkInternetAccess { isInternetAccess, isTimeOut ->
                if (isTimeOut) {
                    //检测超时则所有设备标记为失败
                    DeviceManager.allDeviceList.forEach {
                        it.updateLedStatus(LedColorModel(LjbDevStatus.LJB_FAIL.ledColor))
                    }
                } else if (!isInternetAccess) {
                    //无法访问外网时，非本地直连的设备标记为失败并显示无网络页面
                    DeviceManager.allDeviceList.forEach {
                        if (!it.localConnect) {
                            it.updateLedStatus(LedColorModel(LjbDevStatus.LJB_FAIL.ledColor))
                            val pageUi = DeviceManager.getLjbDeviceFragment(it.curDeviceFlag)
                            pageUi?.mVM?.updatePageState(MultiStateView.ViewState.NoNet)
                        }
                    }
                }
                post(MsgOperationEvent(MsgOperationEvent.MsgRefreshP2pStreamStatusList, paramString = "handleNetworkStatusEvent"))
            }
            // Runs after checkInternetAccess returns, whatever its callback later decides,
            // continuing with the current device bean.
            mVM.loadMainFirmwareDeviceContinue(DeviceManager.getCurLjbDeviceBean())
        } else {
            //未绑定设备时重新加载设备
            mVM.loadMainFirmwareDevice(callFlag)
        }
    }

    /**
     * PS Portal 设备事件：切换到对应设备并进入详情页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onPsPortalAccDevEvent(event: PsPortalAccDevEvent) {
        // Scans every device page for an online game host whose origin device shares the event's
        // curDevFlag. A match selects that device as a tap would, then selects the game host, and
        // opens the details page only when that selection returns true.
        DeviceManager.mainDeviceFragments.entries.forEach {
            val fragment = it.value
            val curDev = fragment?.onlineGameHostList
            if (null != fragment && null != curDev
                && curDev.any {
                    // The match is by curDevFlag. A host whose flag resolves to null never
                    // matches.
                    null != it?.originDev?.curDevFlag && it?.originDev?.curDevFlag == event.dev.originDev?.curDevFlag
                }
            ) {
                val curLjbDeviceBean = DeviceManager.getCurLjbDeviceBean(fragment.mVM.curDeviceFlag)
                // Resolves the bean from the page's own flag, so the strip selection follows the
                // page that holds the host.
                mVM.execLjbDeviceClick(curLjbDeviceBean, true)
                if (fragment.changeSelectedGameDevice(event.dev, "ManualSelectedGameDevice")) {
                    //选定游戏设备后直接进入详情页面
                    Router.newIntent(activity)
                        .to(BoxAccDetailsActivity::class.java)
                        .putString("PAGE_ENTER_TAG", "HOTSPOT_PS_PORTAL_STREAMING_DEVICE_FLAG")
                        .launch()
                }
            }
        }
    }
}
