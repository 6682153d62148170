/*
 * Ranks the Wi-Fi channels of one band by how crowded they are, and lets the user move the router
 * to a chosen channel over MQTT. initAdapter builds the channel rows in wifiSignalDatas for the
 * 2.4G or 5G band picked by is24G, so is24G and isGameWifi must be set before it runs. setNetWlan
 * stores the router's WLAN config and marks the row of its current or pending channel.
 * setWifiDeviceList then scores every row from a scan, sorts the rows best first and sets the
 * button state. sendData resends the stored config with one band's set_channel replaced and, on
 * success, writes that channel back into the stored config.
 */
package ui.setting4pro.wifi

import adapter.WifiSignalAdapter

import android.app.Activity

import com.android.puy.puymvpjava.mvp.BasePresenter
import com.qeeyou.apps.android.onlinetreasure.R
import com.qiyou.mqtt.mqttv5.IPublishActionListener
import com.rxlife.coroutine.RxLifeScope

import models.ScanWifiModel
import models.WifiSignalModel

import mqtt.DeviceManager
import mqtt.MqttDataProcessing

import org.eclipse.paho.mqttv5.client.IMqttToken

import ui.setting4pro.wifi.bean.WlanConfGetBean
import ui.setting4pro.wifi.bean.WlanConfSetBean

import utils.AppUtils
import utils.JsonUtil

import widget.IOSAlertDialog

class PWifiSignal4proFragment : BasePresenter<VWifiSignal4proFragment>() {

    /**
     * Stays false until a scan with ret 0 reaches setWifiDeviceList. Until then, row clicks do
     * nothing and setNetWlan does not refresh the adapter.
     */
    var initData: Boolean=false

    /**
     * Only read when is24G is false. It then picks freqGame5G instead of freq5G for selection, the
     * button state and the write-back after a successful set.
     */
    var isGameWifi = true

    /**
     * Read by initAdapter to choose which rows to build. It must match the band of the config and
     * scans that come in later, because every branch below compares row numbers against that
     * band's channels.
     */
    var is24G = true

    // Maps the number of networks on a channel to 20..100, fewer networks giving a higher value
    private fun calcPercent(num: Int, max: Int): Int {
        // With no networks on any channel, every row scores 100. For max 4, a channel with 1
        // network gives 0.2 + 0.75 * 0.8 = 0.8, which is 80 after toInt truncates, and a channel
        // with 4 networks gives 20.
        return if(max ==0){
            100;
        }else{
            (0.2 + (1 - num.toFloat() / max.toFloat()) * 0.8).times(100).toInt();
        }
    }

    /**
     * One row per channel of the current band. After a scan this list is reordered in place, so
     * every index used in sendData refers to the ranked order.
     */
    val wifiSignalDatas = ArrayList<WifiSignalModel>()

    private fun add24GSignal() {
        for (index in 1..11) {
            // Zero-padded labels such as "01". Every comparison parses them back with toInt, so
            // the padding never affects matching.
            wifiSignalDatas.add(WifiSignalModel("${String.format("%02d", index)}", 0, false))
        }
    }

    private fun add5GSignal() {
        // Three-digit labels such as "036" keep the 5G rows the same width. "036".toInt() is 36.
        wifiSignalDatas.add(WifiSignalModel("${String.format("%03d", 36)}", 0, false))
        wifiSignalDatas.add(WifiSignalModel("${String.format("%03d", 40)}", 0, false))
        wifiSignalDatas.add(WifiSignalModel("${String.format("%03d", 44)}", 0, false))
        wifiSignalDatas.add(WifiSignalModel("${String.format("%03d", 48)}", 0, false))
        wifiSignalDatas.add(WifiSignalModel("${String.format("%03d", 52)}", 0, false))
        wifiSignalDatas.add(WifiSignalModel("${String.format("%03d", 56)}", 0, false))
        wifiSignalDatas.add(WifiSignalModel("${String.format("%03d", 60)}", 0, false))
        wifiSignalDatas.add(WifiSignalModel("${String.format("%03d", 64)}", 0, false))
        wifiSignalDatas.add(WifiSignalModel("${String.format("%03d", 149)}", 0, false))
        wifiSignalDatas.add(WifiSignalModel("${String.format("%03d", 153)}", 0, false))
        wifiSignalDatas.add(WifiSignalModel("${String.format("%03d", 157)}", 0, false))
        wifiSignalDatas.add(WifiSignalModel("${String.format("%03d", 161)}", 0, false))
        wifiSignalDatas.add(WifiSignalModel("${String.format("%03d", 165)}", 0, false))
    }

    lateinit var adapter: WifiSignalAdapter
    /**
     * Each call appends the band's rows to wifiSignalDatas and creates a new adapter, storing it
     * in the adapter field.
     */
    fun initAdapter( activity: Activity): WifiSignalAdapter {
        if (is24G) {
            add24GSignal()
        } else {
            add5GSignal()
        }

        adapter = WifiSignalAdapter().apply {
            setOnItemClickListener { _, _, position ->

                if (initData) {
                    // Clicks only prompt after the first successful scan. Confirming sends the
                    // clicked position, which indexes the ranked wifiSignalDatas, with userClick
                    // set so the "setting" text is shown instead of the "optimizing" one.
                    IOSAlertDialog(activity).builder().reset().setMessage("切换信道会导致设备网络中断一小会儿")
                        .setCancelable(false)
                        .setPositiveButton("确定") {
                            sendData(true,position);
                        }.setNegativeButton(
                            "取消", R.color.black, null
                        ).show()
                }

            }

            setNewInstance(wifiSignalDatas)
            notifyDataSetChanged() // 刷新适配器
        }

        return adapter;
    }



    /**
     * Set only by setNetWlan. sendData and setWifiDeviceList read it, so setNetWlan must run
     * first.
     */
    lateinit var wlanConfGetBean: WlanConfGetBean;


    /**
     * Publishes a WLAN set message that moves the current band to the channel of row index. With
     * the defaults it targets row 0, the top-ranked channel after a scan.
     */
    fun sendData(userClick: Boolean = false,index: Int=0) {
        if (isAttachView()) {
            if (userClick) {
                v.setButtonText("正在设置信道...")
            } else {
                v.setButtonText("正在优化信道...")
            }
            // Index 0 is the channel the default call would pick anyway, so the button is
            // disabled. Any other row leaves it enabled.
            if (index==0){
                v.setButtonEnable(false);
            }else{
                v.setButtonEnable(true);

            }
        }

        // Every field is copied from the stored config so that the router receives the other
        // settings unchanged. If a band object is null, all its fields are sent as null.
        var freq24g_f=WlanConfSetBean.Data(
            auth=wlanConfGetBean.freq24G?.auth,
            country=wlanConfGetBean.freq24G?.country,
            hidden=wlanConfGetBean.freq24G?.hidden,
            pwd=wlanConfGetBean.freq24G?.pwd,
            set_channel=if(is24G) wifiSignalDatas[index].signalNum.toInt() else wlanConfGetBean.freq24G?.set_channel,
            ssid=wlanConfGetBean.freq24G?.ssid,
            wifi5=wlanConfGetBean.freq24G?.wifi5,

        )
        var freq5g_f=WlanConfSetBean.Data(
            auth=wlanConfGetBean.freq5G?.auth,
            country=wlanConfGetBean.freq5G?.country,
            hidden=wlanConfGetBean.freq5G?.hidden,
            pwd=wlanConfGetBean.freq5G?.pwd,
            set_channel=if(is24G) wlanConfGetBean.freq5G?.set_channel else wifiSignalDatas[index].signalNum.toInt(),
            ssid=wlanConfGetBean.freq5G?.ssid,
            wifi5=wlanConfGetBean.freq5G?.wifi5,


        )
        var freqgame5g_f=WlanConfSetBean.Data(
            auth=wlanConfGetBean.freqGame5G?.auth,
            country=wlanConfGetBean.freqGame5G?.country,
            hidden=wlanConfGetBean.freqGame5G?.hidden,
            pwd=wlanConfGetBean.freqGame5G?.pwd,
            set_channel=if(is24G) wlanConfGetBean.freqGame5G?.set_channel else wifiSignalDatas[index].signalNum.toInt(),
            ssid=wlanConfGetBean.freqGame5G?.ssid,
            wifi5=wlanConfGetBean.freqGame5G?.wifi5,

        )
        var data=   WlanConfSetBean(
            merge=wlanConfGetBean.merge,
            freq24G=freq24g_f,
            freq5G=freq5g_f,
            freqGame5G=freqgame5g_f,

          )

        // If no device is returned, nothing is published and no callback runs, so the button keeps
        // its in-progress text.
        DeviceManager.getSetBothDeviceBean()?.sendMessage(
            MqttDataProcessing.MqttTopicEnum.TOPIC_ROUTER_NETWORK_WLAN_CONF_SET.topic,
            JsonUtil.toJson(data), listener = object :
                IPublishActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {
                    RxLifeScope().launch({
                        if (isAttachView()) {
                            v.setButtonText("优化信道")
                        }
                        // The stored config is updated so that later sends copy the new channel
                        // for this band. Row selection is not refreshed here; that happens on the
                        // next setNetWlan or scan.
                        val channel = wifiSignalDatas[index].signalNum.toInt()
                        if (this@PWifiSignal4proFragment.is24G) {
                            // 2.4G
                            wlanConfGetBean.freq24G?.set_channel = channel
                        } else if (this@PWifiSignal4proFragment.isGameWifi) {
                            wlanConfGetBean.freqGame5G?.set_channel = channel
                        } else {
                            wlanConfGetBean.freq5G?.set_channel = channel
                        }
                     },{ error->
                        error.printStackTrace()
                    }, {}, {})
                }

                // A failed publish only restores the button text. The stored config and selection
                // stay as they were.
                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    RxLifeScope().launch({
                        //设置失败
                        if (isAttachView()) {
                            v.setButtonText("优化信道")
                        }
                    },{ error->
                        error.printStackTrace()
                    }, {}, {})


                }

                override fun onConnectionLost() {
                    RxLifeScope().launch({
                        //设置失败
                        if (isAttachView()) {
                            v.setButtonText("优化信道")
                        }
                    },{ error->
                        error.printStackTrace()
                    }, {}, {})

                }
            })
    }

    /**
     * Clears all selections, then marks each row whose channel equals the band's target. The
     * target is set_channel when it differs from channel and is nonzero, otherwise channel. For
     * example, channel 6 with set_channel 11 marks row 11, and channel 6 with set_channel 0 marks
     * row 6.
     */
    fun setNetWlan(event: WlanConfGetBean) {
        AppUtils.helpers.log("WlanConfGetModel $event");

        wlanConfGetBean = event;
        for (wifiSignalModel in wifiSignalDatas) {
            wifiSignalModel.select = false;
        }
        wifiSignalDatas.filter {
            if (is24G) {
                // If the band object is null, both sides of != are null, so the target becomes
                // null and no row is marked.
                it.signalNum.toInt() == if (wlanConfGetBean.freq24G?.channel != wlanConfGetBean.freq24G?.set_channel) {
                    if (wlanConfGetBean.freq24G?.set_channel == 0) {
                        wlanConfGetBean.freq24G?.channel
                    } else {
                        wlanConfGetBean.freq24G?.set_channel
                    }
                } else {
                    wlanConfGetBean.freq24G?.channel

                }

            } else {
                // freqGame5G is used when isGameWifi is set, otherwise freq5G.
                if (isGameWifi) {
                    it.signalNum.toInt() == if (wlanConfGetBean.freqGame5G?.channel != wlanConfGetBean.freqGame5G?.set_channel) {
                        if (wlanConfGetBean.freqGame5G?.set_channel == 0) {
                            wlanConfGetBean.freqGame5G?.channel
                        } else {
                            wlanConfGetBean.freqGame5G?.set_channel
                        }
                    } else {
                        wlanConfGetBean.freqGame5G?.channel
                    }
                } else {
                it.signalNum.toInt() == if (wlanConfGetBean.freq5G?.channel != wlanConfGetBean.freq5G?.set_channel) {
                    if (wlanConfGetBean.freq5G?.set_channel == 0) {
                        wlanConfGetBean.freq5G?.channel
                    } else {
                        wlanConfGetBean.freq5G?.set_channel
                    }
                } else {
                    wlanConfGetBean.freq5G?.channel

                }
                }
            }
        }.forEach {
            it.select = true
        }
        if(initData){
            // The adapter refresh is skipped before the first scan. That scan refreshes the
            // adapter itself after reapplying the selection.
            adapter.notifyDataSetChanged()
        }

    }

    /**
     * Acts only on scans with ret 0. It scores each row of the current band, reapplies the
     * selection from wlanConfGetBean, sorts the rows best first and sets whether the optimize
     * button is usable.
     */
    fun setWifiDeviceList(event: ScanWifiModel) {
        if (event.ret == 0) {
            try {
                initData = true
                if (isAttachView()) {
                    v.setButtonText("优化信道")
                }
                // Groups the scanned networks by channel. For example, channels 1, 1 and 6 give
                // {1: two networks, 6: one network} and max 2. Row 01 then scores calcPercent(2,
                // 2) = 20, row 06 scores 60, and every other row scores 100.
                val dataMap = if (is24G) {
                    event.list.groupBy { it.channel }
                } else {

                    event.list5g.groupBy { it.channel }
                }
                var max = 0
                // max is the largest number of networks on one channel. It is the scale for every
                // calcPercent call below.
                for (entry in dataMap) {
                    AppUtils.helpers.log(entry.toString())
                    if (entry.value.size >= max) {
                        max = entry.value.size
                    }
                }
                AppUtils.helpers.log("max :$max")
                wifiSignalDatas.forEach {
                    it.progress = 0
                    dataMap.forEach { entry ->
                        if (it.signalNum.toInt() == entry.key) {
                            it.progress = calcPercent(entry.value.size, max)
                        }
                    }
                    // calcPercent never returns 0, so 0 here means no entry of this scan has
                    // matched this channel. The channel is then scored as empty, which gives 100.
                    if (it.progress == 0) {
                        it.progress = calcPercent(0, max)
                    }

                    // A channel of 0 leaves the selection unchanged
                    if (is24G) {
                        if (wlanConfGetBean.freq24G?.channel != 0) {
                            // Same target rule as setNetWlan: set_channel if it is nonzero and
                            // differs from channel, else channel. Unlike setNetWlan, a band whose
                            // channel is 0 keeps each row's previous selection.
                            it.select =
                                it.signalNum.toInt() == if (wlanConfGetBean.freq24G?.channel != wlanConfGetBean.freq24G?.set_channel) {
                                    if (wlanConfGetBean.freq24G?.set_channel == 0) {
                                        wlanConfGetBean.freq24G?.channel
                                    } else {
                                        wlanConfGetBean.freq24G?.set_channel
                                    }
                                } else {
                                    wlanConfGetBean.freq24G?.channel

                                }
                        }
                    } else {
                        if (isGameWifi) {
                            if (wlanConfGetBean.freqGame5G?.channel != 0) {
                                it.select =
                                    it.signalNum.toInt() == if (wlanConfGetBean.freqGame5G?.channel != wlanConfGetBean.freqGame5G?.set_channel) {
                                        if (wlanConfGetBean.freqGame5G?.set_channel == 0) {
                                            wlanConfGetBean.freqGame5G?.channel
                                        } else {
                                            wlanConfGetBean.freqGame5G?.set_channel
                                        }
                                    } else {
                                        wlanConfGetBean.freqGame5G?.channel

                                    }
                            }
                        } else {
                            if (wlanConfGetBean.freq5G?.channel != 0) {
                                it.select =
                                    it.signalNum.toInt() == if (wlanConfGetBean.freq5G?.channel != wlanConfGetBean.freq5G?.set_channel) {
                                        if (wlanConfGetBean.freq5G?.set_channel == 0) {
                                            wlanConfGetBean.freq5G?.channel
                                        } else {
                                            wlanConfGetBean.freq5G?.set_channel
                                        }
                                    } else {
                                        wlanConfGetBean.freq5G?.channel

                                    }
                            }
                        }
                    }
                }
                if (wifiSignalDatas.size > 1) {
                    // sortedByDescending is stable, so rows with equal scores keep their channel
                    // order. The result is copied back into wifiSignalDatas rather than kept as a
                    // new list, so positions and sendData indexes follow the ranking.
                    wifiSignalDatas.sortedByDescending {
                        it.progress
                    }.let {
                        wifiSignalDatas.clear()
                        wifiSignalDatas.addAll(it)
                    }
                }
                if (isAttachView()) {
                    // The button is disabled when the router's current channel (channel, not
                    // set_channel) is already the top-ranked row. For example, channel 6 with row
                    // 06 ranked first disables it.
                    var enable = true
                    if (is24G) {
                        wlanConfGetBean.freq24G?.let { freq ->
                            if (freq.channel == wifiSignalDatas[0].signalNum.toInt()) {
                                enable = false
                            }
                        }
                    }else{
                        if (isGameWifi){
                            wlanConfGetBean.freqGame5G?.let { freq ->
                                if (freq.channel == wifiSignalDatas[0].signalNum.toInt()) {
                                    enable = false
                                }
                            }

                        }else{
                            wlanConfGetBean.freq5G?.let { freq ->
                                if (freq.channel == wifiSignalDatas[0].signalNum.toInt()) {
                                    enable = false
                                }
                            }
                        }
                    }
                    v.setButtonEnable(enable)
                }
                adapter.notifyDataSetChanged()
                if (is24G){
                    // An empty scan for the band disables the button even if the check above
                    // enabled it. In that case max is 0, so every row scored 100 and the sort left
                    // the channel order unchanged.
                    if (event.list.isNullOrEmpty()) {
                        if (isAttachView()) {
                            v.setButtonEnable(false)
                        }
                    }
                }else{
                    if (event.list5g.isNullOrEmpty()) {
                        if (isAttachView()) {
                            v.setButtonEnable(false)
                        }
                    }

                }
             }catch (e:Exception){
                // Any exception in the update, such as reading wlanConfGetBean before setNetWlan
                // has set it, is printed. The rest of the update is skipped.
                e.printStackTrace();
            }
        }
    }
}
