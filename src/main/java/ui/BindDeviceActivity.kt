/*
 * Runs the device-binding screen as a chain of steps driven by LjbBindManager. initData starts a
 * search. MQTT replies for the selected device are passed to the manager, which answers with
 * BindState events on the event bus. onBindStatus turns each state into title texts, a four-slot
 * progress list drawn through the presenter, and a choice among three bottom buttons. Some states
 * show an end result with a retry button, while others only call the manager's next request, whose
 * reply comes back through the same two handlers.
 */
package ui

import android.os.Bundle
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ext.setVisible

import com.android.puy.puymvpjava.mvp.XActivity

import navigation.ActivityNavigator

import events.FinishBindDevicePageEvent
import events.LedColorEvent
import events.RetryBindDeviceEvent

import android.widget.LinearLayout
import android.widget.TextView

import models.LjbSwlinkDataBean
import models.NetBootprotoModel
import models.NetTypeCheckModel

import mqtt.DeviceManager
import mqtt.model.BaseMqttDataBean
import mqtt.udp.UdpUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import presents.BindDevicePresenter

import ui.setting4pro.network.bean.NetworkTypeGetBean

import app.settings.AppConstants
import utils.AppUtils
import utils.DialogManager
import utils.LjbBindManager
import utils.bindSingleClick

import views.ButtonStatusView

import com.qeeyou.apps.android.onlinetreasure.R

class BindDeviceActivity : XActivity<BindDevicePresenter>(), ButtonStatusView {
    /**
     * Each view is found lazily on first access, so none of these fields may be read before the
     * layout from getLayoutId has been set.
     */
    private val back by lazy { findViewById<RelativeLayout>(R.id.back) }
    private val goBuyLjbLyt by lazy { findViewById<LinearLayout>(R.id.goBuyLjbLyt) }
    private val goBuyLjbT by lazy { findViewById<TextView>(R.id.goBuyLjbT) }
    private val textTitleOne by lazy { findViewById<TextView>(R.id.textTitleOne) }
    private val textTitleTwo by lazy { findViewById<TextView>(R.id.textTitleTwo) }
    private val text_next by lazy { findViewById<TextView>(R.id.text_next) }
    private val text_no_enable by lazy { findViewById<TextView>(R.id.text_no_enable) }
    private val text_rest by lazy { findViewById<TextView>(R.id.text_rest) }
    override fun getLayoutId(): Int {
        return R.layout.activity_bind_device
    }

    override fun initData(savedInstanceState: Bundle?) {
        initStatusBar(R.id.rel_title, true, com.puy.updateapp.R.color.white)
        // Shows only the waiting text until the first BindState arrives, so neither retry nor next
        // can be tapped during the search.
        setButtonStatus(BindDeviceActivity.ButtonStatus.WAIT)
        // UDP broadcasts are stopped before finishing, so a search started here does not keep
        // broadcasting after the user leaves the page.
        findViewById<RelativeLayout>(R.id.back).setOnClickListener {
            UdpUtils.stopAllUdp() //停止掉UDP广播消息
            finish()
        }
        p.observeLoginSuccess(context)
        findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(this@BindDeviceActivity.context)
            adapter = p.initLineAdapter()
        }
        // The button goes back to WAIT before the search restarts, which hides the retry button so
        // one search cannot be started twice by repeated taps.
        text_rest.bindSingleClick({
            setButtonStatus(BindDeviceActivity.ButtonStatus.WAIT)
            LjbBindManager.obtain().startSearchLjb()
        })
        text_next.bindSingleClick({
            ActivityNavigator.newIntent(context).to(BindDeviceSuccessActivity::class.java).launch()
        })

        // The post delays the first search until after initData returns on the main thread, so the
        // click handlers and adapter are already in place when the first states arrive.
        text_no_enable.post {
            setButtonStatus(BindDeviceActivity.ButtonStatus.WAIT)
            LjbBindManager.obtain().startSearchLjb()
        }
        goBuyLjbT.bindSingleClick({
            AppUtils.openX1ProShopping(this)
        })

        AppUtils.getPrivateParams(
            this,
            "netdet_uv"
        )
    }


    /**
     * Messages for any device other than DeviceManager.setBothDeviceBean are dropped. Each kept
     * type goes to one manager callback, except NetTypeCheckModel, which is given to the init
     * check first and then to the wired check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBaseMqttDataBean(data: BaseMqttDataBean) {
        if (!data.isCurrentDevice(DeviceManager.setBothDeviceBean)) return

        //接收到mqtt 信息回调
        AppUtils.logLongMessage(
            "===" + this + "====received===>onBaseDevBeanEvent: " +
                    data.javaClass.simpleName
        )

        if (data is LedColorEvent) {
            LjbBindManager.obtain().onLedColor(data.ledColorModel)
        } else if (data is NetTypeCheckModel) {
            LjbBindManager.obtain().onInitCheck(data)
            LjbBindManager.obtain().onWiredCheck(data)
        } else if (data is LjbSwlinkDataBean) {
            LjbBindManager.obtain().onSwlinkData(data)
        }else if (data is NetBootprotoModel) {
            LjbBindManager.obtain().onBootproto(data)
        }else if (data is NetworkTypeGetBean) {
            LjbBindManager.obtain().onNetworkType(data)
        }
    }


    /**
     * The four updateLineStatus arguments are per-slot codes. In this method every call with a 3
     * comes with RETRY, 2 marks the slot being worked on (for example searchLjb gives 2,0,0,0),
     * and setButtonStatus(NEXT) sets all four to 1. The presenter is reached through p?, so if it
     * is null the list update is skipped and the rest of the branch still runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindStatus(event: LjbBindManager.BindState) {
        AppUtils.logLongMessage("BindStatus $event(${AppConstants.ConnectionType.BIND})")
        when (event) {
            LjbBindManager.BindState.searchLjb -> {//搜索LJB中
                textTitleOne.text = getString(R.string.text_bind_title_one_1)
                textTitleTwo.text = getString(R.string.text_bind_title_two_1)
                goBuyLjbLyt.setVisible(false)

                p?.updateLineStatus(2, 0, 0, 0)
                setButtonStatus(BindDeviceActivity.ButtonStatus.WAIT)
            }
            LjbBindManager.BindState.searchLjbFail -> {
                textTitleOne.text = getString(R.string.text_bind_title_one_2)
                textTitleTwo.text = getString(R.string.text_bind_title_two_2)
                goBuyLjbLyt.setVisible(true)

                p?.updateLineStatus(3, 0, 0, 0)
                setButtonStatus(BindDeviceActivity.ButtonStatus.RETRY)
            }
            // Shows the same progress as isConnectWifi but starts no request, so the flow
            // continues only when the manager posts a later state.
            LjbBindManager.BindState.checkLjbWifiConnect->{
                p?.updateLineStatus(1, 2, 0, 0)
            }

            LjbBindManager.BindState.noFindDevice->{

                textTitleOne.text = getString(R.string.text_bind_title_one_7)
                textTitleTwo.text = getString(R.string.text_bind_title_two_7)
                goBuyLjbLyt.setVisible(false)


                p?.updateLineStatus(1, 3, 0, 0)
                setButtonStatus(BindDeviceActivity.ButtonStatus.RETRY)
            }
            // The LED colour reply comes back as a LedColorEvent in onBaseMqttDataBean, which
            // passes it to the manager to decide the next state.
            LjbBindManager.BindState.isConnectWifi -> {
                p?.updateLineStatus(1, 2, 0, 0)
                LjbBindManager.obtain().requestLedColor()
            }
            // Uses the same titles and progress as searchLjbFail, and also shows a dialog. Its
            // first callback is empty, so dismissing it leaves the RETRY button. Its second
            // callback restarts the search at once.
            LjbBindManager.BindState.noConnectWifi -> {
                textTitleOne.text = getString(R.string.text_bind_title_one_2)
                textTitleTwo.text = getString(R.string.text_bind_title_two_2)
                goBuyLjbLyt.setVisible(true)


                p?.updateLineStatus(3, 0, 0, 0)
                setButtonStatus(BindDeviceActivity.ButtonStatus.RETRY)
                DialogManager.getInstance().showNoFindDevice(context,{

                },{
                    setButtonStatus(BindDeviceActivity.ButtonStatus.WAIT)
                    LjbBindManager.obtain().startSearchLjb()
                })
            }
            LjbBindManager.BindState.alreadyBindLjb -> {//LJB 已经被绑定
                textTitleOne.text = getString(R.string.text_bind_title_two_9)
                textTitleTwo.text = getString(R.string.text_bind_title_two_10)
                goBuyLjbLyt.setVisible(false)


                p?.updateLineStatus(3, 0, 0, 0)
                setButtonStatus(BindDeviceActivity.ButtonStatus.RETRY)
            }
            // The device is online, so the next step asks the manager to check login. Its result
            // is expected as another BindState such as noLogin or bindLjb.
            LjbBindManager.BindState.isInternetConnectivity -> {//LJB 已经联网
                p?.updateLineStatus(1, 1, 1, 2)
                LjbBindManager.obtain().checkLogin()
            }
            // Asks for the device's network status, which leads to isInitNetWork or noInitNetWork
            // and from there to a page change through the manager.
            LjbBindManager.BindState.noInternetConnectivity -> {//LJB 未联网
                p?.updateLineStatus(1, 1, 2, 0)
                LjbBindManager.obtain().requestNetworkStatus()
            }
            LjbBindManager.BindState.isInitNetWork -> {
                LjbBindManager.obtain().jumpLjbNotNetwork()
            }
            LjbBindManager.BindState.noInitNetWork -> {
                LjbBindManager.obtain().jumpSelectNetworkType()
            }

            // A plugged cable moves on to reading the WAN config, whose reply is routed through
            // onBaseMqttDataBean, for example as NetBootprotoModel.
            LjbBindManager.BindState.ljbCableUp -> {
                LjbBindManager.obtain().requestWanConfig()
            }
            LjbBindManager.BindState.ljbCableDown -> {
                LjbBindManager.obtain().jumpCableNotPlugged()
            }

            // With DHCP the whole search is restarted rather than continued from this step, so the
            // flow begins again at searchLjb.
            LjbBindManager.BindState.dhcp -> {
                setButtonStatus(ButtonStatus.WAIT)
                LjbBindManager.obtain().startSearchLjb()
            }

            LjbBindManager.BindState.staticIP -> {
                LjbBindManager.obtain().openStaticIp()
            }

            // This state leaves goBuyLjbLyt as the previous state set it, unlike the other result
            // states, which set it explicitly.
            LjbBindManager.BindState.pppoe -> {
                textTitleOne.text = getString(R.string.text_bind_title_one_5)
                textTitleTwo.text = getString(R.string.text_bind_title_two_3)

                p?.updateLineStatus(3, 0, 0, 0)
                setButtonStatus(BindDeviceActivity.ButtonStatus.RETRY)
            }
            // Binding itself is done by the presenter, and this branch only marks the last slot as
            // in progress.
            LjbBindManager.BindState.bindLjb -> {//LJB 正在进行绑定
                p?.updateLineStatus(1, 1, 1, 2)
                p?.bindDevice()
            }
            LjbBindManager.BindState.noLogin -> {//LJB 未登录
                textTitleOne.text = getString(R.string.text_bind_title_one_4)
                textTitleTwo.text = getString(R.string.text_bind_title_two_4)
                goBuyLjbLyt.setVisible(false)

                p?.updateLineStatus(1, 1, 1, 3)
                setButtonStatus(BindDeviceActivity.ButtonStatus.RETRY)
            }
            LjbBindManager.BindState.jumpPage -> {
                textTitleOne.text = getString(R.string.text_bind_title_one_3)
                textTitleTwo.text = getString(R.string.text_bind_title_two_3)
                goBuyLjbLyt.setVisible(false)

                p?.updateLineStatus(1, 1, 3, 0)
                setButtonStatus(BindDeviceActivity.ButtonStatus.RETRY)
            }
            LjbBindManager.BindState.noBindLjb -> {
                textTitleOne.text = getString(R.string.text_bind_title_one_5)
                textTitleTwo.text = getString(R.string.text_bind_title_two_3)
                goBuyLjbLyt.setVisible(false)

                p?.updateLineStatus(1, 1, 1, 3)
                setButtonStatus(BindDeviceActivity.ButtonStatus.RETRY)
            }
            LjbBindManager.BindState.checkWiredConnect -> {

                p?.updateLineStatus(1, 1, 2, 0)
            }
            else -> {}
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFinishBindDevicePageEvent(event: FinishBindDevicePageEvent){
        finish()
    }


    /**
     * Has the same effect as tapping text_rest, so another page can restart the search through the
     * bus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRetryBindDeviceEvent(event:RetryBindDeviceEvent){
        setButtonStatus(ButtonStatus.WAIT)
        LjbBindManager.obtain().startSearchLjb()
    }


    /**
     * Exactly one of the three bottom buttons is visible after each call. WAIT is set before every
     * restarted search in this class, and every failure branch of onBindStatus sets RETRY.
     */
    override fun setButtonStatus(type: BindDeviceActivity.ButtonStatus) {
        when (type) {
            BindDeviceActivity.ButtonStatus.RETRY -> {
                text_rest.setVisible(true)
                text_no_enable.setVisible(false)
                text_next.setVisible(false)
            }
            BindDeviceActivity.ButtonStatus.WAIT -> {//绑定过程中
                text_rest.setVisible(false)
                text_no_enable.setVisible(true)
                text_next.setVisible(false)
            }
            BindDeviceActivity.ButtonStatus.NEXT -> {//绑定成功
                text_rest.setVisible(false)
                text_no_enable.setVisible(false)
                text_next.setVisible(true)

                // On success the back button is hidden, leaving text_next, which opens
                // BindDeviceSuccessActivity, as the visible way forward.
                back.setVisible(false)

                textTitleOne.text = getString(R.string.text_bind_title_one_6)
                textTitleTwo.text = getString(R.string.text_bind_title_two_6)

                // All four slots are marked 1 here, which is the only place in this class where
                // the whole list is set to the finished code.
                p?.updateLineStatus(1, 1, 1, 1)
            }
        }

    }

    enum class ButtonStatus {
        RETRY,
        WAIT,
        NEXT
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun useRxBus(): Boolean {
        return true
    }

    override fun newP(): BindDevicePresenter {
        return BindDevicePresenter()
    }
}
