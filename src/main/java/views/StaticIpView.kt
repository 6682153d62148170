/*
 * MVP view contract for NetworkConfigPresenter that fills the static IP, netmask, gateway and DNS
 * fields, shows toasts, and toggles DHCP selection and the enabled state.
 */
package views

import com.android.puy.puymvpjava.mvp.IView
import presents.NetworkConfigPresenter

interface StaticIpView : IView<NetworkConfigPresenter> {
    fun setStaticIpData(ip: String, netmask: String, gateway: String, dns: String)

    fun toast(s: String)

    fun selectDhcp(isDHCP: Boolean)

    fun setEnable(enable: Boolean)

}
