/*
 * Finishes one device's MQTT connection check. On success the returned value is cached as version
 * info, and the result always reaches the caller. A failure also shows a non-cancelable network
 * alert. The loading dialog is dismissed on the UI thread.
 */
package mqtt

import android.app.Activity
import utils.ViewUtils
import widget.IOSAlertDialog

/**
 * 联机宝mqtt连接检查的回调，成功时缓存设备版本信息
 */
class LjbMqttConnectedCallback(private val deviceBean: DeviceBean, private val callBack: ((Boolean) -> Unit), private val context: Activity) : MqttCallBack {

    override fun result(success: Boolean, value: String?) {

        if (success) {
            DeviceManager.cacheDeviceVersionInfo(deviceBean, value)
        }
        callBack.invoke(success)

        if (!success) {
            IOSAlertDialog(context).build()
                .reset()
                .setCancelable(false)
                .setTitle("当前联机宝已断开网络，请检查网络连接")
                .setPositiveButton("确定") {}
                .show()
        }

        context.runOnUiThread {
            ViewUtils.dismissLoadingDialog()
        }
    }
}
