/*
 * Confirms and performs unbinding of the current device. showUnbindDialog reads
 * DeviceManager.setBothDeviceBean, builds the dialog text, and wires the positive button to
 * onUnbindClick. That sends a form request through QyNetRequester, with UnbindRequest supplying
 * the call and UnbindCallback handling success. On success an MQTT unbind message is sent, then
 * UnbindCompleteAction deletes the device, posts events and finishes the activity. The presenter
 * is also a CoroutineScope whose lazily made Job is cancelled in detachV.
 */
package presents

import android.app.Activity
import android.view.View

import com.android.puy.puymvpjava.mvp.BasePresenter
import com.google.gson.JsonObject
import com.qeeyou.apps.android.onlinetreasure.R
import com.qy.net.requester.QyNetRequester

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

import events.MsgOperationEvent
import events.UnbindEvent

import mqtt.DeviceBean
import mqtt.DeviceManager
import mqtt.MqttDataProcessing

import net.NetService

import org.greenrobot.eventbus.EventBus

import utils.AppUtils
import utils.MemberManager

import views.UnbindView

import widget.IOSAlertDialog

class DeviceUnbindPresenter : BasePresenter<UnbindView>(), CoroutineScope {

    //运行在UI线程
    private val scope = lazy(ScopeProvider)
    /**
     * Coroutines launched here run on the main dispatcher under the shared Job, so cancelling that
     * Job stops them.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.value.plus(Dispatchers.Main)

    /**
     * The first call creates the Job through the lazy; later calls return the same instance.
     */
    fun getScope(): Job = scope.value

    /**
     * Each invoke makes a new Job, but the lazy calls it only once.
     */
    object ScopeProvider : () -> CompletableJob {
        override fun invoke(): CompletableJob {
            return Job()
        }
    }

    fun showUnbindDialog(activity: Activity) {
        // No current device means no dialog.
        val mDevice = DeviceManager.setBothDeviceBean ?: return
        val msgBuffer = StringBuilder()

        msgBuffer.also {
            it.append("解绑后需要重新绑定，才能继续使用${mDevice.multiPlatformMsg}加速服务。")
            // The Wi-Fi name line is added only for devices that are not a Steam Deck.
            if (!mDevice.isSteamDeck) {
                it.append("\n").append("Wi-Fi名称：").append(mDevice.getDeviceWifiSsid())
            }
        }

        // Not cancelable, so the dialog closes only through one of its two buttons.
        IOSAlertDialog(activity).build().reset()
            .setTitle("解绑${mDevice.multiPlatformMsg}")
            .setCancelable(false)
            .setMessage(msgBuffer.toString())
            .setNegativeButton("取消") { view -> onCancelClick(view) }
            .setPositiveButton("解绑", R.color.color_E41E27) { view ->
                onUnbindClick(mDevice, activity, view)
            }
            .show()

    }

    override fun detachV() {
        // The Job is cancelled before the base detach so no coroutine of this presenter outlives
        // the view.
        getScope().cancel(null)
        super.detachV()
    }

    private fun onUnbindClick(deviceBean: DeviceBean, context: Activity, view: View) {
        QyNetRequester.instance.execNetApiRequest(
            retrofitService = NetService::class.java,
            qyNetRequesterProvideMethod = UnbindRequest(deviceBean),
            loadingMsgStr = "解绑中...",
            isSelfLoadingShow = true,
            curNetRequesterResultCallback = UnbindCallback(deviceBean, context)
        )
    }

    private fun onCancelClick(view: View) {

    }

    class UnbindRequest(private val deviceBean: DeviceBean) :
        QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
        override fun onQyNetRequesterProvideMethod(service: NetService): Any {
            // sn and mac are posted as form fields, with null values sent as empty strings.
            return service.postForm(
                "/api/common_bll/v2/ljb/bind_relation/action/unbind", mapOf(
                    "sn" to (deviceBean.deviceSn ?: ""),
                    "mac" to (deviceBean.deviceRealMac ?: "")
                )
            )
        }
    }

    class UnbindCallback(
        private val deviceBean: DeviceBean,
        private val activity: Activity
    ) :
        QyNetRequester.QyNetRequesterCallback<String?> {
        override fun onSuccess(data: String?, reqFlagParam: Any?) {
            // The response body is only logged; success does not depend on its content.
            AppUtils.logLongMessage("===解绑联机宝===请求接口resultJson=====>$data")
            // The MQTT payload carries the member's username and email.
            val jsonObj = JsonObject().apply {
                addProperty("username", MemberManager.userName)
                addProperty("usermail", MemberManager.userEmail)
            }
            deviceBean.sendMessage(
                MqttDataProcessing.MqttTopicEnum.TOPIC_USER_UNBIND.topic,
                jsonObj.toString()
            )

            // Local cleanup is handed to AppUtils.runDelayedAfterLoading with 1000 instead of
            // running inline.
            AppUtils.runDelayedAfterLoading(1000, UnbindCompleteAction(deviceBean, activity))
        }

        class UnbindCompleteAction(
            private val deviceBean: DeviceBean,
            private val activity: Activity
        ) : () -> Unit {
            override fun invoke() {
                // The device is deleted before the events are posted and the activity finishes
                // last.
                DeviceManager.deleteDevice(deviceBean)
                EventBus.getDefault().post(UnbindEvent())
                EventBus.getDefault().post(MsgOperationEvent(MsgOperationEvent.MsgBackPrevPage, "ExitLoginUser"))
                activity.finish()
            }
        }
    }
}
