/*
 * Drives the multi-step device binding screen: it owns the four progress rows shown in a
 * BindLineAdapter, updates their statuses on request, and submits the bind request for the device
 * held in DeviceManager.setBothDeviceBean. A successful reply (status 0) moves the view's button
 * to NEXT. Any other reply resets the global bind state through LjbBindManager, broadcasts it on
 * EventBus and switches the button to RETRY. Coroutines run in a SupervisorJob scope on the main
 * dispatcher that detachV cancels, so work launched after the view detaches does not run.
 */
package presents

import adapter.BindLineAdapter

import android.annotation.SuppressLint
import android.app.Activity

import com.android.puy.puymvpjava.event.RxEventBus
import com.android.puy.puymvpjava.mvp.BasePresenter
import com.qy.net.requester.QyNetRequester

import events.LoginSuccessEvent

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

import models.BindLineModel

import mqtt.DeviceManager

import net.NetService

import org.greenrobot.eventbus.EventBus

import ui.BindDeviceActivity

import utils.JsonUtil
import utils.LjbBindManager

import views.ButtonStatusView

class BindDevicePresenter : BasePresenter<ButtonStatusView>(), CoroutineScope {
    companion object {

        const val STATUS_FIRST = 0

        const val STATUS_SECOND = 1

        const val STATUS_THIRD = 2

        const val STATUS_FOURTH = 3
    }

    override val coroutineContext: CoroutineContext
        get() = scope + Dispatchers.Main

    override fun detachV() {
        // Cancel the job before detaching so no launched block touches the view afterwards.
        scope.cancel(null)
        super.detachV()
    }

    private val scope: Job by lazy { SupervisorJob() }
    var lineAdapter: BindLineAdapter? = null
    var lines: MutableList<BindLineModel> = mutableListOf()


    /**
     * Appends the four step rows, all with status 0, to the shared lines list and hands that same
     * list to the new adapter, so later status changes show up in it.
     */
    fun initLineAdapter(): BindLineAdapter {
        this.lineAdapter = BindLineAdapter()
        lines.add(BindLineModel(0, "扫描联机宝"))
        lines.add(BindLineModel(0, "获取联机宝信息"))
        lines.add(BindLineModel(0, "设置联网模式"))
        lines.add(BindLineModel(0, "绑定联机宝（同步信息）"))
        lineAdapter?.setList(lines)
        return lineAdapter!!
    }

    /**
     * Switches to the main thread before touching the view and posting events, because the network
     * callback thread is not guaranteed here.
     */
    private fun sendExtMsgFailure() {
        launch(Dispatchers.Main) {
            LjbBindManager.postStatus(LjbBindManager.BindState.noBindLjb)
            EventBus.getDefault().post(LjbBindManager.currentStatus())
            v?.setButtonStatus(BindDeviceActivity.ButtonStatus.RETRY)
        }
    }

    /**
     * Statuses are applied by position: updateLineStatus(2, 1) sets row 0 to 2 and row 1 to 1 and
     * leaves rows 2 and 3 as they were, while passing more than four values throws
     * IndexOutOfBoundsException.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateLineStatus(vararg status: Int) {
        status.forEachIndexed { index, i ->
            lines[index].status = i
        }
        lineAdapter?.notifyDataSetChanged()
    }

    @SuppressLint("CheckResult")
    fun observeLoginSuccess(activity: Activity) {
        RxEventBus.getInstance().observe(activity, LoginSuccessEvent::class.java).subscribe {
            LjbBindManager.getInstance().onLoginSuccess()
        }
    }

    /**
     * Every missing device field is sent as an empty string rather than being left out, so the
     * form always carries all six keys.
     */
    fun bindDevice() {
        QyNetRequester.instance.execNetApiRequest(
            NetService::class.java,
            { rs ->
                rs.postForm(
                    "/api/common_bll/v2/ljb/bind_relation", mapOf(
                        "sn" to (DeviceManager.setBothDeviceBean?.deviceSn ?: ""),
                        "mac" to (DeviceManager.setBothDeviceBean?.getDeviceMac(false) ?: ""),
                        "brand" to (DeviceManager.setBothDeviceBean?.deviceBrand ?: ""),
                        "device_type" to (DeviceManager.setBothDeviceBean?.deviceUdpModel?.mode ?: ""),
                        "device_name" to (DeviceManager.setBothDeviceBean?.getDeviceName("") ?: ""),
                        "extra_info" to (DeviceManager.setBothDeviceBean?.deviceUdpModel?.toBindJson() ?: "")
                    )
                )
            }, "绑定中...", null, null, true, null, null,
            object : QyNetRequester.QyNetRequesterCallback<String?> {
                override fun onSuccess(data: String?, reqFlagParam: Any?) {
                    val jsonObj = JsonUtil.parseJsonObject(data)
                    // A null, unparsable or status-less body counts as a failure, the same as a
                    // non-zero status.
                    if (jsonObj != null && jsonObj.has("status") && jsonObj.getInt("status") == 0) {
                        v?.setButtonStatus(BindDeviceActivity.ButtonStatus.NEXT)
                    } else {
                        sendExtMsgFailure()
                    }
                }
            })
    }

}
