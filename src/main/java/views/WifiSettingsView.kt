/*
 * MVP view contract for WifiSettingPresenter that mirrors each setting for the main and 5G
 * networks: button state, SSID and password, and hidden-SSID flag. It also covers the visibility
 * of each settings section, messages and setInitStatus.
 */
package views

import com.android.puy.puymvpjava.mvp.IView
import presents.WifiSettingPresenter

interface WifiSettingsView : IView<WifiSettingPresenter> {

    fun showMsg(msg: String)

    fun setWifiButton(init: Boolean)

    fun setWifiNameAndPassword(wifiSsid: String, wifiPassword: String)

    fun set5GWifiButton(init: Boolean)

    fun set5GWifiNameAndPassword(new5GSsid: String, new5GPassword: String)

    fun showSetting(showSetting5G: Boolean)

    fun show5GSetting(have5GWifi: Boolean)

    fun setHideWifi(hideSsid: Boolean)

    fun set5GHideWifi(hideSsid5G: Boolean)

    fun setInitStatus()
}
