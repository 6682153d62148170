/*
 * Contract the fragment presenter calls to update its band's button state and label and to scroll
 * its list to the top.
 */
package ui.setting4pro.wifi

import com.android.puy.puymvpjava.mvp.IView

/**
 * Wi-Fi信号 View
 */

interface VWifiSignal4proFragment: IView<PWifiSignal4proFragment> {

    fun setButtonEnable(enable: Boolean)

    fun setButtonText(msg: String)

    fun scrollToFirst()

}
