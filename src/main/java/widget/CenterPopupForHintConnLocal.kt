/*
 * Shows a centered popup that tells the user to connect to a device's local Wi-Fi. The hint text
 * and the Wi-Fi name shown are chosen by the device's hardwareType. The setting button opens the
 * system Wi-Fi settings and closes the popup; the close button only closes it.
 */
package widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.qeeyou.apps.android.onlinetreasure.R
import mqtt.DeviceBean
import mqtt.DeviceManager
import mqtt.model.DeviceUdpModel
import utils.AppUtils
import utils.singleClick

class CenterPopupForHintConnLocal(context: Context,private val deviceBean: DeviceBean?): CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_goto_hint_conn_local
    }
    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // If deviceBean is null or its type is not listed, the else branch changes nothing and the
        // layout's default texts stay.
        when(deviceBean?.hardwareType){


            // The V3, V2, V3C, V3N, V4 and X1PRO branches all show the same label filled from
            // getDeviceWifiSsid().
            DeviceUdpModel.DevModeType.V3->{
                findViewById<TextView>(R.id.wifiNameT).text="WiFi名称: ${deviceBean?.getDeviceWifiSsid()}"
            }
            DeviceUdpModel.DevModeType.V2->{
                findViewById<TextView>(R.id.wifiNameT).text="WiFi名称: ${deviceBean?.getDeviceWifiSsid()}"
            }
            DeviceUdpModel.DevModeType.V3C->{
                findViewById<TextView>(R.id.wifiNameT).text="WiFi名称: ${deviceBean?.getDeviceWifiSsid()}"
            }

            DeviceUdpModel.DevModeType.V3N->{
                findViewById<TextView>(R.id.wifiNameT).text="WiFi名称: ${deviceBean?.getDeviceWifiSsid()}"
            }
            DeviceUdpModel.DevModeType.V4->{
                findViewById<TextView>(R.id.wifiNameT).text="WiFi名称: ${deviceBean?.getDeviceWifiSsid()}"
            }
            DeviceUdpModel.DevModeType.X1PRO->{
                findViewById<TextView>(R.id.wifiNameT).text="WiFi名称: ${deviceBean?.getDeviceWifiSsid()}"
            }
            // For PLUGIN, the hint text is replaced and the SSID comes from
            // DeviceManager.getPlugInType rather than from the bean itself.
            DeviceUdpModel.DevModeType.PLUGIN->{
                findViewById<TextView>(R.id.hintT).setText(R.string.ljb_connect_local_hint_plugin);
                findViewById<TextView>(R.id.wifiNameT).text="WiFi名称: ${DeviceManager.getPlugInType(deviceBean!!).ssid}"
            }
            // For PLUGINSTEAMDECK, the label shows the Wi-Fi the phone is currently on, read by
            // AppUtils.getWifiSsid, and not a device network.
            DeviceUdpModel.DevModeType.PLUGINSTEAMDECK->{
                findViewById<TextView>(R.id.hintT).setText(R.string.ljb_connect_local_hint_plugin_steam_deck);
                findViewById<TextView>(R.id.wifiNameT).text="手机当前Wi-Fi: ${AppUtils.getWifiSsid(context)}"
            }
            else->{}
        }
        findViewById<View>(R.id.settingT).singleClick {
            // Starts the system Wi-Fi settings screen from this popup's context and then closes
            // the popup.
            context.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            dismiss()
        }
        findViewById<View>(R.id.closeT).singleClick {
            dismiss()
        }
    }
}
