/*
 * Shows the network settings of the device held in DeviceManager.setBothDeviceBean and opens its
 * wired, WiFi and wireless relay sub-screens. On start it asks the presenter for the firmware
 * version, connection type and LED color. MQTT beans and other events then arrive through EventBus
 * on the main thread. Beans for other devices are dropped; the rest are either drawn at once or
 * passed to the presenter, which answers through the NetworkInfoView methods below. The relay
 * entry stays blocked until setWirelessRelay has run once.
 */
package ui

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.android.puy.puymvpjava.mvp.XActivity
import com.qeeyou.apps.android.onlinetreasure.R
import compose.utils.ComposeUtils
import navigation.ActivityNavigator
import events.LedColorEvent
import events.NetTypeStatusEvent
import events.SetWifiSuccessEvent
import events.WirelessRelayStatusEvent
import models.NetBootprotoModel
import models.NetRepeaterModel
import models.NetTypeCheckModel
import models.NetworkWispModel
import models.WlanConfGetModel
import mqtt.DeviceManager
import mqtt.enum_.LjbDevStatus
import mqtt.model.BaseMqttDataBean
import branch.BranchSelector
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import presents.NetworkInfoPresenter
import ui.deviceSettingManager.SettingLjbBoxViewModel
import utils.bindSingleClick
import utils.bindVersionClick
import utils.isActivityTop
import views.NetworkInfoView
import widget.ToastHelper

class SettingLjbNetworkActivity : XActivity<NetworkInfoPresenter>(), NetworkInfoView {

    /**
     * Readiness flag for the relay entry. It starts false, and both relay click branches show a
     * "loading" toast and return while it is false. Only setWirelessRelay sets it, and nothing
     * here sets it back to false.
     */
    var clickWirelessRelayRy = false
    override fun getLayoutId(): Int {
        return R.layout.activity_setting_ljb_network
    }

    override fun initData(savedInstanceState: Bundle?) {
        initStatusBar(R.id.ly_title_bar, true, R.color.white)

        findViewById<LinearLayout>(R.id.ly_close).bindSingleClick { finish() }
        // Each sub-screen entry first calls isLjbConnected with isShowMsg = true and navigates
        // only when that returns true.
        findViewById<RelativeLayout>(R.id.wiredSetRy).bindSingleClick {
            if (DeviceManager.isLjbConnected(
                    context,
                    DeviceManager.setBothDeviceBean,
                    isShowMsg = true
                )
            ) ActivityNavigator.from(context).to(NetSettingActivity::class.java).launch()
        }

        // 无线中继入口按 set_wireless_relay 版本配置选择跳转页面
        findViewById<LinearLayout>(R.id.wirelessRelayRy).bindVersionClick(
            fitVersionKey = "set_wireless_relay",
            elseReturn = { DeviceManager.setBothDeviceBean },
            action1 = {
                if (!clickWirelessRelayRy) {
                    ToastHelper.getInstance().showToast(this, "数据加载中，请稍后", 2)
                    return@bindVersionClick
                }
                //跳转Compose
                if (DeviceManager.isLjbConnected(context, DeviceManager.setBothDeviceBean, isShowMsg = true))
                    ComposeUtils.startComposeActivity(context, "WIRELESS_RELAY")
            }, //版本兼容
            action2 = {
                if (!clickWirelessRelayRy) {
                    // Unlike action1, which opens the Compose screen by the "WIRELESS_RELAY" key,
                    // this branch passes SettingLjbBoxViewModel.wirelessRelayStatus as an extra,
                    // read at click time.
                    ToastHelper.getInstance().showToast(this, "数据加载中，请稍后", 2)
                    return@bindVersionClick
                }
                if (DeviceManager.isLjbConnected(context, DeviceManager.setBothDeviceBean, isShowMsg = true))
                    ActivityNavigator.from(context)
                        .to(SettingWirelessRelayActivity::class.java)
                        .putExtra("wirelessRelayStatus", SettingLjbBoxViewModel.wirelessRelayStatus)
                        .launch()
            } // 不兼容
        )


        findViewById<RelativeLayout>(R.id.wifiSetRy).bindSingleClick {
            if (DeviceManager.isLjbConnected(
                    context,
                    DeviceManager.setBothDeviceBean,
                    isShowMsg = true
                )
            ) ActivityNavigator.from(context).to(SettingWifiActivity::class.java).launch()
        }

        p?.checkFirmwareVersion()
        p?.requestConnType() //更新当前路由状态，判断是哪一种网络连接
        p?.requestLedColor()//更新led色值

        // Filled at once from the cached device bean. It is overwritten later by a
        // WlanConfGetModel's ssid or by a SetWifiSuccessEvent.
        findViewById<TextView>(R.id.ljbWifiNameT).text =
            DeviceManager.setBothDeviceBean?.getDeviceWifiSsid()
    }


    override fun setCurrentIp(msg: String) {
        if (msg == "nil") {
            findViewById<TextView>(R.id.text_ip).text =
                getString(R.string.text_ljb_setting_ip).format("")
        } else
            findViewById<TextView>(R.id.text_ip).text =
                getString(R.string.text_ljb_setting_ip).format(msg)
    }

    override fun setNetType(msg: String) {
        findViewById<TextView>(R.id.wiredSetTypeT).text = msg
    }

    override fun setWirelessRelay(relayEnabled: Boolean, ssid: String) {
        findViewById<TextView>(R.id.wirelessRelayStatusT).text =
            BranchSelector.ifElse({ relayEnabled }, { ssid }, { "关闭" })
        // Any call opens the relay entry, including the forced (false, "") call from
        // onNetTypeStatusEvent.
        clickWirelessRelayRy = true
    }

    override fun useEventBus(): kotlin.Boolean {
        return true
    }

    override fun newP(): NetworkInfoPresenter {
        return NetworkInfoPresenter()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBaseMqttDataBean(data: BaseMqttDataBean) {
        // Without this check, beans from another device could overwrite this screen's fields.
        if (!(data.isCurrentDevice(DeviceManager.setBothDeviceBean))) {
            return
        }

        if (data is NetBootprotoModel) {
            p?.onBootprotoEvent(data)
        } else if (data is NetworkWispModel) {
            p?.onWispEvent(data)
        } else if (data is NetTypeCheckModel) {
            // Only "ethernet" and "wifi" change the link label. Any other nettype leaves the
            // previous text in place.
            if (data.nettype == "ethernet")//有线
            {
                findViewById<TextView>(R.id.netLinkTypeT).text = "有线"
            } else if (data.nettype == "wifi")//中继
            {
                findViewById<TextView>(R.id.netLinkTypeT).text = "中继"
            }

            // A null userip leaves the shown IP unchanged.
            data.userip?.let { setCurrentIp(it) }
            // The presenter receives the type check only when NetSettingActivity is not the top
            // activity. The label and IP above are updated either way.
            if (!context.isActivityTop(NetSettingActivity::class.java.name)){
                p?.onNetTypeCheck(data)
            }
        } else if (data is NetRepeaterModel) {
            p?.onRepeaterEvent(data)
        } else if (data is WlanConfGetModel) {
            findViewById<TextView>(R.id.ljbWifiNameT).text = data.ssid
        }
          else if (data is LedColorEvent) {
            val color = data.ledColorModel.led_color

            if (color == null) {
                return
            }

            // Maps the reported color to an LjbDevStatus by matching its ledColor. If no status
            // matches, the status text is left as it was.
            val ledColor = LjbDevStatus.values().firstOrNull { deviceStatus ->
                deviceStatus.ledColor == color
            }

            if (ledColor == null) return

            // LJB_FAIL and LJB_FLICKER show as disconnected. Every other status shows as
            // connected, each with its own text color.
            if (ledColor == LjbDevStatus.LJB_FAIL || ledColor == LjbDevStatus.LJB_FLICKER) {
                findViewById<TextView>(R.id.netStatusT).text = "断开"
                findViewById<TextView>(R.id.netStatusT).setTextColor(
                    ContextCompat.getColor(context, R.color.color_FB602D)
                )
            } else {
                findViewById<TextView>(R.id.netStatusT).text = "连接"
                findViewById<TextView>(R.id.netStatusT).setTextColor(
                    ContextCompat.getColor(context, R.color.color_15CC89)
                )
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetTypeStatusEvent(event: NetTypeStatusEvent) {
        // After a network type change, the relay label is reset to the closed text. The connection
        // type is then requested again so the screen reflects the new route.
        setNetType(event.msg)
        setWirelessRelay(false, "")
        p.requestConnType() //更新当前路由状态，判断是哪一种网络连接
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSetWifiSuccessEvent(event: SetWifiSuccessEvent) {
        // Re-reads the SSID from the cached device bean rather than from the event.
        findViewById<TextView>(R.id.ljbWifiNameT).text =
            DeviceManager.setBothDeviceBean?.getDeviceWifiSsid()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWirelessRelayStatusEvent(event: WirelessRelayStatusEvent) {
        setWirelessRelay(event.relayEnabled, event.ssid)
    }
}
