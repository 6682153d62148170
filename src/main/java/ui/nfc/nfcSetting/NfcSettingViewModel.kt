/*
 * Holds the NFC mode and sends the mode query. getStatus shows a loading dialog and publishes a
 * dump NfcSetMode on the NFC write-set topic; the activity's event handler reads the reply.
 */
package ui.nfc.nfcSetting

import android.app.Activity
import com.blankj.utilcode.util.ActivityUtils
import com.google.gson.Gson
import mqtt.DeviceManager
import mqtt.MqttCallBack
import mqtt.MqttDataProcessing
import ui.nfc.model.NfcSetMode
import utils.ViewUtils
import viewmodel.BaseViewModel
import widget.IOSAlertDialog

class NfcSettingViewModel : BaseViewModel() {
    /**
     * Stays 1, shown as loop mode, until a reply or dialog choice sets it.
     */
    var mode = 1
    fun getStatus(activity: Activity) {
        ViewUtils.showLoadingDialog(activity)
        DeviceManager.getCurLjbDeviceBean()?.sendMessage(
            MqttDataProcessing.MqttTopicEnum.TOPIC_NFC_WRITE_SET.topic,
            false, null,
            Gson().toJson(NfcSetMode("dump")), false, null,
            object : MqttCallBack {
                override fun result(success: Boolean, value: String?) {
                    // A failed send shows an offline alert whose button closes the screen; the
                    // loading dialog is dismissed on the UI thread either way.
                    if (!success) {
                        IOSAlertDialog(ActivityUtils.getTopActivity()).build()
                            .reset().setCancelable(false)
                            .setTitle("当前联机宝已断开网络，请检查网络连接")
                            .setPositiveButton("确定") {
                                activity.finish()
                            }
                            .show()
                    }
                    activity.runOnUiThread {
                        ViewUtils.dismissLoadingDialog()
                    }
                }
            })

    }

}
