/*
 * Presenter for the black-listed device list: it keeps one list of devices that the adapter shows
 * and that updateDevices refills. Restoring comes from a confirm dialog for the whole list or from
 * a row's button for one device, and both go through applyRestore. applyRestore lifts the ban on
 * the given devices and, after a delay, asks the device for its rules and reloads the list.
 * initAdapter must run before updateDevices, because updateDevices uses mAdapter without checking
 * it. The coroutine job is a SupervisorJob that is created on first use and cancelled in detachV.
 */
package presents

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.android.puy.puymvpjava.mvp.BasePresenter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qeeyou.apps.android.onlinetreasure.R
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import models.Dev
import mqtt.DeviceManager
import mqtt.MqttDataProcessing.MqttTopicEnum
import utils.AccManager
import utils.AppUtils
import utils.ViewUtils
import utils.bindSingleClickDefault
import views.SearchHintView
import widget.IOSAlertDialog
import widget.ToastHelper

class BlackListPresenter : BasePresenter<SearchHintView>(), CoroutineScope {
    /**
     * Created lazily by HostScopeFactory, so a child coroutine that fails does not cancel the
     * others.
     */
    val scope: Job by lazy(HostScopeFactory)
    override val coroutineContext: CoroutineContext
        get() = scope + Dispatchers.Main
    /**
     * Owned by the presenter and handed to the adapter, and updateDevices refills it in place.
     */
    private val devices = mutableListOf<Dev>()
    lateinit var mAdapter: BaseQuickAdapter<Dev, BaseViewHolder>

    /** The list's adapter once initAdapter has made it. */
    val adapter: BaseQuickAdapter<Dev, BaseViewHolder>? get() = if (::mAdapter.isInitialized) mAdapter else null

    /**
     * The dialog's view argument is not used, and the whole current list is restored.
     */
    private fun onConfirmRestore(context: Activity, view: View?) {
        applyRestore(context, devices)
    }

    @SuppressLint("CheckResult")
    fun applyRestore(context: Activity, list: MutableList<Dev>?, isHint: Boolean = true) {
        // Passes false as the flag, which tells forbidDevices to lift the ban on the listed
        // devices.
        AccManager.getInstance().forbidDevices(DeviceManager.getSetBothDeviceBean(), false, list)
        // With isHint false, only the unban is sent: the list is not refreshed and no toast is
        // shown.
        if (isHint) {
            AppUtils.helpers.runDelayedAfterLoading(500) {
                restoreAllDevices(context)
                ToastHelper.getInstance().showBlackRecoverToast(context, "设备网络已恢复", 1)
            }
        }
    }

    override fun detachV() {
        // Reading scope here creates the job if nothing used it before, and it is then cancelled
        // at once.
        scope.cancel(null)
        super.detachV()
    }

    fun showRestoreDialog(context: Activity) {
        IOSAlertDialog(context).build().reset().setCancelable(false).setMessage("是否恢复所有黑名单中设备？")
            .setPositiveButton("确认", R.color.color_F95D25) { view ->
                onConfirmRestore(context, view)
            }.setNegativeButton("取消", R.color.black, null).show()
    }

    // Re-requests the rule list from the device and reloads the black list
    private fun restoreAllDevices(context: Activity) {
        // The device's reply to this request comes back asynchronously, so this only starts the
        // refresh.
        requestDeviceRules(context)
        DeviceManager.getSetBothDeviceBean()?.loadAllDevList("pBlackList")
    }

    fun initAdapter(context: Activity): BaseQuickAdapter<Dev, BaseViewHolder> {
        // Each row shows the icon, the name, and the MAC, and has a restore button for that one
        // device.
        mAdapter = object : BaseQuickAdapter<Dev, BaseViewHolder>(R.layout.item_black_list) {
            override fun convert(helper: BaseViewHolder, item: Dev) {
                item.showDeviceIcon(helper.getView(R.id.iconImgV))
                helper.getView<TextView>(R.id.nameT).text =
                    item.getDeviceName(DeviceManager.getSetBothDeviceBean())
                helper.getView<TextView>(R.id.macT).text = item.mac
                // Wraps the single item in a new list, so only that row's device is restored, with
                // the hint and refresh.
                helper.getView<TextView>(R.id.recoverT).bindSingleClickDefault(onClick = { view ->
                    applyRestore(context, mutableListOf(item))
                })
            }
        }
        // When it is first created the adapter may get an empty list, and the clear button then
        // stays hidden.
        mAdapter.setNewData(devices)
        getV()?.setRightClearBtnShow(devices.isNotEmpty())
        return mAdapter
    }

    fun requestDeviceRules(context: Activity) {
        getV()?.changeEmptyHintShow(false)
        ViewUtils.showPopup(context)
        // The firmware check picks which topic to use; in both cases the payload is the text
        // "null", not a Kotlin null.
        if (mqtt.DeviceManager.isFirmwareHighVersion(
                "set_name_new",
                mqtt.DeviceManager.getSetBothDeviceBean()
            )
        ) {
            DeviceManager.getSetBothDeviceBean()?.sendMessage(
                MqttTopicEnum.TOPIC_GET_DEVICE_RULE.topic,
                "null"
            )
        } else {
            DeviceManager.getSetBothDeviceBean()?.sendMessage(
                MqttTopicEnum.TOPIC_GAMER_DEVLIST_FORBID_GET.topic,
                "null"
            )
        }
    }

    fun updateDevices(list: MutableList<Dev>) {
        for (dev in list) {
            // The host device list is looked up again for each incoming device; it can be null,
            // and then that device is left unchanged.
            val ljbDevAllGameHostDevice =
                mqtt.DeviceManager.getLjbDevAllGameHostDevice(DeviceManager.getSetBothDeviceBean()?.curDeviceFlag)
            if (ljbDevAllGameHostDevice != null) {
                for (device in ljbDevAllGameHostDevice) {
                    // Matches by MAC and stops at the first hit. The alias is copied only when the
                    // source has one, and the icon URL is always copied, even when it is null.
                    if (device?.mac == dev.mac) {
                        if (device != null) {
                            device.originDev?.serverAliasName?.let { dev.serverAliasName = it }
                            dev.serverDeviceIconUrl = device.serverIconUrlStr
                        }
                        break
                    }
                }
            }
        }
        devices.clear()
        devices.addAll(list)
        val isEmpty = devices.isEmpty()
        getV()?.changeEmptyHintShow(isEmpty)
        // Passes the same list again and then notifies, so the rows are redrawn after the list was
        // changed in place.
        mAdapter.setNewData(devices)
        mAdapter.notifyDataSetChanged()
        getV()?.setRightClearBtnShow(devices.isNotEmpty())
    }
}
