package ui.deviceSettingManager

import android.os.Bundle
import viewmodel.BaseViewModel

class SettingLjbPluginAutoViewModel : BaseViewModel(){
    val weekDataAry = arrayListOf("周一","周二","周三","周四","周五","周六","周日")
    val timeStartDataAry :MutableList<Int> = mutableListOf()
    val timeEndDataAry :MutableList<Int> = mutableListOf()

    override fun preInitData(arguments: Bundle?) {
        // Starts are 0,2,…,24 (13 values); ends are 2,…,24 (12 values).
        for (i in 0..24 step 2) {
            timeStartDataAry.add(i)
        }
        for (i in 2..24 step 2) {
            timeEndDataAry.add(i)
        }
    }
}
