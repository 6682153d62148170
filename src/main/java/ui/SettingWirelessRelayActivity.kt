/*
 * Shows and controls the wireless relay mode of the device held in
 * DeviceManager.setBothDeviceBean. MQTT messages arrive through EventBus on the main thread and
 * are passed to WirelessRelayPresenter. The presenter drives the screen back through the
 * ContentView callbacks: enabling the switch, setting its checked state, showing the Wi-Fi name,
 * toggling content and loading, and showing toasts. The switch starts disabled and stays that way
 * until the presenter calls setEnable(true), and every check change shows or hides the relay
 * content and starts or cancels the beacon scan.
 */
package ui

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.android.puy.puymvpjava.mvp.XActivity
import com.qeeyou.apps.android.onlinetreasure.R
import models.NetRepeaterModel
import models.ScanWifiModel
import mqtt.DeviceManager
import mqtt.model.BaseMqttDataBean
import navigation.ActivityNavigator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import presents.WirelessRelayPresenter
import utils.AppUtils
import views.ContentView
import widget.IOSAlertDialog
import widget.RotationImageView
import widget.SwitchButton
import widget.XLinearLayoutManager

/**
 * 无线中继设置
 */
class SettingWirelessRelayActivity : XActivity<WirelessRelayPresenter>(), ContentView {

    /**
     * Mirrors the switch's enabled state so the surrounding button can tell whether relay data has
     * loaded yet.
     */
    private var isEnabled = false
    /**
     * Holds the last checked-plus-requested string built in setClick, used to skip repeated
     * identical updates.
     */
    var sbButtonStatus: String = ""

    override fun newP(): WirelessRelayPresenter {
        return WirelessRelayPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_wireless_relay
    }

    override fun initData(savedInstanceState: Bundle?) {
        initStatusBar(R.id.ly_title_bar, true, com.puy.updateapp.R.color.white)

        findViewById<LinearLayout>(R.id.ly_close).setOnClickListener {
            finish()
        }

        // 列表
        findViewById<RecyclerView>(R.id.rv_relay).layoutManager = XLinearLayoutManager(this)
        // The adapter is built by the presenter, which owns the list data that setWifiDeviceList
        // later fills.
        findViewById<RecyclerView>(R.id.rv_relay).adapter = p.initAdapter(this)

        // loading
        findViewById<RotationImageView>(R.id.iv_loading).prepare(false, 2000)
        // The spinner is prepared with (false, 2000) and starts at once, before any relay data has
        // arrived.
        findViewById<RotationImageView>(R.id.iv_loading).start()

        // 按钮
        setEnable(false)
        // While the switch is disabled, taps land on the surrounding layout, which then shows a
        // notice that relay data is still being fetched.
        findViewById<RelativeLayout>(R.id.rel_button).setOnClickListener {
            if (!isEnabled) {
                vDelegate.e("正在获取无线中继数据...")
            }
        }

        // The listener also fires for programmatic changes from setClick and from the dialog's
        // cancel button, so hideContent runs on those too. Turning relay off while WWAN is
        // connected asks for confirmation: cancel re-checks the switch, and confirm calls
        // requestDhcp.
        findViewById<SwitchButton>(R.id.sb_button).setOnCheckedChangeListener { _, isChecked ->
            hideContent(isChecked)
            AppUtils.logLongMessage("setClick setOnCheckedChangeListener $isChecked")
            if (!isChecked && p.isWwanConnected()) {
                IOSAlertDialog(context).builder().hideTitle().setCancelable(false).setMsg(
                        "关闭无线中继模式联机宝网络将中断，是否继续关闭"
                ).setNegativeButton("取消") { findViewById<SwitchButton>(R.id.sb_button).isChecked = true }.setPositiveButton("关闭") { p.requestDhcp() }.show()
            }
        }

        findViewById<TextView>(R.id.text_wireless_relay_info).setOnClickListener {
            ActivityNavigator.from(context).target(
                    WirelessRelayCourseActivity::class.java
            ).launch()
        }

        // Device initialisation starts only after the list, spinner and listeners exist, so
        // presenter callbacks find the views ready.
        p.initDevice(context)
    }

    override fun useEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBaseMqttDataBean(data: BaseMqttDataBean) {
        // Messages for any device other than the current one are dropped.
        if (!data.isCurrentDevice(DeviceManager.setBothDeviceBean)) return

        if (data is NetRepeaterModel) {
            // When no set request is pending, a NetRepeaterModel is read as the current relay
            // configuration. Otherwise it is treated as the reply to the presenter's set request.
            if (!p.isWaitingForResult()) {
                p.handleWwanConfResult(data)
            } else {
                p.handleSetResult(context, data)
            }
        } else if (data is ScanWifiModel) {
            p.setWifiDeviceList(data)
        }
    }

    override fun setEnable(isEnabled: Boolean) {
        findViewById<SwitchButton>(R.id.sb_button).isEnabled = isEnabled
        this.isEnabled = isEnabled
    }

    override fun setClick(isClick: Boolean) {
        // The key joins the current and requested states, for example checked false and isClick
        // true gives "falsetrue". A repeated identical call is ignored, and the new state is
        // applied through post, so the check listener runs later.
        val sendStatus: String = "" + findViewById<SwitchButton>(R.id.sb_button).isChecked + isClick
        if (sbButtonStatus != sendStatus) {
            sbButtonStatus = "" + findViewById<SwitchButton>(R.id.sb_button).isChecked + isClick
            findViewById<SwitchButton>(R.id.sb_button).post {
                findViewById<SwitchButton>(R.id.sb_button).isChecked = isClick
            }
        }
    }

    override fun showWifiName(isShow: Boolean, ssid: String?) {
        // A null or empty ssid leaves the previously shown name in place.
        if (isShow) {
            findViewById<LinearLayout>(R.id.ly_connect_wifi_name).visibility = View.VISIBLE
            if (!ssid.isNullOrEmpty()) {
                findViewById<TextView>(R.id.text_wifi_name).text = ssid
            }
        } else {
            findViewById<LinearLayout>(R.id.ly_connect_wifi_name).visibility = View.GONE
        }
    }

    override fun hideContent(isHide: Boolean) {
        // A true value shows the relay content and starts the beacon scan. A false value shows the
        // off panel and cancels the scan.
        if (isHide) {
            p.startBeaconScan()
            findViewById<LinearLayout>(R.id.ly_content).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ly_wireless_relay_off).visibility = View.GONE
        } else {
            p.cancelBeaconScan()
            findViewById<LinearLayout>(R.id.ly_content).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ly_wireless_relay_off).visibility = View.VISIBLE
        }
    }

    override fun showLoading(isShow: Boolean) {
        if (isShow) {
            findViewById<RotationImageView>(R.id.iv_loading).visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the spinner's space in the layout, so nearby views do not shift.
            findViewById<RotationImageView>(R.id.iv_loading).visibility = View.INVISIBLE
        }
    }

    override fun toastMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun onResume() {
        // If the presenter still has a result pending when the screen returns, its popup is
        // dismissed before the normal resume.
        if (p?.isResultPending()!!) {
            p?.popupView?.dismiss()
        }
        super.onResume()
    }
}
