/*
 * Drives a Wi-Fi channel screen for one band. It lists candidate channels for either 2.4G (1 to
 * 11) or 5G (36, 40, 44, 48), scores them from a scan of nearby networks, and sends a chosen
 * channel to the device over MQTT. loadIntentData must run first, because it sets is5G and
 * wlanConfGetModel, which initAdapter, the scoring and sendData all read. getWifiList requests a
 * scan, and setWifiDeviceList scores a ScanWifiModel and sorts the shared channel list in place.
 * sendData publishes the whole WLAN configuration with only the current band's channel replaced,
 * and moves the selection 2.5 s after the publish succeeds.
 */
package presents

import adapter.WifiSignalAdapter
import android.app.Activity
import android.view.View
import com.android.puy.puymvpjava.mvp.BasePresenter
import com.qeeyou.apps.android.onlinetreasure.R
import com.qiyou.mqtt.mqttv5.IPublishActionListener
import com.rxlife.coroutine.RxLifeScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import models.ScanWifiModel
import models.WifiModel
import models.WifiSignalModel
import models.WlanConfGetModel
import models.WlanConfSetModel
import mqtt.DeviceManager
import mqtt.MqttCallBack
import mqtt.MqttDataProcessing
import org.eclipse.paho.mqttv5.client.IMqttToken
import utils.AppUtils
import utils.JsonUtil
import views.SignalView
import widget.IOSAlertDialog

class WifiSignalPresenter : BasePresenter<SignalView>() {

    /**
     * Built in initAdapter. setWifiDeviceList, onChannelSwitched and onWlanConfGetEvent refresh
     * it, so they expect initAdapter to have run first.
     */
    lateinit var adapter: WifiSignalAdapter
    /**
     * Holds the candidate channels of the current band, one WifiSignalModel per channel.
     * setWifiDeviceList sorts this list in place by score, so a click position and sendData's
     * position index into its sorted order.
     */
    val wifiSignalDatas : ArrayList<WifiSignalModel> = ArrayList()


    /**
     * Set true when the beacon request's callback reports failure, and reset to false at each
     * getWifiList call.
     */
    var timeOut = false
    /**
     * Becomes true on the first scan with ret 0 and then stays true. Until then, item clicks open
     * no dialog and onWlanConfGetEvent skips the adapter refresh.
     */
    var initData = false
    /**
     * Read from the "5g" extra. It picks which channel list is built and whether the model's 2.4G
     * or 5G fields are read and written.
     */
    var is5G: Boolean = false
    /**
     * Taken first from the intent, then replaced by each onWlanConfGetEvent with ret 0. It must be
     * set before any click, scoring or sendData reads it.
     */
    lateinit var wlanConfGetModel: WlanConfGetModel


    /**
     * Disables the button while the scan is requested. Only a failed result is handled here: the
     * button is re-enabled for a retry, but only if the view is still attached. Scan data is
     * scored separately by setWifiDeviceList.
     */
    fun getWifiList() {

        getV().setButtonText("获取Wi-Fi质量中...")
        getV().setButtonEnable(false)
        timeOut = false
        DeviceManager.getSetBothDeviceBean()?.sendMessage(
            MqttDataProcessing.MqttTopicEnum.TOPIC_NETWORK_WWAN_BEACON_GET.topic,
            false,
            callBack = object : MqttCallBack {
                override fun result(result: Boolean, msg: String?) {
                    if (!result) {
                        timeOut = true
                        AppUtils.helpers.logAppMessage("获取Wi-Fi质量超时")
                        if (isAttachView) {
                            getV().setButtonText("重新获取")
                            getV().setButtonEnable(true)
                        }
                    }
                }
            }
        )
    }


    /**
     * Appends the band's channels to wifiSignalDatas, so is5G must already be set, and each
     * further call appends another copy of every channel. Item clicks open the confirm dialog only
     * after a scan has been scored, and confirming sends that row's channel.
     */
    fun initAdapter(activity: Activity) : WifiSignalAdapter {

        if (is5G) {
            initChannels5G()
        } else {
            initChannels2G()
        }
        adapter = WifiSignalAdapter()
        adapter.setOnItemClickListener { adapter, view, position ->

            if (initData) {
                IOSAlertDialog(activity).builder()
                    .reset()
                    .setMessage("切换信道会导致设备网络中断一小会儿")
                    .setCancelable(false)
                    .setPositiveButton("确定") { v: View? -> onConfirmChannelSwitch(position, v) }
                    .setNegativeButton("取消", R.color.black, null)
                    .show()
            }
        }
        adapter.setNewData(wifiSignalDatas)
        adapter.notifyDataSetChanged()
        return adapter
    }

    /**
     * The cast needs a WlanConfGetModel stored under "data", since a missing extra or one of
     * another type throws here.
     */
    fun loadIntentData(context : Activity) {

        is5G = context.intent.getBooleanExtra("5g", false)
        wlanConfGetModel = context.intent.getSerializableExtra("data") as WlanConfGetModel
        AppUtils.helpers.logLongMessage("wlanConfGetModel $wlanConfGetModel")
        if (is5G) {
            getV().setSignalTitle("信道（5G）")
            // A nonzero pending channel that differs from the reported one replaces it; for
            // example, w5gchannel 0 with w5gset_channel 44 becomes 44. A w5gset_channel of 0
            // leaves the field unchanged.
            if (wlanConfGetModel.w5gchannel != wlanConfGetModel.w5gset_channel && wlanConfGetModel.w5gset_channel != 0) {
                wlanConfGetModel.w5gchannel = wlanConfGetModel.w5gset_channel
            }
            // When no channel is known yet, this asks the device for its WLAN configuration. A
            // configuration passed to onWlanConfGetEvent then re-marks the selection.
            if (wlanConfGetModel.w5gchannel == 0) DeviceManager.getSetBothDeviceBean()
                ?.sendMessage(
                    MqttDataProcessing.MqttTopicEnum.TOPIC_NETWORK_WLAN_CONF_GET.topic,
                    "null"
                )
        } else {
            getV().setSignalTitle("信道（2.4G）")
            // Applies the same rule for 2.4G, using set_channel and channel.
            if (wlanConfGetModel.channel != wlanConfGetModel.set_channel && wlanConfGetModel.set_channel != 0) {
                wlanConfGetModel.channel = wlanConfGetModel.set_channel
            }
            if (wlanConfGetModel.channel == 0) DeviceManager.getSetBothDeviceBean()
                ?.sendMessage(
                    MqttDataProcessing.MqttTopicEnum.TOPIC_NETWORK_WLAN_CONF_GET.topic,
                    "null"
                )
        }
    }





    /**
     * Scans whose ret is not 0 are ignored. Any exception during scoring is caught and printed, so
     * the list and the button can be left partly updated.
     */
    fun setWifiDeviceList(event: ScanWifiModel) {
        if (event.ret == 0) {
            try {
                initData = true
                if (isAttachView) {
                    getV().setButtonText("优化信道")
                }
                // Groups networks by channel. Insertion order follows each channel's first
                // appearance in the scan, which affects only the logged order.
                val dataMap: MutableMap<Int?, MutableList<WifiModel>> =
                    LinkedHashMap()
                if (is5G) {
                    for (wifiModel in event.list5g) {
                        var wifiModels =
                            dataMap[wifiModel.channel]
                        if (wifiModels == null) {
                            wifiModels = ArrayList()
                            dataMap[wifiModel.channel] =
                                wifiModels
                        }
                        wifiModels.add(wifiModel)
                    }
                } else {
                    for (wifiModel in event.list) {
                        var wifiModels =
                            dataMap[wifiModel.channel]
                        if (wifiModels == null) {
                            wifiModels = ArrayList()
                            dataMap[wifiModel.channel] =
                                wifiModels
                        }
                        wifiModels.add(wifiModel)
                    }
                }
                // max becomes the network count of the busiest channel. With no networks it stays
                // 0, and calcPercent then returns 100 for every channel.
                var max = 0
                for (entry in dataMap.entries) {
                    AppUtils.helpers.logLongMessage(entry.toString())
                    if (entry.value.size >= max) {
                        max = entry.value.size
                    }
                }

                AppUtils.helpers.logLongMessage("max :$max")
                // Every row is rescored from 0 on each scan. For example, with max 3, a channel
                // holding 3 networks scores 20, one holding 1 scores 73, and a channel absent from
                // the scan scores 100.
                for (wifiSignalModel in wifiSignalDatas) {
                    wifiSignalModel.progress = 0
                    for ((key, value) in dataMap.entries) {
                        if (wifiSignalModel.signalNum.toInt() == key) {
                            wifiSignalModel.progress =
                                (calcPercent(
                                    value.size,
                                    max
                                ))
                        }
                    }
                    // calcPercent never returns below 20, so a zero here means no network of this
                    // scan matched this channel. It then scores as an empty channel, which is 100
                    // whenever max is above 0.
                    if (wifiSignalModel.progress == 0) {
                        wifiSignalModel.progress =
                            (calcPercent(0, max))
                    }
                    if (is5G) {

                        // When the stored channel is 0, the row keeps its earlier select flag.
                        if (wlanConfGetModel.w5gchannel != 0) {
                            wifiSignalModel.select = (wifiSignalModel.signalNum
                                .toInt() == wlanConfGetModel.w5gchannel)
                        }
                    } else {

                        if (wlanConfGetModel.channel != 0) {
                            wifiSignalModel.select = (wifiSignalModel.signalNum
                                .toInt() == wlanConfGetModel.channel)
                        }
                    }
                }
                // Sorts by highest score first. sortWith is stable, so rows with equal scores keep
                // their current order, which is channel order on the first scan.
                if (wifiSignalDatas.size > 1) {
                    wifiSignalDatas.sortWith(compareByDescending { it.progress })
                }
                // The optimise button is offered only when the top-scored row differs from the
                // stored channel.
                if (isAttachView) {
                    getV()
                        .setButtonEnable(
                            (if (is5G) (wlanConfGetModel.w5gchannel != wifiSignalDatas[0].signalNum
                                .toInt()) else (wlanConfGetModel.channel != wifiSignalDatas[0].signalNum
                                .toInt()))
                        )
                }
                adapter.notifyDataSetChanged()
                // An empty or null scan list for this band disables the button, whatever the check
                // above decided.
                if (is5G) {
                    if (null==event.list5g || event.list5g.isEmpty()) {
                        if (isAttachView) {
                            getV().setButtonEnable(false)
                        }
                    }
                } else {
                    if (null==event.list || event.list.isEmpty()) {
                        if (isAttachView) {
                            getV().setButtonEnable(false)
                        }
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    // Fewer networks on a channel give a higher score, from 20 up to 100
    private fun calcPercent(`val`: Int, max: Int): Int {
        // Worked example: val 2 and max 4 give ((1 - 0.5) * 0.8 + 0.2) * 100 = 60. toInt
        // truncates, so 73.3 becomes 73.
        return if (max == 0) 100 else (((1 - `val` / max.toFloat()) * 0.8 + 0.2) * 100).toInt()
    }

    /**
     * Builds channels 1 to 11, zero-padded to two digits as "01". toInt recovers the number
     * wherever a row is compared with the configuration.
     */
    private fun initChannels2G() {
        for (channel_2g in 1..11) {
            val signalNum = String.format("%02d", channel_2g)
            wifiSignalDatas.add(
                WifiSignalModel(
                    signalNum,
                    0, false
                )
            )
        }
    }

    /**
     * Builds only the four channels 36, 40, 44 and 48, each padded to three digits.
     */
    private fun initChannels5G() {
        var signalNum = String.format("%03d", 36)
        wifiSignalDatas.add(
            WifiSignalModel(
                signalNum,
                0, false
            )
        )
        signalNum = String.format("%03d", 40)
        wifiSignalDatas.add(
            WifiSignalModel(
                signalNum,
                0, false
            )
        )
        signalNum = String.format("%03d", 44)
        wifiSignalDatas.add(
            WifiSignalModel(
                signalNum,
                0, false
            )
        )
        signalNum = String.format("%03d", 48)
        wifiSignalDatas.add(
            WifiSignalModel(
                signalNum,
                0, false
            )
        )
    }

    /**
     * The screen's button, once confirmed: switches to the best channel (the optimise request).
     */
    fun switchChannel() = sendData()

    /**
     * The clicked view is not used. userClick changes only the button text.
     */
    private fun onConfirmChannelSwitch(position: Int, v: View?) {
        sendData(true, position)
    }

    /**
     * position indexes wifiSignalDatas in its current sorted order, so the default 0 is the
     * top-scored channel. Position 0 disables the button during the request, while any other
     * position leaves it enabled.
     */
    fun sendData(userClick: Boolean = false, position: Int = 0) {
        if (isAttachView) {
            if (userClick) {
                getV().setButtonText("正在设置信道...")
            } else {
                getV().setButtonText("正在优化信道...")
            }
            if (position == 0) {
                getV().setButtonEnable(false)
            } else {
                getV().setButtonEnable(true)
            }
        }
        // Sends the whole stored configuration back, replacing only the current band's channel
        // with the chosen row's channel. The other band keeps its stored channel, and a null 5G
        // SSID or password is sent as an empty string.
        DeviceManager.getSetBothDeviceBean()
            ?.sendMessage(
                MqttDataProcessing.MqttTopicEnum.TOPIC_NETWORK_WLAN_CONF_SET.topic,
                JsonUtil.toJson(
                    WlanConfSetModel(
                        wlanConfGetModel.enable,
                        wlanConfGetModel.ssid,
                        wlanConfGetModel.password,
                        wlanConfGetModel.encryption,
                        wlanConfGetModel.hidden,
                        if (is5G) wlanConfGetModel.channel else wifiSignalDatas[position].signalNum
                            .toInt(),
                        wlanConfGetModel.w5genable,
                        if (wlanConfGetModel.w5gssid == null) "" else wlanConfGetModel.w5gssid,
                        if (wlanConfGetModel.w5gpassword == null) "" else wlanConfGetModel.w5gpassword,
                        wlanConfGetModel.encryption,
                        wlanConfGetModel.w5ghidden,
                        if (is5G) wifiSignalDatas[position].signalNum.toInt() else wlanConfGetModel.w5gchannel
                    )
                ),
                listener = object : IPublishActionListener {
                    // On a successful publish, the selection is updated after the wait in
                    // onSuccessCoroutine. If that coroutine fails, its error message is logged,
                    // and the two remaining lambdas do nothing.
                    override fun onSuccess(asyncActionToken: IMqttToken?) {
                        RxLifeScope().launch(
                           onSuccessCoroutine(position =  position),
                            {
                                AppUtils.helpers.logAppMessage(it.message!!)
                            },
                            {

                            },
                            {

                            }
                        )

                    }

                    // A failed publish restores the optimise text and re-enables the button on the
                    // main thread.
                    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                        RxLifeScope().launch(
                            {
                                withContext(Dispatchers.Main) {
                                    getV().setButtonText("优化信道")
                                    getV().setButtonEnable(true)
                                }
                            },
                            {
                                AppUtils.helpers.logLongMessage(it.message)
                            },
                            {

                            },
                            {

                            }
                        )
                    }

                    override fun onConnectionLost() {
                    }
                }

            )
    }

    /**
     * Returns the block instead of running it, so that RxLifeScope can launch it. The UI update
     * runs 2.5 s after the publish succeeded, and only if the view is still attached.
     */
    private fun onSuccessCoroutine(position: Int) : suspend CoroutineScope.() -> Unit =
        {

            withContext(Dispatchers.IO) {
                delay(2500)
            }
            withContext(Dispatchers.Main) {
                if (isAttachView) {
                    onChannelSwitched(position)
                }
            }
        }

    /**
     * wlanConfGetModel is not changed here, so the button check below compares the chosen channel
     * with the channel stored before the switch.
     */
    private fun onChannelSwitched(position: Int) {
        for (item in wifiSignalDatas) {
            // Only the item at position is marked selected, and only when its channel differs from
            // the stored one. It then replaces the earlier selection.
            if ((if (is5G) {
                    wlanConfGetModel.w5gchannel != item.signalNum
                        .toInt()
                } else {
                    wlanConfGetModel.channel != item.signalNum
                        .toInt()
                }) && item.signalNum.toInt() == wifiSignalDatas[position].signalNum
                    .toInt()
            ) {
                wifiSignalDatas.forEach { it.select = false }
                item.select = true
                break
            }
        }
        adapter.notifyDataSetChanged()
        getV().setButtonEnable(
            (if (is5G) {
                wlanConfGetModel.w5gchannel != wifiSignalDatas[position].signalNum
                    .toInt()
            } else {
                wlanConfGetModel.channel != wifiSignalDatas[position].signalNum
                    .toInt()
            })
        )
        getV().setButtonText("优化信道")
    }

    /**
     * The model is replaced only when ret is 0, but the selection is recomputed either way from
     * whichever model is held. The channel used follows loadIntentData's rule, where a nonzero,
     * differing set channel wins, but the result is not written back to the model.
     */
    fun onWlanConfGetEvent(event: WlanConfGetModel) {
        AppUtils.helpers.logLongMessage("WlanConfGetModel $event")
        if (event.ret == 0)
            this.wlanConfGetModel = event
        // All flags are cleared first, so only rows matching that channel end up selected, and
        // none if it matches no listed channel.
        for (data in wifiSignalDatas) {
            data.select = (false)
        }
        val tempData = ArrayList<WifiSignalModel>()
        for (data in wifiSignalDatas) {
            if (if (is5G) (data.signalNum
                    .toInt() == if (wlanConfGetModel.w5gchannel != wlanConfGetModel.w5gset_channel && wlanConfGetModel.w5gset_channel != 0
                ) wlanConfGetModel.w5gset_channel else wlanConfGetModel.w5gchannel) else (data.signalNum
                    .toInt() == if (wlanConfGetModel.channel != wlanConfGetModel.set_channel && wlanConfGetModel.set_channel != 0
                ) wlanConfGetModel.set_channel else wlanConfGetModel.channel)
            ) {
                tempData.add(data)
            }

        }
        tempData.forEach {
            it.select = (true)
        }
        // The adapter is refreshed only once a scan has been processed.
        if (initData) adapter.notifyDataSetChanged()
    }
}
