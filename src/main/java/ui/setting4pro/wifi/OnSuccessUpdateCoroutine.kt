/*
 * Applies a chosen channel by reading the selected signal entry and writing its number into the
 * matching band config. It then posts that whole config on the default EventBus.
 */
package ui.setting4pro.wifi

import org.greenrobot.eventbus.EventBus

class OnSuccessUpdateCoroutine(private val fragment: PWifiSignal4proFragment, private val index: Int) {
    fun run() {
        // Only the view calls are guarded, so the config is still updated and posted while the
        // view is detached.
        if (fragment.isAttachView) {
            fragment.v.setButtonText("优化信道")
            if (index == 0) fragment.v.scrollToFirst()
        }
        // When the band is not 2.4G, the game flag picks freqGame5G or freq5G. The ?. calls skip a
        // null band.
        if (!fragment.is24G) {
            if (fragment.isGameWifi) {
                // signalNum is parsed in base 10, so "36" sets both channel and set_channel to 36.
                // A non-numeric value throws NumberFormatException.
                fragment.wlanConfGetBean.freqGame5G?.channel = fragment.wifiSignalDatas[index].signalNum.toInt(10)
                fragment.wlanConfGetBean.freqGame5G?.set_channel = fragment.wifiSignalDatas[index].signalNum.toInt(10)
            } else {
                fragment.wlanConfGetBean.freq5G?.channel = fragment.wifiSignalDatas[index].signalNum.toInt(10)
                fragment.wlanConfGetBean.freq5G?.set_channel = fragment.wifiSignalDatas[index].signalNum.toInt(10)
            }
        } else {
            fragment.wlanConfGetBean.freq24G?.channel = fragment.wifiSignalDatas[index].signalNum.toInt(10)
            fragment.wlanConfGetBean.freq24G?.set_channel = fragment.wifiSignalDatas[index].signalNum.toInt(10)
        }
        EventBus.getDefault().post(fragment.wlanConfGetBean)
    }
}
