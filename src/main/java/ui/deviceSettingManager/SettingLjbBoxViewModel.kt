/*
 * Runs the device settings screen's actions against the selected device,
 * DeviceManager.setBothDeviceBean. Each method publishes one MQTT message to a topic from
 * MqttDataProcessing.MqttTopicEnum, with a Gson-serialized payload where the command needs one.
 * Every call goes through a safe call, so nothing is sent when no device is selected. Reboot and
 * factory reset first ask for confirmation in an IOSAlertDialog and drop the local connection once
 * the publish succeeds. The NFC switch waits for the device's reply and then asks for the NFC
 * state again.
 */
package ui.deviceSettingManager

import android.app.Activity
import com.google.gson.Gson
import com.qeeyou.apps.android.onlinetreasure.R
import com.qiyou.mqtt.mqttv5.IPublishActionListener
import models.LedOperModel
import mqtt.DeviceBean
import mqtt.DeviceManager
import mqtt.MqttCallBack
import mqtt.MqttDataProcessing
import mqtt.model.DeviceUdpModel
import org.eclipse.paho.mqttv5.client.IMqttToken
import ui.nfc.model.NfcSetMode
import ui.nfc.model.NfcSetModelResult
import ui.nfc.model.NfcSwitchSetMode
import viewmodel.BaseViewModel
import widget.IOSAlertDialog

class SettingLjbBoxViewModel : BaseViewModel() {


    /**
     * These flags live in the companion, so every instance of this view model shares them for the
     * life of the process.
     */
    companion object {
        var wirelessRelayStatus = false

        var isLedOn = true
    }


    fun execReboot(activity: Activity) {
        IOSAlertDialog(activity).build().reset()
            .setMessage("重启联机宝网络将中断，是否重启？")
            .setCancelable(false)
            .setNegativeButton(
                "取消"
            )
            {}
            .setPositiveButton(
                "立即重启",
                {

                    // The payload is the literal string "null". Only a successful publish triggers
                    // disconnectLocal; connection loss and failure are ignored.
                    DeviceManager.setBothDeviceBean?.sendMessage(
                        MqttDataProcessing.MqttTopicEnum.TOPIC_REBOOT_SET.topic,
                        "null",
                        null,
                        object : IPublishActionListener {
                            override fun onConnectionLost() {
                            }

                            override fun onSuccess(p0: IMqttToken?) {
                                DeviceManager.setBothDeviceBean?.disConnectLocal()
                            }

                            override fun onFailure(p0: IMqttToken?, p1: Throwable?) {
                            }


                        }
                    )
                    // This runs right after the publish is handed off, without waiting for the
                    // listener, so the screen closes whether or not the reboot message goes out.
                    activity.finish()
                }
            ).show()
    }

    fun execRest(activity: Activity) {
        IOSAlertDialog(activity).build().reset()
            .setTitle("恢复出厂设置？")
            .setMessage("此操作将清空当前所有配置，网络会暂时断开，确认恢复出厂？")
            .setCancelable(false)
            .setNegativeButton(
                "取消",
                R.color.black
            ) {}
            .setPositiveButton(
                "立即恢复", {

                    // This follows the same flow as the reboot, but the listener is passed by name
                    // and the activity stays open after confirming.
                    DeviceManager.setBothDeviceBean?.sendMessage(
                        MqttDataProcessing.MqttTopicEnum.TOPIC_DEV_RESET_SET.topic,
                        "null",
                        listener = object : IPublishActionListener {
                            override fun onConnectionLost() {
                            }

                            override fun onSuccess(p0: IMqttToken?) {
                                DeviceManager.setBothDeviceBean?.disConnectLocal()
                            }

                            override fun onFailure(p0: IMqttToken?, p1: Throwable?) {
                            }


                        }
                    )

                }
            ).show()
    }

    fun getDevNetworkType() {

        // V4 and X1PRO boxes are asked on the router WLAN topic, and all other hardware types on
        // the plain WLAN topic. With no selected device both comparisons are false, so the else
        // branch runs and its safe call sends nothing.
        if (DeviceManager
                .setBothDeviceBean?.hardwareType == DeviceUdpModel.DevModeType.V4 ||
            DeviceManager.setBothDeviceBean?.hardwareType ?: null == DeviceUdpModel.DevModeType.X1PRO
        ) {
            DeviceManager.setBothDeviceBean?.sendMessage(
                MqttDataProcessing.MqttTopicEnum.TOPIC_ROUTER_NETWORK_WLAN_CONF_GET.topic
            )

        } else {
            DeviceManager.setBothDeviceBean?.sendMessage(
                MqttDataProcessing.MqttTopicEnum.TOPIC_NETWORK_WLAN_CONF_GET.topic
            )

        }
    }


    fun getFirmwareVersion() {
        DeviceManager.setBothDeviceBean?.sendMessage(
            MqttDataProcessing.MqttTopicEnum.TOPIC_DEV_FIRMWARE_VERSION_GET.topic
        )

    }

    fun getLedState() {
        DeviceManager.setBothDeviceBean?.sendMessage(
            MqttDataProcessing.MqttTopicEnum.TOPIC_LED_STATE_GET.topic
        )

    }

    /**
     * The NFC state is requested by sending a "dump" action on the NFC write topic, the same topic
     * setNfcState uses.
     */
    fun getNfcStatus() {
        DeviceManager.setBothDeviceBean?.sendMessage(
            MqttDataProcessing.MqttTopicEnum.TOPIC_NFC_WRITE_SET.topic,
            Gson().toJson(NfcSetMode("dump"))
        )

    }

    fun setLedState(isChecked: Boolean) {
        // The payload action is "on" when checked and "off" otherwise.
        DeviceManager.setBothDeviceBean?.sendMessage(
            MqttDataProcessing.MqttTopicEnum.TOPIC_LED_STATE_SET.topic,
            Gson().toJson(LedOperModel(if (isChecked) "on" else "off"))
        )

    }

    fun setNfcState(isChecked: Boolean) {
        // A checked switch sends mode value 0 and an unchecked one sends 1, so turning NFC on
        // sends act "mod" with 0.
        DeviceManager.setBothDeviceBean?.sendMessage(
            MqttDataProcessing.MqttTopicEnum.TOPIC_NFC_WRITE_SET.topic,
            false,
            3,
            Gson().toJson(NfcSwitchSetMode("mod", if (isChecked) 0 else 1)),
            true,
            callBack = object : MqttCallBack {
                override fun result(isSuccess: Boolean, returnValue: String?) {
                    if (isSuccess) {
                        val res = Gson().fromJson(returnValue, NfcSetModelResult::class.java)
                        // Only a reply to the "mod" action whose ret converts to 0 counts as
                        // accepted. Any other reply, or a failed call, leaves the shown state
                        // unrefreshed.
                        if (res.act == "mod" && res.ret != null) {
                            if (res.ret.toInt() == 0) {
                                // refresh the NFC state once the switch was accepted
                                getNfcStatus()
                            }
                        }
                    }
                }

            }
        )

    }
}
