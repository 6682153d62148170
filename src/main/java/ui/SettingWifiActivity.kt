/*
 * Runs a settings screen where the user edits a router's 2.4 GHz and 5 GHz Wi-Fi: on/off switches,
 * hidden-SSID switches, names and passwords. initData wires the controls, records a baseline
 * signature and asks the presenter for the current config. The config arrives as a
 * WlanConfGetModel over EventBus and goes to the presenter. The presenter fills the form back
 * through the WifiSettingsView setters. Save hands every field to the presenter; on back, the form
 * is turned into a signature again and compared with the stored one, and if they differ the user
 * is warned about unsaved changes.
 */
package ui

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.ext.setVisible
import com.android.puy.puymvpjava.mvp.XActivity
import com.qeeyou.apps.android.onlinetreasure.R
import android.widget.EditText
import android.widget.RelativeLayout
import models.WlanConfGetModel
import mqtt.DeviceManager
import mqtt.model.BaseMqttDataBean
import navigation.ActivityNavigator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import presents.WifiSettingPresenter
import utils.AccManager
import utils.AppUtils
import utils.ViewClickUtils
import views.WifiSettingsView
import widget.IOSAlertDialog
import widget.SwitchButton

/**
 * WiFi设置页面
 */
class SettingWifiActivity : XActivity<WifiSettingPresenter>(), WifiSettingsView  {
    /**
     * Each view is looked up lazily on first use, so none of these may be read before the layout
     * from getLayoutId is set.
     */
    private val edit_wifi_name by lazy { findViewById<EditText>(R.id.edit_wifi_name) }
    private val edit_wifi_name_five by lazy { findViewById<EditText>(R.id.edit_wifi_name_five) }
    private val edit_wifi_password by lazy { findViewById<EditText>(R.id.edit_wifi_password) }
    private val edit_wifi_password_five by lazy { findViewById<EditText>(R.id.edit_wifi_password_five) }
    private val image_wifi_password_eye by lazy { findViewById<ImageView>(R.id.image_wifi_password_eye) }
    private val image_wifi_password_eye_five by lazy { findViewById<ImageView>(R.id.image_wifi_password_eye_five) }
    private val rel_button by lazy { findViewById<RelativeLayout>(R.id.rel_button) }
    private val rel_button_five by lazy { findViewById<RelativeLayout>(R.id.rel_button_five) }
    private val sb_wifi by lazy { findViewById<SwitchButton>(R.id.sb_wifi) }
    private val sb_wifi_five by lazy { findViewById<SwitchButton>(R.id.sb_wifi_five) }
    private val wifiQualityRy by lazy { findViewById<RelativeLayout>(R.id.wifiQualityRy) }
    private val wifiQualityRy_five by lazy { findViewById<RelativeLayout>(R.id.wifiQualityRy_five) }
    private val hideWifiSwitchRy by lazy { findViewById<RelativeLayout>(R.id.hideWifiSwitchRy) }
    private val hideWifiFiveSwitchRy by lazy { findViewById<RelativeLayout>(R.id.hideWifiFiveSwitchRy) }
    private val sb_hide_wifi by lazy { findViewById<SwitchButton>(R.id.sb_hide_wifi) }
    private val sb_hide_wifi_five by lazy { findViewById<SwitchButton>(R.id.sb_hide_wifi_five) }
    private val rel_save by lazy { findViewById<RelativeLayout>(R.id.rel_save) }
    private val ly_wifi_setting by lazy { findViewById<LinearLayout>(R.id.ly_wifi_setting) }
    private val ly_wifi_setting_five by lazy { findViewById<LinearLayout>(R.id.ly_wifi_setting_five) }
    /**
     * Becomes true in setWifiButton whatever the switch state, so it marks that the 2.4 GHz config
     * has arrived, not that Wi-Fi is on; until then the toggle and signal rows only show a toast.
     */
    private var isEnabled = false
    /**
     * 5 GHz counterpart of isEnabled, set in set5GWifiButton and checked only by the 5 GHz toggle
     * row.
     */
    private var isW5gEnabled = false

    override fun newP(): WifiSettingPresenter {
        return WifiSettingPresenter()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Applies status bar styling tied to the title bar view, passing true and a white colour
        // resource.
        initStatusBar(R.id.ly_title_bar, true, com.puy.updateapp.R.color.white)
        // 表单原始状态
        setInitStatus()
        // 关闭
        findViewById<LinearLayout>(R.id.ly_close)!!.setOnClickListener { onBackPressed() }
        // 清空输入框
        findViewById<ImageView>(R.id.image_wifi_name_clean)!!.setOnClickListener {
            // Focus is requested first so the cleared field keeps the cursor and stays ready for
            // typing.
            edit_wifi_name!!.requestFocus()
            edit_wifi_name!!.setText("")
        }

        findViewById<ImageView>(R.id.image_wifi_name_clean_five)!!.setOnClickListener {
            edit_wifi_name_five!!.requestFocus()
            edit_wifi_name_five!!.setText("")
        }
        // 密码明文
        findViewById<ImageView>(R.id.image_wifi_password_eye)!!.setOnClickListener {
            edit_wifi_password!!.requestFocus()
            // The field counts as showing plain text only if it holds the
            // HideReturnsTransformationMethod singleton; any other state, including the initial
            // one, is treated as masked and is switched to visible.
            if (edit_wifi_password!!.transformationMethod == HideReturnsTransformationMethod.getInstance()) {
                edit_wifi_password!!.transformationMethod = PasswordTransformationMethod.getInstance()
                image_wifi_password_eye!!.setImageResource(R.drawable.icon_eye_no)
            } else {
                edit_wifi_password!!.transformationMethod = HideReturnsTransformationMethod.getInstance()
                image_wifi_password_eye!!.setImageResource(R.drawable.icon_eye)
            }
            // Changing the transformation can move the cursor, so it is put back at the end of the
            // text; any failure is swallowed because this is cosmetic.
            val curPseudoPasswd = edit_wifi_password!!.text.toString()
            try {
                edit_wifi_password!!.setSelection(curPseudoPasswd.length)
            } catch (e: Exception) {
            }
        }

        findViewById<ImageView>(R.id.image_wifi_password_eye_five)!!.setOnClickListener {
            edit_wifi_password_five!!.requestFocus()
            // Same eye toggle as the 2.4 GHz password, applied to the 5 GHz field and its icon.
            if (edit_wifi_password_five!!.transformationMethod == HideReturnsTransformationMethod.getInstance()) {
                edit_wifi_password_five!!.transformationMethod = PasswordTransformationMethod.getInstance()
                image_wifi_password_eye_five!!.setImageResource(R.drawable.icon_eye_no)
            } else {
                edit_wifi_password_five!!.transformationMethod = HideReturnsTransformationMethod.getInstance()
                image_wifi_password_eye_five!!.setImageResource(R.drawable.icon_eye)
            }
            val curPseudoPasswd = edit_wifi_password_five!!.text.toString()
            try {
                edit_wifi_password_five!!.setSelection(curPseudoPasswd.length)
            } catch (e: Exception) {
            }
        }

        // 开启/关闭wifi
        rel_button.setOnClickListener {
            // The row flips the switch only after the config has loaded; the flip then reaches
            // showSetting through the listener below.
            if (!isEnabled) getvDelegate().showToast("正在获取Wi-Fi数据...")
            else sb_wifi!!.isChecked = !sb_wifi!!.isChecked
        }

        // 开启/关闭5GHZwifi
        rel_button_five.setOnClickListener {
            // Gated on isW5gEnabled, so the 5 GHz switch stays locked until set5GWifiButton has
            // run.
            if (!isW5gEnabled) getvDelegate().showToast("正在获取5GWi-Fi数据...")
            else sb_wifi_five!!.isChecked = !sb_wifi_five!!.isChecked
        }

        // These listeners also fire on programmatic changes, such as those from setWifiButton, so
        // the settings panel follows the switch whether the user or the presenter changed it.
        sb_wifi!!.setOnCheckedChangeListener { _, isChecked -> showSetting(isChecked) }
        sb_wifi_five!!.setOnCheckedChangeListener { _, isChecked -> show5GSetting(isChecked) }
        //WiFi信号
        ViewClickUtils.bindSingleClick(wifiQualityRy) {
            // The signal page needs the Wi-Fi settings, which the box may not have answered yet.
            if (!isEnabled) {
                getvDelegate().showToast("正在获取Wi-Fi数据...")
                return@bindSingleClick
            }
            // A false result from the firmware version check ends the click. If there is no
            // firmware model, an empty version string is passed.
            if (!AccManager.instance.checkAppVersionUpgrade(
                    context,
                    "2.6.1",
                    DeviceManager.setBothDeviceBean?.fwUpdateModel?.version ?: "",
                    context.getString(R.string.ljb_old_firmware_version_hint)
                )
            ) {
                return@bindSingleClick
            }
            // The signal page opens only if the device check passes; a false result ends the click
            // here.
            if (!DeviceManager.isLjbConnected(
                    context,
                    DeviceManager.setBothDeviceBean,
                    null,
                    true
                )
            ) return@bindSingleClick
            // The page gets the presenter's current WlanConfGetModel under "data" and the band
            // under "5g", here false.
            ActivityNavigator.from(context).to(WifiSignalActivity::class.java).putBoolean("5g", false).putExtra(
                "data",
                p.wlanConfGetModel
            ).launch()
        }

        ViewClickUtils.bindSingleClick(wifiQualityRy_five) {
            // Runs the same load, firmware and connection checks as the 2.4 GHz row and differs
            // only in passing "5g" as true.
            if (!isEnabled) {
                getvDelegate().showToast("正在获取Wi-Fi数据...")
                return@bindSingleClick
            }
            if (!AccManager.instance.checkAppVersionUpgrade(
                    context,
                    "2.6.1",
                    DeviceManager.setBothDeviceBean?.fwUpdateModel?.version ?: "",
                    context.getString(R.string.ljb_old_firmware_version_hint)
                )
            ) {
                return@bindSingleClick
            }
            if (!DeviceManager.isLjbConnected(
                    context,
                    DeviceManager.setBothDeviceBean,
                    null,
                    true
                )
            ) return@bindSingleClick


            ActivityNavigator.from(context).to(WifiSignalActivity::class.java).putBoolean("5g", true).putExtra(
                "data",
                p.wlanConfGetModel
            ).launch()
        }

        //隐藏wifi
        ViewClickUtils.bindSingleClick(hideWifiSwitchRy) {
            // Turning hiding off takes effect at once. Turning it on goes through a non-cancelable
            // confirmation dialog, and only its "确认隐藏" button flips the switch.
            if (sb_hide_wifi!!.isChecked) {
                sb_hide_wifi!!.isChecked = false
            } else {
                IOSAlertDialog(context).build().reset()
                    .setTitle("WiFi设置")
                    .setCancelable(false)
                    .setMessage(String.format(getString(R.string.text_hide_wifi_name_warning), DeviceManager.setBothDeviceBean?.getDeviceWifiSsid()))
                    .setNegativeButton("确认隐藏", R.color.black) { sb_hide_wifi!!.isChecked = !sb_hide_wifi!!.isChecked }.setPositiveButton("取消", R.color.color_576B95, null).show()
            }
        }
        //隐藏5G wifi
        ViewClickUtils.bindSingleClick(hideWifiFiveSwitchRy) {
            // Same confirm-before-hiding flow, applied to the 5 GHz hidden switch.
            if (sb_hide_wifi_five!!.isChecked) {
                sb_hide_wifi_five!!.isChecked = false
            } else {
                IOSAlertDialog(context).build().reset()
                    .setTitle("WiFi设置")
                    .setCancelable(false)
                    .setMessage(String.format(getString(R.string.text_hide_wifi_name_warning), DeviceManager.setBothDeviceBean?.getDeviceWifiSsid()))
                    .setNegativeButton("确认隐藏", R.color.black) { sb_hide_wifi_five!!.isChecked = !sb_hide_wifi_five!!.isChecked }.setPositiveButton("取消", R.color.color_576B95, null).show()
            }
        }


        // 保存
        rel_save.setOnClickListener {
            // All eight values are sent even when the device has no 5 GHz band, so the presenter
            // receives the 5 GHz fields in whatever state they are in.
            p.saveWifiSettings(
                context,
                sb_wifi.isChecked,
                sb_hide_wifi.isChecked,
                edit_wifi_name.text.toString(),
                edit_wifi_password.text.toString(),
                sb_wifi_five.isChecked,
                sb_hide_wifi_five.isChecked,
                edit_wifi_name_five.text.toString(),
                edit_wifi_password_five.text.toString()
            )
        }

        // The 5 GHz block is shown only when the device bean reports 5 GHz. Otherwise it keeps its
        // layout visibility, and the signatures leave out its fields.
        if (DeviceManager.setBothDeviceBean?.isContain5GWifi == true) {
            findViewById<LinearLayout>(R.id.ly_five).setVisible(true)
        }

        // Starts the config request. The answer comes back asynchronously through
        // onBaseMqttDataBean, so the form is empty or default until then.
        p.prepareWlanConf(context)
    }

    override fun onBackPressed() {
        AppUtils.logBackPressed(context)
        // The signature must be built in exactly the same order and format as in setInitStatus.
        // For example, switch on, not hidden, name "Home", password "1234" gives
        // "truefalseHome1234"; any edit changes the string and triggers the prompt.
        val pristineWifiStateSignature = if (DeviceManager.setBothDeviceBean?.isContain5GWifi == true) {
            java.lang.String.valueOf(
                sb_wifi!!.isChecked
            ) +
                    sb_hide_wifi!!.isChecked +
                    edit_wifi_name!!.text +
                    edit_wifi_password!!.text +
                    sb_wifi_five!!.isChecked +
                    sb_hide_wifi_five!!.isChecked +
                    edit_wifi_name_five!!.text +
                    edit_wifi_password_five!!.text
        } else {
            java.lang.String.valueOf(
                sb_wifi!!.isChecked
            ) +
                    sb_hide_wifi!!.isChecked +
                    edit_wifi_name!!.text +
                    edit_wifi_password!!.text
        }
        // The comparison is against the presenter's stateSignature, so the baseline is whatever
        // setInitStatus last stored.
        if (pristineWifiStateSignature != p.stateSignature) {
            IOSAlertDialog(context).build().reset().setTitle("修改设置尚未保存, 是否确认退出?").setCancelable(false)
                .setPositiveButton("退出", R.color.color_FF007FFF) { finish() }
                .setNegativeButton("取消", R.color.color_FF1A1A1A, { }).show()
        } else {
            finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_setting_wifi
    }

    /**
     * Runs on the main thread so the presenter can update views directly; it is registered because
     * useEventBus returns true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBaseMqttDataBean(data: BaseMqttDataBean) {
        // Messages for any device other than the one in DeviceManager.setBothDeviceBean are
        // dropped.
        if (!data.isCurrentDevice(DeviceManager.setBothDeviceBean)) return
        // Only WlanConfGetModel is handled; every other BaseMqttDataBean subtype is ignored.
        when (data) {
            is WlanConfGetModel -> {
                p.showWlanConfGet(context,data)
            }
        }
    }
    override fun useEventBus(): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Called by the presenter once the config is parsed. It sets the switch, unlocks the toggle
     * row and sets the panel's visibility directly, because the listener runs only on an actual
     * change.
     */
    override fun setWifiButton(isEnabled: Boolean) {
        sb_wifi!!.isChecked = isEnabled
        this.isEnabled = true
        showSetting(isEnabled)
    }

    /**
     * 5 GHz counterpart of setWifiButton: it sets the switch, unlocks the 5 GHz row and syncs the
     * 5 GHz panel.
     */
    override fun set5GWifiButton(isW5gEnabled: Boolean) {
        sb_wifi_five!!.isChecked = isW5gEnabled
        this.isW5gEnabled = true
        show5GSetting(isW5gEnabled)
    }

    override fun setHideWifi(isHide: Boolean) {
        sb_hide_wifi!!.isChecked = isHide
    }

    override fun set5GHideWifi(isHide: Boolean) {
        sb_hide_wifi_five!!.isChecked = isHide
    }

    override fun setWifiNameAndPassword(name: String, password: String) {
        edit_wifi_name!!.setText(name)
        edit_wifi_password!!.setText(password)
    }

    override fun set5GWifiNameAndPassword(name: String, password: String) {
        edit_wifi_name_five!!.setText(name)
        edit_wifi_password_five!!.setText(password)
    }

    override fun showMsg(msg: String) {
        IOSAlertDialog(context).build().reset().setTitle("提示").setMessage(msg).setCancelable(false).setPositiveButton("我知道了", null).show()
    }

    /**
     * GONE rather than INVISIBLE, so the hidden panel's space collapses.
     */
    override fun showSetting(isChecked: Boolean) {
        if (isChecked) ly_wifi_setting!!.visibility = View.VISIBLE
        else ly_wifi_setting!!.visibility = View.GONE
    }

    override fun show5GSetting(isChecked: Boolean) {
        if (isChecked) ly_wifi_setting_five!!.visibility = View.VISIBLE
        else ly_wifi_setting_five!!.visibility = View.GONE
    }

    /**
     * Stores the form's current state as the unsaved-changes baseline. It runs in initData before
     * any config arrives and is also open to the presenter through WifiSettingsView. If the
     * presenter does not call it again after filling the form, the loaded values would look like
     * edits on back.
     */
    override fun setInitStatus() {
        // The branch must match onBackPressed, or the two strings will never be equal and every
        // exit will prompt.
        p.stateSignature = if (DeviceManager.setBothDeviceBean?.isContain5GWifi == true){
            java.lang.String.valueOf(
                sb_wifi!!.isChecked
            ) +
                    sb_hide_wifi!!.isChecked +
                    edit_wifi_name!!.text +
                    edit_wifi_password!!.text +
                    sb_wifi_five!!.isChecked +
                    sb_hide_wifi_five!!.isChecked +
                    edit_wifi_name_five!!.text +
                    edit_wifi_password_five!!.text
        }else{
            java.lang.String.valueOf(
                sb_wifi!!.isChecked
            ) +
                    sb_hide_wifi!!.isChecked +
                    edit_wifi_name!!.text +
                    edit_wifi_password!!.text
        }

    }
}
