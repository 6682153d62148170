/*
 * Shows the result of a finished device binding, filling the account, device and Wi-Fi rows from
 * the bound-device bean that DeviceManager holds. The rows are chosen by device kind, and a
 * non-empty routerType intent extra overrides them afterwards. Opening the page posts
 * FinishBindDevicePageEvent and reports an analytics event. The button posts
 * BindDeviceSuccessEvent and finishes. onDestroy then clears the cached bean, so every read of it
 * must happen before the page is destroyed.
 */
package ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.ext.setVisible
import com.android.puy.puymvpjava.mvp.XActivity
import com.qeeyou.apps.android.onlinetreasure.R
import events.BindDeviceSuccessEvent
import events.FinishBindDevicePageEvent
import mqtt.DeviceManager
import org.greenrobot.eventbus.EventBus
import presents.ScopedPresenter
import utils.AppUtils
import utils.MemberManager
import utils.NetworkHelper
import views.ClickableToastView
import widget.QyButton

class BindDeviceSuccessActivity : XActivity<ScopedPresenter>(), ClickableToastView {
    override fun getLayoutId(): Int {
        return R.layout.activity_bind_device_success
    }

    @SuppressLint("SetTextI18n")
    override fun initData(savedInstanceState: Bundle?) {
        initStatusBar(R.id.rel_title, false, R.color.color_2999FF)
        val button = findViewById<QyButton>(R.id.button)
        button.setClickListener(object : QyButton.OnClickListener {
            override fun onClick() {
                // The bean is read here, before finish(), because onDestroy clears it; if it is
                // already null the event carries null.
                EventBus.getDefault().post(BindDeviceSuccessEvent(DeviceManager.getSetBothDeviceBean()?.deviceUdpModel))
                finish()
            }

        })
        setClickAble(true)
        if (DeviceManager.getSetBothDeviceBean()?.isPluginType() == true) {
            findViewById<TextView>(R.id.textTitle).text = ""
            findViewById<TextView>(R.id.textInfo).run {
                // For example, a platform message of PS5 shows the text PS5绑定成功.
                text = "${DeviceManager.getSetBothDeviceBean()?.getMultiPlatformMsg()}绑定成功"
            }
        }
        findViewById<TextView>(R.id.text_user_account).text = MemberManager.getUserName()
        if (DeviceManager.getSetBothDeviceBean()?.isPluginType() == true) {
            findViewById<TextView>(R.id.text_device_type).text = DeviceManager.getSetBothDeviceBean()?.getDeviceName()
            // Plugin devices show the phone's current Wi-Fi name, while the final branch shows the
            // Wi-Fi name stored in the bean.
            findViewById<TextView>(R.id.text_wifi_name).text = NetworkHelper.getWifiSsid(context)
        } else if (DeviceManager.getSetBothDeviceBean()?.isSteamDeck() == true) {
            findViewById<TextView>(R.id.text_device_type).text = DeviceManager.getSetBothDeviceBean()?.getDeviceName()
            // A Steam Deck shows the router row and hides the Wi-Fi row instead.
            findViewById<LinearLayout>(R.id.lyRouterType).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.lyWifiName).visibility = View.GONE
        }else {
            // Falls back to the text passed as emptyVal when no MAC is available.
            findViewById<TextView>(R.id.text_device_type).text = DeviceManager.getSetBothDeviceBean()?.getDeviceMac(emptyVal = "未知")
            findViewById<TextView>(R.id.text_wifi_name).text = DeviceManager.getSetBothDeviceBean()?.getDeviceWifiSsid()
        }
        // Runs after the branches above, so a router type such as AX3000 replaces the device-type
        // text. The phone's Wi-Fi name replaces the Wi-Fi text, whatever kind of device was bound.
        intent.getStringExtra("routerType").takeIf { !it.isNullOrEmpty() }?.also {
            val lyRouter = findViewById<LinearLayout>(R.id.lyRouterType)
            setVisible(lyRouter, true)
            findViewById<TextView>(R.id.text_device_type).text = it
            findViewById<TextView>(R.id.text_wifi_name).text = NetworkHelper.getWifiSsid(context)
        }

        EventBus.getDefault().post(FinishBindDevicePageEvent())
        AppUtils.reportEvent(this, "bindsucc_uv")
    }

    // Back is disabled; the page is left through the button.
    override fun onBackPressed() {

    }

    override fun newP(): ScopedPresenter {
        return ScopedPresenter()
    }

    /**
     * Implements ClickableToastView by routing the enabled and loading state to the single button.
     */
    override fun setClickAble(isClickAble: Boolean) {
        findViewById<QyButton>(R.id.button).setClickAble(isClickAble)
    }

    override fun showLoading(showLoading: Boolean) {
        findViewById<QyButton>(R.id.button).setLoading(showLoading)
    }

    override fun toast(msg: String) {
        vDelegate.e(msg)
    }

    override fun onDestroy() {
        super.onDestroy()
        DeviceManager.clearCacheBindDevice()
    }
}
