/*
 * Presenter for a router's network-mode screen, talking over MQTT through the device returned by
 * DeviceManager.getSetBothDeviceBean. getData publishes a request on the config-get topic. setData
 * stores the returned NetworkTypeGetBean and tells the view which mode row to select. sendData
 * serialises that stored bean with Gson and publishes it on the config-set topic, and a successful
 * publish posts an EventBus event with the new mode label and key. setData must run before
 * sendData, because sendData does nothing while the bean is null.
 */
package ui.setting4pro.network

import android.app.Activity
import com.android.puy.puymvpjava.mvp.BasePresenter
import com.google.gson.Gson
import com.qeeyou.apps.android.onlinetreasure.App
import com.qiyou.mqtt.mqttv5.IPublishActionListener
import mqtt.DeviceManager
import mqtt.MqttDataProcessing
import org.eclipse.paho.mqttv5.client.IMqttToken
import org.greenrobot.eventbus.EventBus
import ui.setting4pro.network.bean.NetworkTypeGetBean
import ui.setting4pro.wifi.event.Set4ProNetworkSuccessEvent
import utils.AppUtils
import widget.ToastHelper

class PNetworkSetting4pro : BasePresenter<VNetworkSetting4pro>() {
    /**
     * Shared state written by setData and serialised by sendData; it is a public var, so callers
     * can change it between the two calls.
     */
    var networkTypeGetBean: NetworkTypeGetBean? = null

    /**
     * Only publishes the request and handles no reply; nothing is sent when no device bean is
     * available.
     */
    fun getData() {
        DeviceManager.getSetBothDeviceBean()?.sendMessage(
            MqttDataProcessing.MqttTopicEnum.TOPIC_ROUTER_NETWORK_NET_CONF_GET.topic
        )
    }

    fun sendData(activity: Activity, type: String) {
        networkTypeGetBean?.let {

            DeviceManager.getSetBothDeviceBean()?.sendMessage(
                MqttDataProcessing.MqttTopicEnum.TOPIC_ROUTER_NETWORK_NET_CONF_SET.topic, Gson().toJson(it.toSetData()),
                listener = object : IPublishActionListener{
                    override fun onSuccess(token: IMqttToken?) {
                        // type is matched separately from the bean, so it alone picks the event
                        // and follow-up, and an unmatched type posts nothing. Only dhcp and
                        // staticip show a toast, posted through runOnUiThread so it is shown from
                        // the UI thread whichever thread delivers the callback.
                        when (type) {
                            "dhcp" -> {
                                EventBus.getDefault().post(Set4ProNetworkSuccessEvent("当前：DHCP", "dhcp"))
                                activity.runOnUiThread {
                                    ToastHelper.getInstance()
                                        .showShadeToast(App.getContext(), "设置成功", 2)
                                }
                            }
                            "wisp" -> {
                                EventBus.getDefault().post(Set4ProNetworkSuccessEvent("当前：无线中继", "wisp"))
                                AppUtils.helpers.GetPrivateParamsProvider(
                                    App.getContext(), "NetworkMethod_Repeater_On"
                                )
                            }
                            "pppoe" -> {
                                EventBus.getDefault().post(Set4ProNetworkSuccessEvent("当前：宽带拨号", "pppoe"))
                                AppUtils.helpers.GetPrivateParamsProvider(
                                    App.getContext(), "NetworkMethod_PPPoE_On"
                                )
                            }
                            "staticip" -> {
                                EventBus.getDefault().post(Set4ProNetworkSuccessEvent("当前：静态IP", "staticip"))
                                activity.runOnUiThread {
                                    ToastHelper.getInstance()
                                        .showShadeToast(App.getContext(), "设置成功", 2)
                                }
                            }
                        }
                    }
                    override fun onFailure(token: IMqttToken?, exception: Throwable?) {
                    }
                    override fun onConnectionLost() {
                    }
                })
        }
    }

    /**
     * The bean is stored even when its type is null or unknown. The type then maps to a view row:
     * dhcp 0, staticip 1, pppoe 2, wisp 3, so "pppoe" selects row 2. When no view is attached, v
     * is null and nothing is selected.
     */
    fun setData(data: NetworkTypeGetBean) {
        this.networkTypeGetBean = data
        data.type?.let {
            when (it) {
                "dhcp" -> {
                    v?.selectItem(0)
                }
                "staticip" -> {
                    v?.selectItem(1)
                }
                "pppoe" -> {
                    v?.selectItem(2)
                }
                "wisp" -> {
                    v?.selectItem(3)
                    AppUtils.helpers.GetPrivateParamsProvider(
                        App.getContext(), "NetworkMethod_Repeater_On"
                    )
                }
            }
        }
    }
}
