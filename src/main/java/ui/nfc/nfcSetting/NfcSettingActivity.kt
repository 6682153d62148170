/*
 * Shows NFC settings for the current device: its firmware version with an update entry, and its
 * NFC mode. initViews fills the version row from the device's update model if there is one,
 * otherwise from the hardware firmware version. initData asks the view model to query the mode
 * over MQTT. The reply arrives as an event-bus NfcSetModelResult, which sets the mode, shows its
 * label and only then enables the mode button and arrow.
 */
package ui.nfc.nfcSetting

import android.annotation.SuppressLint
import androidx.lifecycle.ViewModelProvider
import app.ext.setVisible
import app.ui.binding.NfcSettingBinding
import com.qeeyou.apps.android.onlinetreasure.App
import navigation.ActivityNavigator
import mqtt.DeviceManager
import mqtt.model.BaseMqttDataBean
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.BaseActivity
import ui.fragments.ljbBoxUpdate.LjbBoxUpdateActivity
import ui.nfc.dialog.ModeSelectDialog
import ui.nfc.model.NfcSetModelResult
import utils.AppUtils
import widget.ToastHelper

class NfcSettingActivity : BaseActivity<NfcSettingBinding, NfcSettingViewModel>() {
    override val mBinding by lazy { NfcSettingBinding.inflate(layoutInflater) }
    override val mVM by lazy { ViewModelProvider(this).get(NfcSettingViewModel::class.java) }
    override var useEventBus = true;

    override fun initViews() {
        initTitleBar(
            mBinding.titleBar.titleBar, mBinding.titleBar.titleBarBackImgV, true, mBinding.titleBar.titleBarTitleT,
            "NFC设置"
        )
        var version = ""
        if (DeviceManager.getCurLjbDeviceBean()?.fwUpdateModel != null) {
            DeviceManager.getCurLjbDeviceBean()?.fwUpdateModel?.let { model ->
                mBinding.versionText.text =
                    if (model.version.isNullOrBlank()) version else "V${model.version}"
                mBinding.versionButton.setOnClickListener {
                    // A positive showType caches the current device and opens the update screen;
                    // zero, a negative value or null (read as -1) shows an up-to-date toast.
                    if ((model.showType ?: -1) > 0) {
                        DeviceManager.getCurLjbDeviceBean()?.let { bean ->
                            DeviceManager.createCacheSettingDevice(bean)
                            ActivityNavigator.from(this).to(LjbBoxUpdateActivity::class.java)
                                .start()
                        }
                    } else {
                        ToastHelper.getInstance()
                            .showToast(App.getInstance().getmCurrentActivity(), "已经是最新固件！", 2)
                    }
                }
            }
        } else {
            // With no update model, the version is the hardware firmware version prefixed with V,
            // and the button only reports that no version info was found.
            mBinding.versionText.text =
                if (DeviceManager.getCurLjbDeviceBean()?.getHardwareFirmwareVersion().isNullOrBlank()) version else "V${DeviceManager.getCurLjbDeviceBean()?.getHardwareFirmwareVersion()}"
            mBinding.versionButton.setOnClickListener {
                ToastHelper.getInstance()
                    .showToast(App.getInstance().getmCurrentActivity(), "未获取到版本信息", 2)
            }
        }
        AppUtils.helpers.logEvent(this, "NFC_setting_show")
    }

    override fun initData() {
        mVM.getStatus(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    fun onBaseMqttDataBean(data: BaseMqttDataBean) {
        // Events for other devices are dropped before any type check.
        if (!data.isCurrentDevice(DeviceManager.getCurLjbDeviceBean())) return
        if (data is NfcSetModelResult) {
            if (data.act == "dump") {
                // A missing data_close counts as 1; 1 shows loop mode and any other value infinite
                // mode, so 2 shows infinite mode.
                mVM.mode = data.data_close ?: 1
                if (mVM.mode == 1) mBinding.modeNameText.text = "循环模式"
                else mBinding.modeNameText.text = "无限模式"
                // The handler is attached only on a dump reply, so the button does nothing until
                // the mode is known; the dialog's choice then updates the mode and label by the
                // same rule.
                mBinding.modeButton.setOnClickListener {
                    ModeSelectDialog.show(this, mVM.mode) { data ->
                        ToastHelper.getInstance()
                            .showToast(App.getInstance().getmCurrentActivity(), "模式切换成功！", 2)
                        mVM.mode = data
                        if (data == 1) mBinding.modeNameText.text = "循环模式"
                        else mBinding.modeNameText.text = "无限模式"
                    }
                    AppUtils.helpers.logEvent(this, "NFC_modeSwtich_Tap")
                }
                mBinding.modeArrow.setVisible(true)
            }
        }
    }
}
