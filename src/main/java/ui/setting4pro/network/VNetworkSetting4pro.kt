/*
 * View contract that lets the presenter select a network-mode row by index.
 */
package ui.setting4pro.network

import com.android.puy.puymvpjava.mvp.BaseView

interface VNetworkSetting4pro : BaseView<PNetworkSetting4pro> {
    fun selectItem(position: Int)
}
