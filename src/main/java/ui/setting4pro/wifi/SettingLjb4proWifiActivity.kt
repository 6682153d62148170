/*
 * Shows and edits a device's Wi-Fi settings for three bands: 2.4GHz, 5GHz and game 5GHz. initData
 * shows a loading dialog and asks the view model for the current configuration. The reply arrives
 * over EventBus as a WlanConfGetBean in onBaseMqttDataBean, which closes the dialog, passes the
 * data to the view model and fills every field and switch. From then on, text watchers and switch
 * handlers write each user change into mVM.mWlanConfSetBean, and the title bar's right text sends
 * it with mVM.save. Every SSID and password field is limited by a 31-byte ByteLengthInputFilter,
 * which is removed while code sets text and then put back.
 */
package ui.setting4pro.wifi

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.activity.viewModels
import com.blankj.utilcode.util.StringUtils
import com.qeeyou.apps.android.onlinetreasure.R
import app.ui.binding.SettingWifi4proBinding
import app.ext.setVisible
import mqtt.DeviceManager
import mqtt.model.BaseMqttDataBean
import navigation.ActivityNavigator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.BaseActivity
import ui.setting4pro.wifi.bean.WlanConfGetBean
import utils.ByteLengthInputFilter
import utils.CommonExtensions
import utils.LogUtil
import utils.ViewUtils
import utils.bindSingleClick
import widget.IOSAlertDialog

class SettingLjb4proWifiActivity : BaseActivity<SettingWifi4proBinding, SettingLjb4proWifiViewModel>() {

    /**
     * The binding is created on first access with no locking, so it must only be touched from the
     * main thread.
     */
    override val mBinding by lazy(LazyThreadSafetyMode.NONE) { SettingWifi4proBinding.inflate(layoutInflater) }
    override val mVM by viewModels<SettingLjb4proWifiViewModel>()

    /**
     * Set so that onBaseMqttDataBean is subscribed; without it the configuration reply would never
     * reach this screen and the loading dialog would stay.
     */
    override var useEventBus: Boolean = true


    // 加载WiFi配置
    override fun initData() {
        // This dialog is only dismissed in onBaseMqttDataBean, when a WlanConfGetBean for the
        // current device arrives.
        ViewUtils.showLoadingDialog(this, 0L, null)
        mVM.getWifiSettingInfo()
    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        initTitleBar(
            mBinding.titleBar.titleBarRy, mBinding.titleBar.back, false, mBinding.titleBar.titleText,
            "Wi-Fi设置", 0, 16f, mBinding.titleBar.rightText
        )
        mBinding.titleBar.back.bindSingleClick {
            onBackPressedSupport()
        }
        // The right-hand title text is the save action; the view model receives this activity so
        // it can act on the screen.
        mBinding.titleBar.rightText.bindSingleClick {
            mVM.save(this@SettingLjb4proWifiActivity)
        }
        // Clearing with setText("") fires the 2.4GHz SSID watcher, so the bean's freq24G.ssid also
        // becomes empty.
        mBinding.ssidClearIcon.bindSingleClick {
            mBinding.ssidEdit.requestFocus()
            mBinding.ssidEdit.setText("")
        }
        mBinding.ssidClearAltIcon.bindSingleClick {
            mBinding.ssidAltEdit.requestFocus()
            mBinding.ssidAltEdit.setText("")
        }
        mBinding.ssidFiveGameClearIcon.bindSingleClick {
            mBinding.ssidFiveGameEdit.requestFocus()
            mBinding.ssidFiveGameEdit.setText("")
        }
        // Toggles the 2.4GHz password between plain and masked. The current state is found by
        // comparing with the HideReturnsTransformationMethod singleton. Example: the field starts
        // masked, so the first tap takes the else branch, shows plain text and the icon_eye image;
        // a second tap masks it again with icon_eye_no. The filters are emptied during the switch
        // and the 31-byte limit is restored afterwards, with the cursor moved to the end.
        mBinding.passwordFiveIcon.bindSingleClick {
            mBinding.passwordEdit.filters = arrayOf()
            mBinding.passwordEdit.requestFocus()

            if (mBinding.passwordEdit.transformationMethod == HideReturnsTransformationMethod.getInstance()) {
                mBinding.passwordEdit.transformationMethod = PasswordTransformationMethod.getInstance()
                mBinding.passwordFiveIcon.setImageResource(R.drawable.icon_eye_no)
            } else {
                mBinding.passwordEdit.transformationMethod = HideReturnsTransformationMethod.getInstance()
                mBinding.passwordFiveIcon.setImageResource(R.drawable.icon_eye)
            }
            CommonExtensions.moveCursorToEnd(mBinding.passwordEdit)
            mBinding.passwordEdit.filters = arrayOf(ByteLengthInputFilter(31))
        }

        // Same visibility toggle as above, applied to the 5GHz password field and its eye icon.
        mBinding.passwordEyeIcon.bindSingleClick {
            mBinding.passwordAltEdit.filters = arrayOf()
            mBinding.passwordAltEdit.requestFocus()

            if (mBinding.passwordAltEdit.transformationMethod == HideReturnsTransformationMethod.getInstance()) {
                mBinding.passwordAltEdit.transformationMethod = PasswordTransformationMethod.getInstance()
                mBinding.passwordEyeIcon.setImageResource(R.drawable.icon_eye_no)
            } else {
                mBinding.passwordAltEdit.transformationMethod = HideReturnsTransformationMethod.getInstance()
                mBinding.passwordEyeIcon.setImageResource(R.drawable.icon_eye)
            }
            CommonExtensions.moveCursorToEnd(mBinding.passwordAltEdit)
            mBinding.passwordAltEdit.filters = arrayOf(ByteLengthInputFilter(31))
        }

        // Same visibility toggle, applied to the game 5GHz password field.
        mBinding.passwordFiveGameEyeIcon.bindSingleClick {
            mBinding.passwordFiveGameEdit.filters = arrayOf()
            mBinding.passwordFiveGameEdit.requestFocus()

            if (mBinding.passwordFiveGameEdit.transformationMethod == HideReturnsTransformationMethod.getInstance()) {
                mBinding.passwordFiveGameEdit.transformationMethod = PasswordTransformationMethod.getInstance()
                mBinding.passwordFiveGameEyeIcon.setImageResource(R.drawable.icon_eye_no)
            } else {
                mBinding.passwordFiveGameEdit.transformationMethod = HideReturnsTransformationMethod.getInstance()
                mBinding.passwordFiveGameEyeIcon.setImageResource(R.drawable.icon_eye)
            }
            CommonExtensions.moveCursorToEnd(mBinding.passwordFiveGameEdit)
            mBinding.passwordFiveGameEdit.filters = arrayOf(ByteLengthInputFilter(31))
        }

        // Opens the signal page for the 2.4GHz band, but only when isLjbConnected returns true for
        // the set-both device.
        mBinding.layoutTenth.bindSingleClick {
            if (DeviceManager.isLjbConnected(this, DeviceManager.getSetBothDeviceBean(), isShowMsg = true)) {
                ActivityNavigator.from(this).target(WifiSignal4proActivity::class.java)
                    .putExtra("is24G", true)
                    .start()
            }
        }

        // Opens the same signal page with is24G set to false, which selects the 5GHz band.
        mBinding.layoutEleventh.bindSingleClick {
            if (DeviceManager.isLjbConnected(this, DeviceManager.getSetBothDeviceBean(), isShowMsg = true)) {
                ActivityNavigator.from(this).target(WifiSignal4proActivity::class.java)
                    .putExtra("is24G", false)
                    .start()
            }
        }

        // Opens the signal page for game Wi-Fi: is24G is false and isGameWifi is true.
        mBinding.wifiQualityFiveGameLayout.bindSingleClick {
            if (DeviceManager.isLjbConnected(this, DeviceManager.getSetBothDeviceBean(), isShowMsg = true)) {
                ActivityNavigator.from(this).target(WifiSignal4proActivity::class.java)
                    .putExtra("is24G", false)
                    .putExtra("isGameWifi", true)
                    .start()
            }
        }

        // The switch is flipped first, and the branch below reads the new state.
        mBinding.dualBandSwitchLayout.bindSingleClick {
            mBinding.dualBandSwitch.isChecked = !mBinding.dualBandSwitch.isChecked

            if (mBinding.dualBandSwitch.isChecked) { // 开启双频合一
                // The dialog cannot be cancelled, so one of its two buttons must be pressed. The
                // "确认" action is wired to setNegativeButton and "取消" to setPositiveButton. Until
                // the user confirms, the switch shows on but merge in the bean is unchanged.
                IOSAlertDialog(this).build().reset()
                    .setTitle("开启双频合一提示")
                    .setCancelable(false)
                    .setMessage("开启双频合一可能会影响你的加速体验，确认要开启吗？")
                    .setNegativeButton("确认", R.color.black) {
                        // Only on confirm is merging applied: merge becomes 1 in the bean and in
                        // the view model, the separate 5GHz section is hidden, and the label names
                        // both bands.
                        mVM.mWlanConfSetBean?.merge = 1
                        mVM.merge = true
                        setVisible(mBinding.lyWifiSettingFive, false)
                        mBinding.frequencyBand24Label.text = "2.4/5GHz频段"
                    }
                    .setPositiveButton("取消", R.color.color_576B95) {
                        // On cancel the switch is turned back off and nothing in the bean changes.
                        mBinding.dualBandSwitch.isChecked = false
                    }
                    .show()
            } else {
                // Turning merging off needs no confirmation. merge becomes 0 at once and the 5GHz
                // section is shown again.
                mVM.mWlanConfSetBean?.merge = 0
                mVM.merge = false
                setVisible(mBinding.lyWifiSettingFive, true)
                mBinding.frequencyBand24Label.text = "2.4GHz频段"
                // 回显5G名称
                mVM.mWlanConfSetBean?.getMergeData(false)?.apply {
                    freq5G?.ssid?.run {
                        mBinding.ssidAltEdit.filters = arrayOf()
                        mBinding.ssidAltEdit.setText(this)
                        mBinding.ssidAltEdit.filters = arrayOf(ByteLengthInputFilter(31))
                    }
                }

            }
        }
        // 兼容开关
        mBinding.compatibleSwitchLayout.bindSingleClick {
            // Sets wifi5 to the same value on all three bands. A band that is null is skipped. The
            // initial state comes from the check at the end of onBaseMqttDataBean.
            mBinding.compatibleSwitch.isChecked = !mBinding.compatibleSwitch.isChecked
            val isOn = mBinding.compatibleSwitch.isChecked
            mVM.mWlanConfSetBean?.run {
                freq24G?.wifi5 = if (isOn) 1 else 0
                freq5G?.wifi5 = if (isOn) 1 else 0
                freqGame5G?.wifi5 = if (isOn) 1 else 0
            }
        }
        // 隐藏wifi
        mBinding.hideWifiSwitchLayout.bindSingleClick {
            mBinding.hideWifiSwitch.isChecked = !mBinding.hideWifiSwitch.isChecked
            val isOn = mBinding.hideWifiSwitch.isChecked
            // For 2.4GHz, hidden stays unchanged while the dialog is open. It is set to 1 only on
            // "确认隐藏"; on cancel it is set to 0 and the switch is unchecked.
            if (isOn) {
                IOSAlertDialog(this).build().reset()
                    .setTitle("WiFi设置")
                    .setCancelable(false)
                    .setMessage(String.format(StringUtils.getString(R.string.text_hide_wifi_name_warning),mVM.mWlanConfSetBean?.freq24G?.ssid))
                    .setNegativeButton("确认隐藏", R.color.black) {
                        mVM.mWlanConfSetBean?.freq24G?.hidden = 1
                    }
                    .setPositiveButton("取消", R.color.color_576B95) {
                        mVM.mWlanConfSetBean?.freq24G?.hidden = 0
                        mBinding.hideWifiSwitch.isChecked = false
                    }
                    .show()
            } else {
                mVM.mWlanConfSetBean?.freq24G?.hidden = 0
            }
        }

        mBinding.hideWifiFiveSwitchLayout.bindSingleClick {
            mBinding.hideWifiFiveSwitch.isChecked = !mBinding.hideWifiFiveSwitch.isChecked
            val isOn = mBinding.hideWifiFiveSwitch.isChecked
            // Unlike the 2.4GHz handler, this one writes hidden to the bean immediately. The bean
            // already holds 1 while the dialog is open; cancel puts it back to 0.
            mVM.mWlanConfSetBean?.freq5G?.hidden = if (isOn) 1 else 0
            if (isOn) {
                IOSAlertDialog(this).build().reset()
                    .setTitle("WiFi设置")
                    .setCancelable(false)
                    .setMessage(String.format(StringUtils.getString(R.string.text_hide_wifi_name_warning),mVM.mWlanConfSetBean?.freq5G?.ssid))
                    .setNegativeButton("确认隐藏", R.color.black) {
                        mVM.mWlanConfSetBean?.freq5G?.hidden = 1
                    }
                    .setPositiveButton("取消", R.color.color_576B95) {
                        mVM.mWlanConfSetBean?.freq5G?.hidden = 0
                        mBinding.hideWifiFiveSwitch.isChecked = false
                    }
                    .show()
            } else {
                mVM.mWlanConfSetBean?.freq5G?.hidden = 0
            }
        }

        mBinding.hideWifiFiveGameSwitchLayout.bindSingleClick {
            mBinding.hideWifiFiveGameSwitch.isChecked = !mBinding.hideWifiFiveGameSwitch.isChecked
            val isOn = mBinding.hideWifiFiveGameSwitch.isChecked

            // The switch has already flipped before the firmware check runs. If the check calls
            // block, the switch is unchecked and the bean is left alone. If it calls next, the
            // 5GHz-style hide logic runs on freqGame5G.
            DeviceManager.checkFirmwareHighOrLowVerStateThenShowDialog("set_gamewifi", DeviceManager.getSetBothDeviceBean(),
                block = {
                    mBinding.hideWifiFiveGameSwitch.isChecked = false
                },
                next = {
                    mVM.mWlanConfSetBean?.freqGame5G?.hidden = if (isOn) 1 else 0
                    if (isOn) {
                        IOSAlertDialog(this).build().reset()
                            .setTitle("WiFi设置")
                            .setCancelable(false)
                            .setMessage(String.format(StringUtils.getString(R.string.text_hide_wifi_name_warning),mVM.mWlanConfSetBean?.freqGame5G?.ssid))
                            .setNegativeButton("确认隐藏", R.color.black) {
                                mVM.mWlanConfSetBean?.freqGame5G?.hidden = 1
                            }
                            .setPositiveButton("取消", R.color.color_576B95) {
                                mVM.mWlanConfSetBean?.freqGame5G?.hidden = 0
                                mBinding.hideWifiFiveGameSwitch.isChecked = false
                            }
                            .show()
                    } else {
                        mVM.mWlanConfSetBean?.freqGame5G?.hidden = 0
                    }
                })
        }


        // 监听输入框变化
        mBinding.ssidEdit.filters = arrayOf(ByteLengthInputFilter(31))
        mBinding.ssidEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // 2.4GHz SSID field maps to freq24G.ssid.
                mVM.mWlanConfSetBean?.freq24G?.ssid = s.toString()
            }

        })
        mBinding.ssidAltEdit.filters = arrayOf(ByteLengthInputFilter(31))
        mBinding.ssidAltEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // 5GHz SSID field maps to freq5G.ssid.
                mVM.mWlanConfSetBean?.freq5G?.ssid = s.toString()
            }

        })
        mBinding.ssidFiveGameEdit.filters = arrayOf(ByteLengthInputFilter(31))
        mBinding.ssidFiveGameEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Game 5GHz SSID field maps to freqGame5G.ssid.
                mVM.mWlanConfSetBean?.freqGame5G?.ssid = s.toString()
            }

        })
        mBinding.passwordEdit.filters = arrayOf(ByteLengthInputFilter(31))
        mBinding.passwordEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // 2.4GHz password field maps to freq24G.pwd.
                mVM.mWlanConfSetBean?.freq24G?.pwd = s.toString()
            }

        })
        mBinding.passwordAltEdit.filters = arrayOf(ByteLengthInputFilter(31))
        mBinding.passwordAltEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // 5GHz password field maps to freq5G.pwd.
                mVM.mWlanConfSetBean?.freq5G?.pwd = s.toString()
            }

        })
        mBinding.passwordFiveGameEdit.filters = arrayOf(ByteLengthInputFilter(31))
        mBinding.passwordFiveGameEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Game 5GHz password field maps to freqGame5G.pwd.
                mVM.mWlanConfSetBean?.freqGame5G?.pwd = s.toString()
            }

        })

        // The low-version branch does nothing. On the high-version branch, a tap on maskGameWifi
        // runs the firmware-state check, with its dialog, for game Wi-Fi.
        DeviceManager.checkFirmwareHighOrLowVersion("set_gamewifi", DeviceManager.getSetBothDeviceBean(), lowVerBlock = {

        }, highVerBlock = {
            mBinding.maskGameWifi.bindSingleClick {
                DeviceManager.checkFirmwareHighOrLowVerStateThenShowDialog("set_gamewifi", DeviceManager.getSetBothDeviceBean())
            }
        })


    }


    // 处理返回键
    override fun onBackPressedSupport() {
        // Back handling, from the title bar arrow and the system back action, is passed entirely
        // to the view model together with this activity.
        mVM.onBackPressed(this)
    }


    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBaseMqttDataBean(data: BaseMqttDataBean) {
        // Ignores events for any other device, and any event not flagged as a set-both-device
        // event.
        if (!data.isCurrentDevice(DeviceManager.getSetBothDeviceBean()) || !data.isSetBothDeviceEvent) return

        when (data) {
            is WlanConfGetBean -> {
                LogUtil.printLog("==========>onWlanConfGetBean ${data}")
                ViewUtils.dismissLoadingDialog()
                // setNetWlan runs before any field is filled. Each setText below fires a watcher
                // that writes into whatever mWlanConfSetBean holds at that moment, so this order
                // decides which bean receives the loaded values.
                mVM.setNetWlan(data)
                data.freq24G?.apply {

                    // Filters are cleared while the SSID loaded from the device is set, so the
                    // 31-byte filter does not act on it. The limit is restored right after.
                    mBinding.ssidEdit.filters = arrayOf()
                    mBinding.ssidEdit.setText(ssid)
                    mBinding.ssidEdit.filters = arrayOf(ByteLengthInputFilter(31))

                    mBinding.passwordEdit.filters = arrayOf()
                    // When auth is "none", the password field is shown empty and the bean's pwd is
                    // cleared, whatever pwd value the device sent.
                    if (auth == "none") {
                        mBinding.passwordEdit.setText("")
                        mVM.mWlanConfSetBean?.freq24G?.pwd = ""
                    }else{
                        mBinding.passwordEdit.setText(pwd)
                    }
                    mBinding.passwordEdit.filters = arrayOf(ByteLengthInputFilter(31))
                    // The time is stamped once for each band that is present, so the last present
                    // band sets the final value.
                    mVM.mLastSetSwitchMill = System.currentTimeMillis()
                    // The switch is checked only when hidden is exactly 1. Setting isChecked from
                    // code does not trigger the layout's click handler, so no dialog appears.
                    mBinding.hideWifiSwitch.isChecked = hidden == 1

                }

                // Same filling as for 2.4GHz, applied to the 5GHz fields and the 5GHz hide switch.
                data.freq5G?.apply {

                    mBinding.ssidAltEdit.filters = arrayOf()
                    mBinding.ssidAltEdit.setText(ssid)
                    mBinding.ssidAltEdit.filters = arrayOf(ByteLengthInputFilter(31))

                    mBinding.passwordAltEdit.filters = arrayOf()
                    if (auth == "none") {
                        mBinding.passwordAltEdit.setText("")
                        mVM.mWlanConfSetBean?.freq5G?.pwd = ""
                    }else{
                        mBinding.passwordAltEdit.setText(pwd)
                    }
                    mBinding.passwordAltEdit.filters = arrayOf(ByteLengthInputFilter(31))
                    mVM.mLastSetSwitchMill = System.currentTimeMillis()
                    mBinding.hideWifiFiveSwitch.isChecked = hidden == 1

                }

                // Same filling, applied to the game 5GHz fields and their hide switch.
                data.freqGame5G?.apply {

                    mBinding.ssidFiveGameEdit.filters = arrayOf()
                    mBinding.ssidFiveGameEdit.setText(ssid)
                    mBinding.ssidFiveGameEdit.filters = arrayOf(ByteLengthInputFilter(31))

                    mBinding.passwordFiveGameEdit.filters = arrayOf()
                    if (auth == "none") {
                        mBinding.passwordFiveGameEdit.setText("")
                        mVM.mWlanConfSetBean?.freqGame5G?.pwd = ""
                    }else{
                        mBinding.passwordFiveGameEdit.setText(pwd)
                    }
                    mBinding.passwordFiveGameEdit.filters = arrayOf(ByteLengthInputFilter(31))
                    mVM.mLastSetSwitchMill = System.currentTimeMillis()
                    mBinding.hideWifiFiveGameSwitch.isChecked = hidden == 1

                }

                // merge equal to 1 restores the merged layout without the confirmation dialog. Any
                // other value shows the separate 5GHz section.
                if (data.merge == 1){
                    setVisible(mBinding.lyWifiSettingFive, false)
                    mBinding.frequencyBand24Label.text = "2.4/5GHz频段"
                    mBinding.dualBandSwitch.isChecked = true
                }else{
                    setVisible(mBinding.lyWifiSettingFive, true)
                    mBinding.frequencyBand24Label.text = "2.4GHz频段"
                    mBinding.dualBandSwitch.isChecked = false
                }

                // 兼容开关状态
                mBinding.compatibleSwitch.isChecked = data.freq24G?.wifi5 != 0 && data.freq5G?.wifi5 != 0 && data.freqGame5G?.wifi5 != 0

            }
        }
    }


}
