/*
 * Shows the details of one device held by the view model and lets the user rename it, toggle a
 * blacklist switch, set or clear a download speed limit, and delete it. initData hands the
 * launching intent to the view model, and initViews wires each control to a view model call.
 * initObservers redraws the whole screen through showDeviceInfo whenever the observed device
 * changes, and toggles a loading popup from the view model's loading flag. A sticky, main-thread
 * event bus subscription asks the view model to refresh on a device-list update, and that refresh
 * reaches the screen through the same device observer.
 */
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
import utils.CommonExtensions
import utils.TimeUtils
import utils.bindSingleClick
import widget.InputStrPopup

class DeviceDetailsActivity :
    BaseActivity<DeviceDetailsBinding, DeviceDetailsViewModel>() {

    /**
     * Turns on event bus registration in the base class so that onOpMsgEvent can receive events.
     */
    override var useEventBus: Boolean = true

    override val mBinding: DeviceDetailsBinding by lazy { DeviceDetailsBinding.inflate(layoutInflater) }

    override val mVM: DeviceDetailsViewModel by lazy { ViewModelProvider(this)[DeviceDetailsViewModel::class.java] }

    /**
     * Becomes true the first time the blacklist listener fires and is never reset. From then on,
     * showDeviceInfo stops overwriting the switch from device data, so the switch keeps the user's
     * choice for the rest of this screen's life.
     */
    private var initializedBlacklistSb = false

    override fun initData() {
        super.initData()

        // The view model takes the device to show from the launching intent, and the rename,
        // blacklist, speed and delete calls below act on that device.
        mVM.initDevice(intent)
    }

    override fun initViews() {
        super.initViews()

        initTitleBar(
            titleRootView = mBinding.titleBar.titleBar,
            backBtnView = mBinding.titleBar.titleBarBackImgV,
            isBackBtnClickFinish = true,
            titleTextView = mBinding.titleBar.titleBarTitleT,
            titleTextStr = ""
        )

        // Only a non-empty result is forwarded, so a blank entry leaves the device name unchanged.
        mBinding.deviceNameLayout.bindSingleClick {
            InputStrPopup.show(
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

        mBinding.blacklistSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            AppUtils.logLongMessage("DeviceDetailsLog-->sbBlacklist-->isChecked: $isChecked")
            // The latch is set before the change is sent, so later device refreshes no longer
            // reset the switch.
            initializedBlacklistSb = true
            mVM.switchBlacklist(isChecked)
        }

        mBinding.limitSpeedSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            AppUtils.logLongMessage("DeviceDetailsLog-->sbLimitSpeed-->isChecked: $isChecked")
            // Turning the switch off sends a speed of 0. showDeviceInfo treats a limit that is not
            // above 0 as no limit and hides the max speed row. Turning it on does not send a value
            // directly; it opens the view model's limit flow with this activity.
            if (isChecked.not()) {
                // disable speed limit
                mVM.setDeviceDownSpeed(mb = 0L)
            } else {
                // set speed limit
                mVM.setLimitSpeed(activity = this@DeviceDetailsActivity)
            }
        }

        // Tapping the limit row reopens the same limit flow as the switch, which lets the user
        // change an existing limit without toggling the switch.
        mBinding.limitSpeedLayout.setOnClickListener {
            mVM.setLimitSpeed(activity = this@DeviceDetailsActivity)
        }

        mBinding.maxSpeedLayout.setOnClickListener {
            mVM.setLimitSpeed(activity = this@DeviceDetailsActivity)
        }

        // finish is passed as a callback, so the screen stays open until the view model invokes it
        // after deleting.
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
            // A true value shows the shared loading popup for this activity, and false dismisses
            // it.
            if (it)
                AppUtils.showLoadingPopup(activity = this)
            else
                AppUtils.dismissLoadingPopup()
        }

    }

    @SuppressLint("")
    private fun showDeviceInfo(dev: Dev?) {
        AppUtils.logLongMessage("DeviceDetailsLog-->showDeviceInfo-->dev: $dev")

        // A null device leaves every view as it was last drawn.
        if (dev == null) return

        // Delete is shown only when offline_time is positive (null counts as 0) and forbid is not
        // 1. For example, offline_time 120 with forbid 0 shows the button; the same device with
        // forbid 1 hides it.
        mBinding.btnDeleteDevice.setVisible(
            (dev.offline_time ?: 0L) > 0
                    && dev.forbid != 1
        )

        // The name is resolved against DeviceManager.setBothDeviceBean and fills both the title
        // bar and the name row.
        val deviceName = dev.getDeviceName(DeviceManager.setBothDeviceBean)
        mBinding.titleBar.titleBarTitleT.text = deviceName
        mBinding.deviceNameText.text = deviceName

        // Offline devices skip formatting, while online devices format down_speed with null
        // treated as 0. The branches below then fill the speed number and unit views.
        val downloadSpeed = if (dev.isOfflineDevice) {
            ""
        } else {
            CommonExtensions.formatByteSizeWithPattern(dev.down_speed ?: 0L, "")
        }

        val emptyString = ""

        AppUtils.logLongMessage("")

        if (downloadSpeed.startsWith("", true)) {
            mBinding.downloadSpeedText.text =
                downloadSpeed.replace("", "", true).trim()
            mBinding.downloadSpeedUnitText.text = ""
        } else if (downloadSpeed.startsWith("", true)) {
            mBinding.downloadSpeedText.text =
                downloadSpeed.replace("", "", true).trim()
            mBinding.downloadSpeedUnitText.text = ""
        } else if (downloadSpeed.startsWith("", true)) {
            mBinding.downloadSpeedText.text =
                downloadSpeed.replace("", "", true).trim()
            mBinding.downloadSpeedUnitText.text = ""
        } else {
            mBinding.downloadSpeedText.text =
                downloadSpeed.replace("", "", true).trim()
            mBinding.downloadSpeedUnitText.text = ""
        }

        // Upload speed follows the same path as download speed, using up_speed with null treated
        // as 0.
        val uplinkSpeed = if (dev.isOfflineDevice) {
            ""
        } else {
            CommonExtensions.formatByteSizeWithPattern(dev.up_speed ?: 0L, "")
        }

        AppUtils.logLongMessage("")

        if (uplinkSpeed.startsWith("", true)) {
            mBinding.uplinkSpeedText.text =
                uplinkSpeed.replace("", "", true).trim()
            mBinding.uplinkSpeedUnitText.text = ""
        } else if (uplinkSpeed.startsWith("", true)) {
            mBinding.uplinkSpeedText.text =
                uplinkSpeed.replace("", "", true).trim()
            mBinding.uplinkSpeedUnitText.text = ""
        } else if (uplinkSpeed.startsWith("", true)) {
            mBinding.uplinkSpeedText.text =
                uplinkSpeed.replace("", "", true).trim()
            mBinding.uplinkSpeedUnitText.text = ""
        } else {
            mBinding.uplinkSpeedText.text =
                uplinkSpeed.replace("", "", true).trim()
            mBinding.uplinkSpeedUnitText.text = ""
        }

        // A null online_time counts as 0. A value of 0 or less means not connected, which also
        // drives the IP text further down.
        val onLineTime = dev.online_time ?: 0L
        val formattedOnlineTime = TimeUtils.formatDuration(onLineTime)

        // INVISIBLE rather than GONE keeps the duration's space in the layout while the
        // not-connected text is shown.
        mBinding.durationText.visibility = if (onLineTime > 0L) View.VISIBLE else View.INVISIBLE
        mBinding.durationNotConnectedText.setVisible(onLineTime <= 0L)

        if (onLineTime <= 0L) {
            mBinding.durationText.text = ""
            mBinding.durationUnitText.text = ""
        } else {
            if (formattedOnlineTime.contains("")) {
                mBinding.durationText.text = formattedOnlineTime.replace("", "", true)
                mBinding.durationUnitText.text = ""
            } else if (formattedOnlineTime.contains("")) {
                mBinding.durationText.text = formattedOnlineTime.replace("", "", true)
                mBinding.durationUnitText.text = ""
            } else if (formattedOnlineTime.contains("")) {
                mBinding.durationText.text = formattedOnlineTime.replace("", "", true)
                mBinding.durationUnitText.text = ""
            } else if (formattedOnlineTime.contains("")) {
                mBinding.durationText.text = formattedOnlineTime.replace("", "", true)
                mBinding.durationUnitText.text = ""
            }
        }

        // setCheckedNoEvent keeps the listener from firing, so drawing data never calls
        // switchBlacklist or sets the latch; a forbid of exactly 1 shows the switch as checked.
        if (!initializedBlacklistSb) {
            mBinding.blacklistSwitch.setCheckedNoEvent(dev.forbid != null && dev.forbid == 1)
        }

        // Offline devices get the dimmed text colors, and the name row, limit row and limit switch
        // are disabled; online devices get the other colors and have all three re-enabled.
        if (dev.isOfflineDevice) {
            mBinding.deviceNameTitleText.setTextColor(Color.parseColor("#FF999999"))
            mBinding.deviceNameText.setTextColor(Color.parseColor("#FF999999"))
            mBinding.limitSpeedTitleText.setTextColor(Color.parseColor("#FF999999"))
            mBinding.limitSpeedHintText.setTextColor(Color.parseColor("#FF999999"))
            mBinding.deviceNameLayout.isClickable = false
            mBinding.limitSpeedLayout.isClickable = false
            mBinding.limitSpeedSwitch.isEnabled = false
        } else {
            mBinding.deviceNameTitleText.setTextColor(Color.parseColor("#FF333333"))
            mBinding.deviceNameText.setTextColor(Color.parseColor("#FF333333"))
            mBinding.limitSpeedTitleText.setTextColor(Color.parseColor("#FF333333"))
            mBinding.limitSpeedHintText.setTextColor(Color.parseColor("#FF333333"))
            mBinding.deviceNameLayout.isClickable = true
            mBinding.limitSpeedLayout.isClickable = true
            mBinding.limitSpeedSwitch.isEnabled = true
        }

        // A positive limit_down_speed shows the max speed row with the formatted limit and checks
        // the switch without an event. A zero or null limit hides the row and unchecks the switch.
        // For example, after the switch is turned off and 0 is sent, the next refresh hides the
        // row.
        if ((dev.limit_down_speed ?: 0L) > 0) {
            mBinding.maxSpeedLayout.setVisible(true)
            mBinding.maxSpeedText.text =
                "${CommonExtensions.formatByteSizeWithPattern(dev.limit_down_speed ?: 0L, "")}"
            mBinding.limitSpeedSwitch.setCheckedNoEvent(true)
        } else {
            mBinding.maxSpeedLayout.setVisible(false)
            mBinding.maxSpeedText.text =
                "${CommonExtensions.formatByteSizeWithPattern(dev.limit_down_speed ?: 0L, "")}"
            mBinding.limitSpeedSwitch.setCheckedNoEvent(false)
        }

        // The access text is chosen by dev.ct. For a ct of 2 it shows wifi_ct when that is
        // non-empty.
        mBinding.accessWayText.text = when (dev.ct) {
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

        // The IP is shown only while online_time is positive, and shows "--" when it is missing;
        // the MAC is shown whether the device is online or not.
        mBinding.ipAddressText.text =
            if (onLineTime > 0L) dev.ip ?: "--" else "--"
        mBinding.macAddressText.text =
            dev.mac ?: emptyString
    }

    // flag 53 carries updated device list data
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onOpMsgEvent(msgEvent: MsgOperationEvent) {
        // Events with any other flag are ignored. Because the subscription is sticky, a matching
        // event posted before this activity registered is still delivered when it registers.
        if (msgEvent.flag == MsgOperationEvent.MsgAllHostDevInfoUpdateOk) {
            mVM.onReceivedDeviceListData()
        }
    }

}
