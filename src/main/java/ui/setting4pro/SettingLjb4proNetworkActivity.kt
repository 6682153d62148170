/*
 * Shows a network settings page for the selected device held in DeviceManager.setBothDeviceBean:
 * entries for device management, Wi-Fi and connection type, plus link status, speeds and Wi-Fi
 * name. initData builds the views and asks the presenter for LED colour, WLAN and network config.
 * onResume starts speed polling and onPause cancels it. Device data arrives on the EventBus as
 * BaseMqttDataBean subclasses and is filtered to the selected device before views change. Other
 * events refresh the connected-device count, the network type label and the SSID.
 */
package ui.setting4pro

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.android.puy.puymvpjava.mvp.XActivity
import com.cy.necessaryview.shapeview.RecShapeFrameLayout
import com.qeeyou.apps.android.onlinetreasure.R
import navigation.ActivityNavigator
import events.LedColorEvent
import events.MsgOperationEvent
import events.SetWifiSuccessEvent
import models.RouterSpeedBean
import mqtt.DeviceManager
import mqtt.enum_.LjbDevStatus
import mqtt.model.BaseMqttDataBean
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import presents.NetworkSettingPresenter
import ui.setting4pro.device.DeviceManageActivity
import ui.setting4pro.network.NetworkSetting4proActivity
import ui.setting4pro.network.bean.NetworkTypeGetBean
import ui.setting4pro.wifi.SettingLjb4proWifiActivity
import ui.setting4pro.wifi.event.Set4ProNetworkSuccessEvent
import utils.AppUtils
import utils.CommonExtensions
import utils.ViewClickUtils
import utils.ViewUtils
import widget.RollTextView

/**
 * Receives EventBus events because useEventBus returns true. The presenter p also stores the last
 * NetworkTypeGetBean, so the network entry can pass it on.
 */
class SettingLjb4proNetworkActivity : XActivity<NetworkSettingPresenter>(),
    VSettingLjb4proNetwork {

    /**
     * Both fields are lateinit and assigned in initView. update4ProNetworkType writes
     * networkSettingIconTextInfo, so it must not run before initView.
     */
    private lateinit var wifiSettingIconTextInfo:TextView
    private lateinit var networkSettingIconTextInfo:TextView
    @SuppressLint("SetTextI18n")
    private fun initView() {
        ViewClickUtils.bindSingleClick(findViewById<LinearLayout>(R.id.ly_close))
        {
            finish()
        }

        // The three entries reuse one row layout, so each icon and title is found inside its own
        // parent by shared child ids. The title id comes from another library's R class.
        val iconDevice = findViewById<View>(R.id.deviceSetting).findViewById<ImageView>(R.id.iconImgView)
        val iconWifi = findViewById<View>(R.id.wifiSetting).findViewById<ImageView>(R.id.iconImgView)
        val iconNetwork = findViewById<View>(R.id.networkSetting).findViewById<ImageView>(R.id.iconImgView)
        iconDevice.setImageResource(R.drawable.ic_setting_4pro_set)
        iconWifi.setImageResource(R.drawable.ic_setting_4pro_wifi)
        iconNetwork.setImageResource(R.drawable.ic_setting_4pro_network_link)

        val titleDevice = findViewById<View>(R.id.deviceSetting).findViewById<TextView>(com.qiyou.adlib.R.id.titleTextView)
        val titleWifi = findViewById<View>(R.id.wifiSetting).findViewById<TextView>(com.qiyou.adlib.R.id.titleTextView)
        val titleNetwork = findViewById<View>(R.id.networkSetting).findViewById<TextView>(com.qiyou.adlib.R.id.titleTextView)

        titleDevice.text="设备管理"
        titleWifi.text="Wi-Fi设置"
        titleNetwork.text="联网设置"

        // Fills the device entry's subtitle at once; onOpMsgEvent refreshes it later.
        updateConnectedDevNum()

        wifiSettingIconTextInfo = findViewById<View>(R.id.wifiSetting).findViewById<TextView>(R.id.textInfo)
        networkSettingIconTextInfo = findViewById<View>(R.id.networkSetting).findViewById<TextView>(R.id.textInfo)
        wifiSettingIconTextInfo.text = "设置Wi-Fi名称和密码"


        // Each entry opens its screen only when isLjbConnected accepts the selected device. The
        // tap is recorded through GetPrivateParamsProvider either way.
        ViewClickUtils.bindSingleClick(findViewById<View>(R.id.deviceSetting))
        {
            if (DeviceManager.isLjbConnected(context, DeviceManager.setBothDeviceBean, null, true))
                ActivityNavigator.newIntent(context)
                    .to(DeviceManageActivity::class.java).launch()
           AppUtils.GetPrivateParamsProvider(context, "ServiceManage_Tap")
        }
        ViewClickUtils.bindSingleClick(findViewById<View>(R.id.wifiSetting))
        {
            if (DeviceManager.isLjbConnected(context, DeviceManager.setBothDeviceBean, null, true))
                ActivityNavigator.newIntent(context)
                    .to(SettingLjb4proWifiActivity::class.java).launch()
            AppUtils.GetPrivateParamsProvider(context, "WifiSetting_Tap")
        }
        ViewClickUtils.bindSingleClick(findViewById<View>(R.id.networkSetting))
        {

            if (DeviceManager.isLjbConnected(context, DeviceManager.setBothDeviceBean, null, true))

                // Passes whatever NetworkTypeGetBean onBaseMqttDataBean last stored on the
                // presenter.
                ActivityNavigator.newIntent(context)
                    .to(NetworkSetting4proActivity::class.java)
                    .putExtra("data", p.networkTypeGetBean)
                    .launch()
            AppUtils.GetPrivateParamsProvider(context, "NetworkMethod_Tap")
        }

        // Name and logo are set only when a device is selected; otherwise the layout defaults
        // stay.
        DeviceManager.setBothDeviceBean?.let {
            findViewById<TextView>(R.id.ljbTypeT).setText(DeviceManager.getDeviceDisplayName(it))
        }
        DeviceManager.setBothDeviceBean?.let {
            findViewById<ImageView>(R.id.ljbLogoT).setImageResource(DeviceManager.getDeviceBigImg(it))
        }

        // The SSID is null when no device is selected. It is read again on SetWifiSuccessEvent.
        findViewById<RollTextView>(R.id.wifiName).setText(DeviceManager.setBothDeviceBean?.getDeviceWifiSsid())
        p.requestLedColor()
    }

    /**
     * Maps the device's network type string to a label. For example, "pppoe" gives the broadband
     * (PPPOE) label, and any unknown value clears the text.
     */
    private fun update4ProNetworkType(type:String) {
        when(type) {
            "dhcp" -> {
                networkSettingIconTextInfo.text = "当前：动态IP（DHCP）"
            }

            "staticip" -> {
                networkSettingIconTextInfo.text = "当前：静态IP"
            }

            "pppoe" -> {
                networkSettingIconTextInfo.text = "当前：宽带（PPPOE）"
            }

            "wisp" -> {
                networkSettingIconTextInfo.text = "当前：无线中继"
            }

            else -> {
                networkSettingIconTextInfo.text = ""
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateConnectedDevNum() {
        val title = findViewById<View>(R.id.deviceSetting).findViewById<TextView>(R.id.textInfo)
        var connectNum = 0
        // Counts hosts whose originDev reports isOnlineDevice. A host with a null originDev fails
        // the comparison with true and is dropped, and a null list leaves the count at 0. For
        // example, three hosts with one offline and one without originDev give 1.
        DeviceManager.getLjbDevAllGameHostDevice()?.filter {hostDeviceEntity -> true == hostDeviceEntity?.originDev?.let { return@filter it.isOnlineDevice }}?.let {
            connectNum = it.count()
        }

        title.text ="当前已连接" + connectNum + "台设备"
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_setting_ljb_4pro_network
    }

    /**
     * initView runs first so the lateinit views are assigned before any network type result is
     * handled.
     */
    override fun initData(savedInstanceState: Bundle?) {
        initStatusBar(R.id.ly_title_bar, true, com.puy.updateapp.R.color.white)
        initView()

        p.requestWlanConf()
        p.requestNetConf()
        AppUtils.GetPrivateParamsProvider(context, "WifiSettingPage_4Pro_Show")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBaseMqttDataBean(data : BaseMqttDataBean)
    {
        // Drops data for any other device, so updates from several devices don't mix on this page.
        if(!data.isCurrentDevice(DeviceManager.setBothDeviceBean))
            return

        if(data is LedColorEvent)
        {
            // A missing colour, or one that matches no LjbDevStatus, leaves the status unchanged.
            val ledColor = data.ledColorModel.led_color?:return
            val ledColorEnum = LjbDevStatus.values().find { status -> status.ledColor == ledColor}?:return
            // LJB_NORMAL and LJB_ACC show a green flag with the connected text. LJB_OFFLINE,
            // LJB_FAIL and LJB_FLICKER show a red flag with the disconnected text. Any other state
            // changes nothing.
            when(ledColorEnum)
            {
                LjbDevStatus.LJB_NORMAL,LjbDevStatus.LJB_ACC->{
                    ViewUtils.setShapeStyle(
                        context = this,
                        view = findViewById<RecShapeFrameLayout>(R.id.networkStatusFlag),
                        solidColor = Color.parseColor("#FF89DE7C"),
                        radiusHtPx = 6f
                    )
                    findViewById<TextView>(R.id.networkStatusT).setText("网络连接正常")
                }
                LjbDevStatus.LJB_OFFLINE,LjbDevStatus.LJB_FAIL,LjbDevStatus.LJB_FLICKER-> {
                    ViewUtils.setShapeStyle(
                        context = this,
                        view = findViewById<RecShapeFrameLayout>(R.id.networkStatusFlag),
                        solidColor = Color.parseColor("#FFF8151D"),
                        radiusHtPx = 6f
                    )
                    findViewById<TextView>(R.id.networkStatusT).setText("网络断开")
                }
                else -> {}
            }
        }
        else if(data is RouterSpeedBean)
        {
            // A null speed passes null to setText, which clears that field.
            findViewById<TextView>(R.id.speedUp).setText(data.up_speed?.let{CommonExtensions.formatSpeed(it)})
            findViewById<TextView>(R.id.speedUpUnit).setText(data.up_speed?.let{CommonExtensions.getSpeedUnit(it)})
            findViewById<TextView>(R.id.speedDown).setText(data.down_speed?.let{CommonExtensions.formatSpeed(it)})
            findViewById<TextView>(R.id.speedDownUnit).setText(data.down_speed?.let{CommonExtensions.getSpeedUnit(it)})
        }
        else if(data is NetworkTypeGetBean)
        {
            // Cached on the presenter so the network entry can hand it to
            // NetworkSetting4proActivity.
            p.networkTypeGetBean = data
            data.type?.let {
                update4ProNetworkType(it)
            }
        }

    }

    override fun useEventBus() = true
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpMsgEvent(msgEvent: MsgOperationEvent) {
        // Only the device-list-finished flag triggers a recount of connected devices.
        if (msgEvent.flag == MsgOperationEvent.MsgDevListHandleFinished)
            updateConnectedDevNum()
    }

    override fun newP(): NetworkSettingPresenter {
        return NetworkSettingPresenter()
    }

    /**
     * Speed polling is cancelled here and restarted in onResume, so the two calls pair up across
     * each visibility change.
     */
    override fun onPause() {
        p.cancelJob()
        super.onPause()
    }

    override fun onResume() {
        p.startSpeedPolling()
        super.onResume()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSet4ProNetworkSuccessEvent(event: Set4ProNetworkSuccessEvent) {
        update4ProNetworkType(event.type)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSetWifiSuccessEvent(event: SetWifiSuccessEvent) {
        findViewById<RollTextView>(R.id.wifiName).setText(DeviceManager.setBothDeviceBean?.getDeviceWifiSsid())
    }

}
