/*
 * MVP view contract that lets BindSteamDeckPresenter push a type name, a Wi-Fi name and a
 * BindStatus to the screen.
 */
package views

import com.android.puy.puymvpjava.mvp.IView
import presents.BindSteamDeckPresenter

interface BindStatusDisplayView : IView<BindSteamDeckPresenter> {
    fun setTypeName(typeName: String)

    fun setWifiName(wifiName: String)

    fun setBindStatus(bindStatus: BindSteamDeckPresenter.BindStatus)
}
