package ui.deviceSettingManager

import android.annotation.SuppressLint
import app.ext.setVisible
import app.ui.binding.SettingLjbBoxBinding
import events.LedStateEvent
import models.LjbSwlinkDataBean
import models.VersionModel
import models.WlanConfGetModel
import mqtt.DeviceManager
import mqtt.enum_.LjbDevStatus
import mqtt.model.BaseMqttDataBean
import navigation.ActivityNavigator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.BaseActivity
import ui.BlackListActivity
import ui.LogActivity
import ui.SettingWifiActivity
import ui.fragments.ljbBoxUpdate.LjbBoxUpdateActivity
import ui.nfc.model.NfcSetModelResult
import ui.setting4pro.wifi.SettingLjb4proWifiActivity
import ui.setting4pro.wifi.bean.WlanConfGetBean
import ui.settingLjb.LjbAccelerateConfigActivity
import utils.AppHelper
import utils.CommonDialog
import utils.singleClick
import widget.NetCheckBottomPopup

/**
 * 联机宝设置
 *
 * Settings of the box picked for setting (DeviceManager.setBothDeviceBean, cached by
 * AppHelper.openDeviceSettingPage): its name, firmware and plugin versions and Wi-Fi names, the
 * pages for acceleration, black list, network, plugin auto-update, firmware update and log, the LED
 * and NFC switches, the network check, reboot and reset. The box's replies arrive as
 * BaseMqttDataBean events; those of other boxes are ignored.
 */
class SettingLjbBoxActivity : BaseActivity<SettingLjbBoxBinding, SettingLjbBoxViewModel>() {

    override val mBinding: SettingLjbBoxBinding by lazy { SettingLjbBoxBinding.inflate(layoutInflater) }

    override val mVM: SettingLjbBoxViewModel by lazy { SettingLjbBoxViewModel() }

    //是否开启eventBus
    override var useEventBus: Boolean = true

    // The open network check popup, which receives the box's port report.
    private var netCheckPopup: NetCheckBottomPopup? = null

    // True while a switch shows a state the box reported, so that no command is sent back.
    private var isShowingReportedState = false

    override fun initViews() {
        initTitleBar(mBinding.titleBar.titleBar, mBinding.titleBar.titleBarBackImgV, true, mBinding.titleBar.titleBarTitleT, "联机宝设置")
        // The LED and NFC rows appear once the box reports their state.
        mBinding.relLed.setVisible(false)
        mBinding.relNfc.setVisible(false)
        refreshDeviceInfo()
    }

    override fun initData() {
        mVM.getFirmwareVersion()
        val deviceBean = DeviceManager.setBothDeviceBean ?: return
        if (!deviceBean.isPluginType()) {
            mVM.getDevNetworkType()
            mVM.getLedState()
            mVM.getNfcStatus()
        }
    }

    override fun onResume() {
        super.onResume()
        refreshDeviceInfo()
    }

    /**
     * Name, type icon, versions and update tags from the stored device data. Router plugins and Steam
     * Decks show the plugin rows instead of the box's own network, Wi-Fi, LED and NFC rows.
     */
    @SuppressLint("SetTextI18n")
    private fun refreshDeviceInfo() {
        val deviceBean = DeviceManager.setBothDeviceBean ?: return
        val isPlugin = deviceBean.isPluginType()
        mBinding.ljbIcon.setImageResource(deviceBean.getDevTypeStatusIcon())
        mBinding.ljbName.text = deviceBean.getDeviceName()
        mBinding.ljbNameT.text = DeviceManager.getDeviceDisplayName(deviceBean)
        mBinding.firmwareVersionT.text = deviceBean.getHardwareFirmwareVersion()
        mBinding.firmwareVersionPluginT.text = deviceBean.getHardwarePluginVersion()
        mBinding.updateTag.setVisible((deviceBean.fwUpdateModel?.showType ?: -1) > 0)
        val nowPluginVersion = deviceBean.deviceVerModel?.plug?.now?.version
        mBinding.updatePluginTag.setVisible(!nowPluginVersion.isNullOrBlank() && nowPluginVersion != deviceBean.getHardwarePluginVersion())
        mBinding.firmwareUpdateRy.setVisible(!isPlugin)
        mBinding.firmwareUpdatePluginRy.setVisible(isPlugin)
        mBinding.pluginAutoRy.setVisible(isPlugin)
        mBinding.netSetAreaCv.setVisible(!isPlugin)
        mBinding.execResetRy.setVisible(!isPlugin)
        // An offline box cannot take settings; the hint says so.
        mBinding.tipText.setVisible(deviceBean.ljbDevStatus == LjbDevStatus.LJB_OFFLINE)
        mBinding.tipText.text = "${deviceBean.getMultiPlatformMsg()}当前离线，设置将在其上线后生效"
    }

    override fun initObservers() {
        super.initObservers()

        mBinding.accelerateConfigRy.singleClick {
            ActivityNavigator.from(this).to(LjbAccelerateConfigActivity::class.java).start()
        }
        mBinding.blackListRy.singleClick {
            ActivityNavigator.from(this).to(BlackListActivity::class.java).start()
        }
        mBinding.ljbLinkNetSetRy.singleClick {
            AppHelper.openDeviceNetworkSetting(DeviceManager.setBothDeviceBean)
        }
        mBinding.firmwareUpdateRy.singleClick {
            ActivityNavigator.from(this).to(LjbBoxUpdateActivity::class.java).start()
        }
        mBinding.firmwareUpdatePluginRy.singleClick {
            ActivityNavigator.from(this).to(LjbBoxUpdateActivity::class.java).start()
        }
        mBinding.pluginAutoRy.singleClick {
            ActivityNavigator.from(this).to(SettingLjbPluginAutoActivity::class.java).start()
        }
        mBinding.viewLogRy.singleClick {
            ActivityNavigator.from(this).to(LogActivity::class.java).start()
        }
        // Each Wi-Fi row opens the Wi-Fi page of the box's kind.
        listOf(mBinding.lySsid, mBinding.lySsid5g, mBinding.lySsid5gGame).forEach { row ->
            row.singleClick {
                val isV4OrX1Pro = DeviceManager.setBothDeviceBean?.isOlboxV4OrX1Pro() == true
                ActivityNavigator.from(this)
                    .to(if (isV4OrX1Pro) SettingLjb4proWifiActivity::class.java else SettingWifiActivity::class.java)
                    .start()
            }
        }
        mBinding.netCheckRy.singleClick {
            val popup = NetCheckBottomPopup(this)
            netCheckPopup = popup
            CommonDialog.showCustomDialog(popup, isCancelable = true, isCanceledOnTouchOutside = true, widthScale = 1.0f)
            mBinding.root.post { popup.startCheck() }
        }
        mBinding.execRebootRy.singleClick {
            mVM.execReboot(this)
        }
        mBinding.execResetRy.singleClick {
            mVM.execRest(this)
        }
        mBinding.ledSwitchBtn.setOnCheckedChangeListener { _, isChecked ->
            if (isShowingReportedState) return@setOnCheckedChangeListener
            SettingLjbBoxViewModel.isLedOn = isChecked
            mVM.setLedState(isChecked)
        }
        mBinding.nfcSwitchBtn.setOnCheckedChangeListener { _, isChecked ->
            if (isShowingReportedState) return@setOnCheckedChangeListener
            mVM.setNfcState(isChecked)
        }
    }

    private fun showReportedState(block: () -> Unit) {
        isShowingReportedState = true
        block()
        isShowingReportedState = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    fun onBaseMqttDataBean(data: BaseMqttDataBean) {
        // Replies of other boxes must not change this screen.
        if (!data.isCurrentDevice(DeviceManager.setBothDeviceBean)) return
        when (data) {
            is VersionModel -> refreshDeviceInfo()
            is LedStateEvent -> {
                SettingLjbBoxViewModel.isLedOn = data.isOn
                mBinding.relLed.setVisible(true)
                showReportedState { mBinding.ledSwitchBtn.isChecked = data.isOn }
            }
            // Only the state report sets the switch; 0 means the NFC Wi-Fi is not closed.
            is NfcSetModelResult -> if (data.act == "dump") {
                mBinding.relNfc.setVisible(true)
                showReportedState { mBinding.nfcSwitchBtn.isChecked = data.wifi_close == 0 }
            }
            // V4 and X1 Pro report each band separately.
            is WlanConfGetBean -> {
                mBinding.ssid.text = data.freq24G?.ssid ?: ""
                mBinding.ssid5g.text = data.freq5G?.ssid ?: ""
                mBinding.ssid5gGame.text = data.freqGame5G?.ssid ?: ""
                mBinding.lySsid.setVisible(data.freq24G != null)
                mBinding.lySsid5g.setVisible(data.freq5G != null)
                mBinding.lySsid5gGame.setVisible(data.freqGame5G != null)
            }
            is WlanConfGetModel -> {
                mBinding.ssid.text = data.ssid
                mBinding.ssid5g.text = data.w5gssid
                mBinding.lySsid.setVisible(true)
                mBinding.lySsid5g.setVisible(DeviceManager.setBothDeviceBean?.isContain5GWifi == true)
                mBinding.lySsid5gGame.setVisible(false)
            }
            is LjbSwlinkDataBean -> netCheckPopup?.showResult(data)
            else -> {}
        }
    }
}
