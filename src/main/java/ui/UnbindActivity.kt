/*
 * Shows the unbind screen for the device in DeviceManager.setBothDeviceBean. The logo, titles and
 * visible rows are adapted for plug-in types, then the Wi-Fi SSID, account name, device type line
 * and a fixed note on the per-account binding limit are filled in. The unbind button opens the
 * presenter's confirmation dialog, and the presenter reports messages back through showToast.
 */
package ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.android.puy.puymvpjava.mvp.XActivity
import com.cy.necessaryview.shapeview.RecShapeTextView
import com.qeeyou.apps.android.onlinetreasure.R
import app.ext.setVisible
import mqtt.DeviceManager
import presents.DeviceUnbindPresenter
import utils.AppUtils
import utils.MemberManager
import utils.bindSingleClick
import views.UnbindView

/**
 * 解绑设备
 */
class UnbindActivity : XActivity<DeviceUnbindPresenter>(), UnbindView {
    override fun getLayoutId(): Int {
        return R.layout.activity_unbing
    }

    override fun newP(): DeviceUnbindPresenter {
        return DeviceUnbindPresenter()
    }

    @SuppressLint("SetTextI18n")
    override fun initData(savedInstanceState: Bundle?) {
        initStatusBar(R.id.ly_title_bar, true, com.puy.updateapp.R.color.white)

        // The dialog opens first. The analytics event is sent only for plug-in devices, and
        // nothing is sent when there is no device bean.
        findViewById<RecShapeTextView>(R.id.unBindBtn).bindSingleClick {
            p.showUnbindDialog(context)
            //埋点
            DeviceManager.setBothDeviceBean?.let {
                if (it.isPluginType()) {
                    AppUtils.onEventMap(context, "plug-infit_jiebangclick")
                }
            }
        }

        findViewById<LinearLayout>(R.id.ly_close).setOnClickListener { finish() }

        //页面适配
        DeviceManager.setBothDeviceBean?.let {
            // Devices that are not plug-in types keep the layout's default logo, titles and rows.
            if (it.isPluginType()) {
                // 设备图标
                it.takeIf { deviceBean -> deviceBean.isSteamDeck() }?.apply {
                    findViewById<LinearLayout>(R.id.lyWifiName).setVisible(false)
                    findViewById<ImageView>(R.id.deviceLogoImgV)
                        .setImageResource(R.drawable.icon_steam_deck_unbind)
                } ?: kotlin.run {
                    findViewById<LinearLayout>(R.id.lyWifiName).setVisible(true)
                    findViewById<ImageView>(R.id.deviceLogoImgV).setImageResource(R.drawable.pic_router_plugin)
                    findViewById<LinearLayout>(R.id.deviceType).setVisible(false)
                }
                // The same multiPlatformMsg value feeds both titles, one being the name followed
                // by 解绑.
                val devName = it.multiPlatformMsg
                findViewById<TextView>(R.id.titleTop).text = "${devName}解绑"
                findViewById<TextView>(R.id.titleCenter).text = "当前账号已绑定${devName}"
            }
        }


        findViewById<TextView>(R.id.text_wifi_name).text =
            DeviceManager.setBothDeviceBean?.getDeviceWifiSsid()
        findViewById<TextView>(R.id.text_user_account).text = MemberManager.getUserName()
        // The type row is chosen in order: isElbeTro gives the type name, Steam Deck gives the
        // device name, and anything else gives the MAC with "未知" when that is empty. A null bean
        // falls through to the last branch and yields null.
        findViewById<TextView>(R.id.text_device_type).text =
            if (DeviceManager.setBothDeviceBean?.isElbeTro() == true) {
                DeviceManager.setBothDeviceBean?.getDeviceTypeName()
            } else if (DeviceManager.setBothDeviceBean?.isSteamDeck() == true) {
                DeviceManager.setBothDeviceBean?.getDeviceName()
            } else {
                DeviceManager.setBothDeviceBean?.getDeviceMac(emptyVal = "未知")
            }

        // The limit of 5 is appended twice into fixed text, so changing it means editing both
        // appends.
        val bottomStr = StringBuilder().apply {
            append("1个账号只允许绑定")
            append(5)
            append("台加速设备；")
            append("若已经绑定了")
            append(5)
            append("台设备的情况下需要绑定新设备，则需要先解绑1台旧设备")
        }
        findViewById<TextView>(R.id.titleBottom).text = bottomStr.toString()
    }

    /**
     * Presenter messages go through vDelegate.e rather than a direct Toast.
     */
    override fun showToast(msg: String) {
        vDelegate.e(msg)
    }

}
