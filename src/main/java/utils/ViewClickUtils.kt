/*
 * Adds throttled click listeners to views. The last accepted click time is kept in a view tag, and
 * each accepted click goes through a DeviceManager firmware check before the caller's block runs.
 */
package utils

import android.view.View
import android.widget.Checkable
import mqtt.DeviceBean
import mqtt.DeviceManager

/**
 * 点击时间（保存在 tag key 1766613352 下）
 */
var <T : View> T.lastClickTime: Long
    set(value) = setTag(1766613352, value)
    get() = getTag(1766613352) as? Long ?: 0

/**
 * 绑定单击事件
 * @param funcFlag 功能标识
 * @param next 闭包回调
 */
fun <T : View> T.singleClick(funcFlag: String? = "", time: Long = 800, next: (T) -> Unit) {
    setOnClickListener {
        val currentTimeMillis = System.currentTimeMillis() //当前时间
        // With the default 800 ms, a click 500 ms after the last accepted one is dropped and one
        // 900 ms after it runs; Checkable views are never throttled.
        if (currentTimeMillis - lastClickTime > time || this is Checkable) {
            lastClickTime = currentTimeMillis
            // The current device is looked up at click time, not when the listener is set.
            DeviceManager.checkFirmwareHighOrLowVerStateThenShowDialog(funcFlag, DeviceManager.getCurLjbDeviceBean(), null) {
                next(this)
            }
        }
    }
}

/**
 * 针对不同版本机型
 * 绑定单击事件
 * @param funcFlag 功能标识
 * @param highVerBlock 高版本固件回调
 * @param lowVerBlock 低版本固件回调
 */
fun <T : View> T.singleClickForVersion(
    funcFlag: String? = "",
    loadLjbDevBean: (() -> DeviceBean)? = null,
    time: Long = 800,
    highVerBlock: (T) -> Unit,
    lowVerBlock: (T) -> Unit
) {
    setOnClickListener {
        val currentTimeMillis = System.currentTimeMillis() //当前时间
        if (currentTimeMillis - lastClickTime > time || this is Checkable) {
            lastClickTime = currentTimeMillis
            // With no loader given, the firmware check receives null as the device.
            DeviceManager.checkFirmwareHighOrLowVersion(funcFlag, loadLjbDevBean?.invoke(), {
                highVerBlock(this)
            }, {
                lowVerBlock(this) //低版本固件：回调给外部业务做自己的处理
            })
        }
    }
}
