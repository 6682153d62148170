/*
 * Loads a router's Wi-Fi settings for three bands (24G, 5G and game 5G), holds an editable copy,
 * and validates and sends it back. getWifiSettingInfo publishes a request on the WLAN GET topic,
 * and setNetWlan takes a WlanConfGetBean, keeping it and building a WlanConfSetBean from it plus a
 * cloned snapshot. onBackPressed compares the edited bean with that snapshot to decide whether to
 * warn before leaving. save validates the edited bean, derives each band's auth from its password
 * and the received auth, then publishes it on the 4PRO SET topic and reacts to the publish outcome
 * with dialogs.
 */
package ui.setting4pro.wifi

import android.app.Activity
import com.qeeyou.apps.android.onlinetreasure.R
import com.qiyou.mqtt.mqttv5.IPublishActionListener
import events.SetWifiSuccessEvent
import mqtt.DeviceManager
import mqtt.MqttDataProcessing
import mqtt.model.DeviceUdpModel
import org.eclipse.paho.mqttv5.client.IMqttToken
import org.greenrobot.eventbus.EventBus
import ui.setting4pro.wifi.bean.WlanConfGetBean
import ui.setting4pro.wifi.bean.WlanConfSetBean
import utils.AppUtils
import utils.CommonExtensions
import utils.JsonUtil
import viewmodel.BaseViewModel
import widget.IOSAlertDialog

class SettingLjb4proWifiViewModel : BaseViewModel() {
    /**
     * True only when the received merge field equals 1; when true, save skips all 5G band checks,
     * and the flag is passed to getMergeData to build the payload.
     */
    var merge: Boolean = false
    var device: DeviceUdpModel? = null
    /**
     * The configuration as received; save reads its per-band auth, so setNetWlan must have run
     * before save.
     */
    var mWlanConfGetBean: WlanConfGetBean? = null
    var mWlanConfSetBean: WlanConfSetBean? = null
    /**
     * Snapshot taken right after loading; compared with mWlanConfSetBean to detect unsaved edits.
     */
    var initWlanConfSetBean: WlanConfSetBean? = null
    var mLastSetSwitchMill: Long = System.currentTimeMillis()

    fun getWifiSettingInfo() {
        // The device model is captured here so save's success callback can update its ssid and
        // send it in SetWifiSuccessEvent.
        device = DeviceManager.setBothDeviceBean?.deviceUdpModel
        DeviceManager.setBothDeviceBean?.sendMessage(MqttDataProcessing.MqttTopicEnum.TOPIC_ROUTER_NETWORK_WLAN_CONF_GET.topic)
    }

    fun onBackPressed(activity: Activity){
        // Uses equals through !=; before setNetWlan both are null, so the activity just finishes.
        if(initWlanConfSetBean != mWlanConfSetBean){
            // The dialog only finishes the activity on the positive button; the negative button
            // leaves the screen open.
            IOSAlertDialog(activity).build().reset()
                .setTitle("修改设置尚未保存, 是否确认退出?")
                .setCancelable(false)
                .setPositiveButton("退出", R.color.color_FF007FFF) { activity.finish() }
                .setNegativeButton("取消", R.color.color_FF1A1A1A) { }
                .show()
        }else{
            activity.finish()
        }
    }

    fun save(activity: Activity){
        // Checks stop at the first failure with a toast and return, so nothing is published; if
        // setNetWlan never ran, the null ssid fails here.
        if(mWlanConfSetBean?.freq24G?.ssid.isNullOrBlank()) {
            AppUtils.showToast("Wi-Fi名不能为空"); return
        }
        // Lengths are measured by getByteLengthWithDefaults and must fall in 3 to 31 inclusive; 2
        // fails, 31 passes, 32 fails.
        if ((CommonExtensions.getByteLengthWithDefaults(mWlanConfSetBean?.freq24G?.ssid) < 3)) {
            AppUtils.showToast("Wi-Fi名不能少于3个字节");return
        }
        if((CommonExtensions.getByteLengthWithDefaults(mWlanConfSetBean?.freq24G?.ssid) > 31)) {
            AppUtils.showToast("Wi-Fi名不能超过31位字符");return
        }
        if(AppUtils.containsSpaceOrComma(mWlanConfSetBean?.freq24G?.ssid ?: "")) {
            AppUtils.showToast("Wi-Fi名不能包含空格或逗号");return
        }
        // A password is optional; only a non-empty one must be 8 to 31 and free of spaces and
        // commas.
        if (!mWlanConfSetBean?.freq24G?.pwd.isNullOrEmpty()) {
            if ((CommonExtensions.getByteLengthWithDefaults(mWlanConfSetBean?.freq24G?.pwd) < 8)) {
                AppUtils.showToast("Wi-Fi密码不能少于8个字母、数字或符号");return
            }
            if((CommonExtensions.getByteLengthWithDefaults(mWlanConfSetBean?.freq24G?.pwd) > 31)) {
                AppUtils.showToast("Wi-Fi密码不能超过31位字符");return
            }
            if(AppUtils.containsSpaceOrComma(mWlanConfSetBean?.freq24G?.pwd ?: "")) {
                AppUtils.showToast("Wi-Fi密码不能包含空格或逗号");return
            }
        }
        // When merge is true the 5G name and password are never validated, though its auth is
        // still normalized below.
        if (!merge) {
            if(mWlanConfSetBean?.freq5G?.ssid.isNullOrBlank()) {
                AppUtils.showToast("Wi-Fi名不能为空"); return
            }
            if((CommonExtensions.getByteLengthWithDefaults(mWlanConfSetBean?.freq5G?.ssid) < 3)) {
                AppUtils.showToast("Wi-Fi名不能少于3个字节");return
            }
            if((CommonExtensions.getByteLengthWithDefaults(mWlanConfSetBean?.freq5G?.ssid) > 31)) {
                AppUtils.showToast("Wi-Fi名不能超过31位字符");return
            }
            if(AppUtils.containsSpaceOrComma(mWlanConfSetBean?.freq5G?.ssid ?: "")) {
                AppUtils.showToast("Wi-Fi名不能包含空格或逗号");return
            }
            if (!mWlanConfSetBean?.freq5G?.pwd.isNullOrEmpty()) {
                if ((CommonExtensions.getByteLengthWithDefaults(mWlanConfSetBean?.freq5G?.pwd) < 8)) {
                    AppUtils.showToast("Wi-Fi密码不能少于8个字母、数字或符号");return
                }
                if((CommonExtensions.getByteLengthWithDefaults(mWlanConfSetBean?.freq5G?.pwd) > 31)) {
                    AppUtils.showToast("Wi-Fi密码不能超过31位字符");return
                }
                if(AppUtils.containsSpaceOrComma(mWlanConfSetBean?.freq5G?.pwd ?: "")) {
                    AppUtils.showToast("Wi-Fi密码不能包含空格或逗号");return
                }
            }
        }
        // The game 5G band is validated on every save, whatever merge says.
        if(mWlanConfSetBean?.freqGame5G?.ssid.isNullOrBlank()) {
            AppUtils.showToast("Wi-Fi名不能为空"); return
        }
        if((CommonExtensions.getByteLengthWithDefaults(mWlanConfSetBean?.freqGame5G?.ssid) < 3)) {
            AppUtils.showToast("Wi-Fi名不能少于3个字节");return
        }
        if((CommonExtensions.getByteLengthWithDefaults(mWlanConfSetBean?.freqGame5G?.ssid) > 31)) {
            AppUtils.showToast("Wi-Fi名不能超过31位字符");return
        }
        if(AppUtils.containsSpaceOrComma(mWlanConfSetBean?.freqGame5G?.ssid ?: "")) {
            AppUtils.showToast("Wi-Fi名不能包含空格或逗号");return
        }
        if (!mWlanConfSetBean?.freqGame5G?.pwd.isNullOrEmpty()) {
            if ((CommonExtensions.getByteLengthWithDefaults(mWlanConfSetBean?.freqGame5G?.pwd) < 8)) {
                AppUtils.showToast("Wi-Fi密码不能少于8个字母、数字或符号");return
            }
            if((CommonExtensions.getByteLengthWithDefaults(mWlanConfSetBean?.freqGame5G?.pwd) > 31)) {
                AppUtils.showToast("Wi-Fi密码不能超过31位字符");return
            }
            if(AppUtils.containsSpaceOrComma(mWlanConfSetBean?.freqGame5G?.pwd ?: "")) {
                AppUtils.showToast("Wi-Fi密码不能包含空格或逗号");return
            }
        }


        //24G密码为空关闭密码传输
        if(mWlanConfSetBean?.freq24G?.pwd?.isEmpty() != false){
            // A null password also lands here, since null?.isEmpty() is null and null != false is
            // true; it is then stored as an empty string.
            mWlanConfSetBean?.freq24G?.auth = "none"
            mWlanConfSetBean?.freq24G?.pwd = ""
        }else{
            // With a password, a received auth of "none" becomes "wpa2", and any other received
            // value, e.g. "wpa3", is kept unchanged.
            mWlanConfSetBean?.freq24G?.auth = if(mWlanConfGetBean?.freq24G?.auth == "none") "wpa2" else mWlanConfGetBean?.freq24G?.auth
        }

        //5G密码为空关闭密码传输
        if(mWlanConfSetBean?.freq5G?.pwd?.isEmpty() != false){
            mWlanConfSetBean?.freq5G?.auth = "none"
            mWlanConfSetBean?.freq5G?.pwd = ""
        }else{
            // Same rule as the 24G band, applied to the 5G band even when merge skipped its
            // checks.
            mWlanConfSetBean?.freq5G?.auth = if(mWlanConfGetBean?.freq5G?.auth == "none") "wpa2" else mWlanConfGetBean?.freq5G?.auth
        }

        //游戏5G密码为空关闭密码传输
        if(mWlanConfSetBean?.freqGame5G?.pwd?.isEmpty() != false){
            mWlanConfSetBean?.freqGame5G?.auth = "none"
            mWlanConfSetBean?.freqGame5G?.pwd = ""
        }else{
            mWlanConfSetBean?.freqGame5G?.auth = if(mWlanConfGetBean?.freqGame5G?.auth == "none") "wpa2" else mWlanConfGetBean?.freqGame5G?.auth
        }

        // The payload is built after auth normalization, so the auth and pwd changes above are
        // what gets sent.
        val data = mWlanConfSetBean?.getMergeData(merge)
        // The listener's callbacks may run off the main thread, which is why each dialog is posted
        // with runOnUiThread.
        DeviceManager.setBothDeviceBean?.sendMessage(MqttDataProcessing.MqttTopicEnum.TOPIC_ROUTER_4PRO_NETWORK_WLAN_CONF_SET.topic, JsonUtil.toJson(data), listener = object: IPublishActionListener{
            override fun onSuccess(asyncActionToken: IMqttToken?) {
                // The 24G ssid passed the non-blank check, so toString gives the real name; both
                // the captured device and the shared device model get it.
                device?.ssid = mWlanConfSetBean?.freq24G?.ssid.toString()
                DeviceManager.setBothDeviceBean?.deviceUdpModel?.ssid = mWlanConfSetBean?.freq24G?.ssid.toString()
                activity.runOnUiThread {
                    IOSAlertDialog(activity).build().reset()
                        .setMessage("Wi-Fi设置修改成功，请重新连接Wi-Fi")
                        .setCancelable(false)
                        .setPositiveButton("我知道了"){
                            // The event carries the same payload that was published, and it is
                            // posted only when the user dismisses the dialog, before the activity
                            // finishes.
                            EventBus.getDefault().post(SetWifiSuccessEvent(device, data))
                            activity.finish()
                        }.show()
                }
            }

            // On failure the beans keep their normalized auth and pwd values, and the screen stays
            // open so the user can retry.
            override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                activity.runOnUiThread {
                    IOSAlertDialog(activity).build().reset()
                        .setTitle("提示")
                        .setMessage("设置Wi-Fi失败，请重试")
                        .setCancelable(false)
                        .setPositiveButton("我知道了", null)
                        .show()
                }
            }

            override fun onConnectionLost() {

            }
        })
    }

    fun setNetWlan(data: WlanConfGetBean){
        // Any merge value other than 1, including null, counts as not merged.
        merge = data.merge == 1
        mWlanConfGetBean = data
        // Each band is copied field by field into WlanConfSetBean.Data; a missing band in the
        // reply yields a Data whose fields are all null.
        mWlanConfSetBean = WlanConfSetBean(
            merge = data.merge,
            freq24G = WlanConfSetBean.Data(
                data.freq24G?.auth,
                data.freq24G?.country,
                data.freq24G?.hidden,
                data.freq24G?.pwd,
                data.freq24G?.set_channel,
                data.freq24G?.ssid,
                data.freq24G?.wifi5,
            ),
            freq5G = WlanConfSetBean.Data(
                data.freq5G?.auth,
                data.freq5G?.country,
                data.freq5G?.hidden,
                data.freq5G?.pwd,
                data.freq5G?.set_channel,
                data.freq5G?.ssid,
                data.freq5G?.wifi5,
            ),
            freqGame5G = WlanConfSetBean.Data(
                data.freqGame5G?.auth,
                data.freqGame5G?.country,
                data.freqGame5G?.hidden,
                data.freqGame5G?.pwd,
                data.freqGame5G?.set_channel,
                data.freqGame5G?.ssid,
                data.freqGame5G?.wifi5,
            ),
        )
        // Taken after mWlanConfSetBean is built, so an unedited screen compares equal in
        // onBackPressed and exits without a prompt.
        initWlanConfSetBean = mWlanConfSetBean?.clone()
    }
}
