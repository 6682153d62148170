package ui.setting4pro.device

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.InputFilter
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.DeviceDetailsBinding
import events.MsgOperationEvent
import app.ext.setVisible
import models.Dev
import mqtt.DeviceManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.BaseActivity
import utils.AppUtils
import utils.CommonUtils2
import utils.TimeUtils
import utils.bindSingleClick
import widget.InputStrPopup

class DeviceDetailsActivity :
    BaseActivity<DeviceDetailsBinding, DeviceDetailsViewModel>() {

    override var useEventBus: Boolean = true

    override val mBinding: DeviceDetailsBinding by lazy { DeviceDetailsBinding.inflate(layoutInflater) }

    override val mVM: DeviceDetailsViewModel by lazy { ViewModelProvider(this)[DeviceDetailsViewModel::class.java] }

    private var initializedBlacklistSb = false

    override fun initData() {
        super.initData()

        mVM.initDevice(intent)
    }

    override fun initViews() {
        super.initViews()

        initTitleBar(
            titleBarFullRoot = mBinding.titleBarV.titleBarRy,
            titleBarRoot = mBinding.titleBarV.titleBarRoot,
            isWholeScreen = true,
            title = mBinding.titleBarV.tvTitle,
            titleString = ""
        )

        mBinding.llDeviceName.bindSingleClick {
            InputStrPopup.show2(
                this@DeviceDetailsActivity,
                "",
                null,
                "",
                "",
                arrayOf<InputFilter>()
            ) { str ->
                if (!str.isNullOrEmpty())
                    mVM.setDeviceName(str)
            }
        }

        mBinding.sbBlacklist.setOnCheckedChangeListener { buttonView, isChecked ->
            AppUtils.logLongMessage("DeviceDetailsLog-->sbBlacklist-->isChecked: $isChecked")
            initializedBlacklistSb = true
            mVM.switchBlacklist(isChecked)
        }

        mBinding.sbLimitSpeed.setOnCheckedChangeListener { buttonView, isChecked ->
            AppUtils.logLongMessage("DeviceDetailsLog-->sbLimitSpeed-->isChecked: $isChecked")
            if (isChecked.not()) {
                // disable speed limit
                mVM.setDeviceDownSpeed(limitSpeed = 0L)
            } else {
                // set speed limit
                mVM.setLimitSpeed(mActivity = this@DeviceDetailsActivity)
            }
        }

        mBinding.llLimitSpeed.setOnClickListener {
            mVM.setLimitSpeed(mActivity = this@DeviceDetailsActivity)
        }

        mBinding.maxSpeedLyt.setOnClickListener {
            mVM.setLimitSpeed(mActivity = this@DeviceDetailsActivity)
        }

        mBinding.btnDeleteDevice.bindSingleClick {
            mVM.deleteDevice {
                finish()
            }
        }
    }

    override fun initObservers() {
        super.initObservers()

        mVM.mDevice.observe(this) { mDevice ->
            showDeviceInfo(mDevice)
        }

        mVM.showLoadingDialog.observe(this) {
            if (it)
                AppUtils.showLoadingPopup(activity = this)
            else
                AppUtils.dismissLoadingPopup()
        }

    }

    @SuppressLint("")
    private fun showDeviceInfo(dev: Dev?) {
        AppUtils.logLongMessage("DeviceDetailsLog-->showDeviceInfo-->dev: $dev")

        if (dev == null) return

        mBinding.btnDeleteDevice.setVisible(
            (dev.offline_time ?: 0L) > 0
                    && dev.forbid != 1
        )

        val deviceName = dev.getDeviceName(DeviceManager.setBothDeviceBean)
        mBinding.titleBarV.tvTitle.text = deviceName
        mBinding.tvDeviceName.text = deviceName

        val downloadSpeed = if (dev.isOfflineDevice) {
            ""
        } else {
            CommonUtils2.formatByteSizeWithPattern(dev.down_speed ?: 0L, "")
        }

        val emptyString = ""

        AppUtils.logLongMessage("")

        if (downloadSpeed.startsWith("", true)) {
            mBinding.tvDownloadSpeed.text =
                downloadSpeed.replace("", "", true).trim()
            mBinding.tvDownloadSpeed2.text = ""
        } else if (downloadSpeed.startsWith("", true)) {
            mBinding.tvDownloadSpeed.text =
                downloadSpeed.replace("", "", true).trim()
            mBinding.tvDownloadSpeed2.text = ""
        } else if (downloadSpeed.startsWith("", true)) {
            mBinding.tvDownloadSpeed.text =
                downloadSpeed.replace("", "", true).trim()
            mBinding.tvDownloadSpeed2.text = ""
        } else {
            mBinding.tvDownloadSpeed.text =
                downloadSpeed.replace("", "", true).trim()
            mBinding.tvDownloadSpeed2.text = ""
        }

        val uplinkSpeed = if (dev.isOfflineDevice) {
            ""
        } else {
            CommonUtils2.formatByteSizeWithPattern(dev.up_speed ?: 0L, "")
        }

        AppUtils.logLongMessage("")

        if (uplinkSpeed.startsWith("", true)) {
            mBinding.tvUplinkSpeed.text =
                uplinkSpeed.replace("", "", true).trim()
            mBinding.tvUplinkSpeed2.text = ""
        } else if (uplinkSpeed.startsWith("", true)) {
            mBinding.tvUplinkSpeed.text =
                uplinkSpeed.replace("", "", true).trim()
            mBinding.tvUplinkSpeed2.text = ""
        } else if (uplinkSpeed.startsWith("", true)) {
            mBinding.tvUplinkSpeed.text =
                uplinkSpeed.replace("", "", true).trim()
            mBinding.tvUplinkSpeed2.text = ""
        } else {
            mBinding.tvUplinkSpeed.text =
                uplinkSpeed.replace("", "", true).trim()
            mBinding.tvUplinkSpeed2.text = ""
        }

        val onLineTime = dev.online_time ?: 0L
        val formattedOnlineTime = TimeUtils.formatDuration(onLineTime)

        mBinding.tvDuration.visibility = if (onLineTime > 0L) View.VISIBLE else View.INVISIBLE
        mBinding.tvDurationNotConnected.setVisible(onLineTime <= 0L)

        if (onLineTime <= 0L) {
            mBinding.tvDuration.text = ""
            mBinding.tvDurationUnit.text = ""
        } else {
            if (formattedOnlineTime.contains("")) {
                mBinding.tvDuration.text = formattedOnlineTime.replace("", "", true)
                mBinding.tvDurationUnit.text = ""
            } else if (formattedOnlineTime.contains("")) {
                mBinding.tvDuration.text = formattedOnlineTime.replace("", "", true)
                mBinding.tvDurationUnit.text = ""
            } else if (formattedOnlineTime.contains("")) {
                mBinding.tvDuration.text = formattedOnlineTime.replace("", "", true)
                mBinding.tvDurationUnit.text = ""
            } else if (formattedOnlineTime.contains("")) {
                mBinding.tvDuration.text = formattedOnlineTime.replace("", "", true)
                mBinding.tvDurationUnit.text = ""
            }
        }

        if (!initializedBlacklistSb) {
            mBinding.sbBlacklist.isChecked = dev.forbid != null && dev.forbid == 1
        }

        if (dev.isOfflineDevice) {
            mBinding.tvDeviceNameLabel.setTextColor(Color.parseColor(""))
            mBinding.tvDeviceName.setTextColor(Color.parseColor(""))
            mBinding.tvLimitSpeedLabel.setTextColor(Color.parseColor(""))
            mBinding.tvLimitSpeedHint.setTextColor(Color.parseColor(""))
            mBinding.llDeviceName.isClickable = false
            mBinding.llLimitSpeed.isClickable = false
            mBinding.sbLimitSpeed.isEnabled = false
        } else {
            mBinding.tvDeviceNameLabel.setTextColor(Color.parseColor(""))
            mBinding.tvDeviceName.setTextColor(Color.parseColor(""))
            mBinding.tvLimitSpeedLabel.setTextColor(Color.parseColor(""))
            mBinding.tvLimitSpeedHint.setTextColor(Color.parseColor(""))
            mBinding.llDeviceName.isClickable = true
            mBinding.llLimitSpeed.isClickable = true
            mBinding.sbLimitSpeed.isEnabled = true
        }

        if ((dev.limit_down_speed ?: 0L) > 0) {
            mBinding.maxSpeedLyt.setVisible(true)
            mBinding.tvMaxSpeed.text =
                "${CommonUtils2.formatByteSizeWithPattern(dev.limit_down_speed ?: 0L, "")}"
            mBinding.sbLimitSpeed.isChecked = true
        } else {
            mBinding.maxSpeedLyt.setVisible(false)
            mBinding.tvMaxSpeed.text =
                "${CommonUtils2.formatByteSizeWithPattern(dev.limit_down_speed ?: 0L, "")}"
            mBinding.sbLimitSpeed.isChecked = false
        }

        mBinding.tvAccessWay.text = when (dev.ct) {
            1 -> {
                ""
            }

            2 -> {
                // Visiting this device by way of wifi
                dev.wifi_ct.let {
                    if (!it.isNullOrEmpty()) {
                        "${dev.wifi_ct}"
                    } else
                        ""
                }
            }

            else -> ""
        }

        mBinding.tvIpAddress.text =
            if (onLineTime > 0L) dev.ip ?: "--" else "--"
        mBinding.tvMacAddress.text =
            dev.mac ?: emptyString
    }

    // flag 53 carries updated device list data
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onOpMsgEvent(msgEvent: MsgOperationEvent) {
        if (msgEvent.flag == 53) {
            mVM.onReceivedDeviceListData()
        }
    }

}
