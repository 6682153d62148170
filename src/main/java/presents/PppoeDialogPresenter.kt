/*
 * Presenter that gathers PPPoE credentials through PPPoEDialog and sends them to the device. When
 * the user submits, it builds a NetworkTypeSetBean of type "pppoe" and serializes it to JSON. It
 * then publishes the JSON on the network config topic. A publish failure shows a retry toast, and
 * a success records the PPPoE status in LjbBindManager. The trailing callback given to the dialog
 * closes the activity.
 */
package presents

import android.app.Activity
import com.android.puy.puymvpjava.mvp.BasePresenter
import com.qiyou.mqtt.mqttv5.IPublishActionListener
import mqtt.DeviceManager
import mqtt.MqttDataProcessing.MqttTopicEnum
import org.eclipse.paho.mqttv5.client.IMqttToken
import ui.setting4pro.network.PPPoEDialog
import ui.setting4pro.network.bean.NetworkTypeSetBean
import utils.JsonUtil
import utils.LjbBindManager
import views.PppoeView
import widget.ToastHelper

class PppoeDialogPresenter() : BasePresenter<PppoeView>() {

    fun showPppoeDialog(context: Activity) {
        PPPoEDialog.show(
            context, true, null, EmptyAction, { account: String, pwd: String ->
                val bean = NetworkTypeSetBean(
                    "pppoe",
                    null,
                    NetworkTypeSetBean.Pppoe("", "", pwd, account),
                    null,
                    null
                )
                // If no device bean is available, the safe call skips the publish, and neither
                // listener branch runs.
                DeviceManager.getSetBothDeviceBean()?.sendMessage(
                    MqttTopicEnum.TOPIC_ROUTER_NETWORK_NET_CONF_SET.topic,
                    JsonUtil.toJson(bean),
                    null,
                    object : IPublishActionListener {
                        // A lost connection is ignored, so the user gets no toast in that case.
                        override fun onConnectionLost() {
                        }

                        override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                            ToastHelper.getInstance()
                                .showToast(context, "设置异常，请稍后重试", 2)
                        }

                        override fun onSuccess(asyncActionToken: IMqttToken?) {
                            LjbBindManager.getInstance().setPppoeStatus()
                        }
                    }
                )
            }
        ) {
            context.finish()
        }
    }
}
