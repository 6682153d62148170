/*
 * Contract the activity fulfils so the presenter can set the shared button's state and label.
 */
package ui.setting4pro.wifi

import com.android.puy.puymvpjava.mvp.IView

/**
 * Wi-Fi信号 View
 */

interface VWifiSignal4pro: IView<PWifiSignal4pro> {

    fun setButtonEnable(enable: Boolean)

    fun setButtonText(msg: String)

}
