/*
 * Holds the picker's choices: the weekday names and the two-hour start and end lists, which stay
 * empty until `preInitData` fills them.
 */
package ui.deviceSettingManager

import android.os.Bundle
import viewmodel.BaseViewModel

class SettingLjbPluginAutoViewModel : BaseViewModel(){
    /**
     * Runs Monday to Sunday, so index = `wday` − 1, with Sunday at index 6.
     */
    val weekDataAry = arrayListOf("周一","周二","周三","周四","周五","周六","周日")
    val timeStartDataAry :MutableList<Int> = mutableListOf()
    val timeEndDataAry :MutableList<Int> = mutableListOf()

    /**
     * Appends on each call, so the lists are filled once per call.
     */
    override fun preInitData(arguments: Bundle?) {
        // Two-hour slots: starts 0,2,…,22 paired with ends 2,…,24 (12 each).
        for (i in 0..22 step 2) {
            timeStartDataAry.add(i)
        }
        for (i in 2..24 step 2) {
            timeEndDataAry.add(i)
        }
    }
}
