/*
 * MVP view contract through which BindPlugInPresenter drives a step-by-step binding screen, with
 * one method per status such as router check, plugin install, admin password and bind results, and
 * reads the current TitleStep back.
 */
package views

import com.android.puy.puymvpjava.mvp.IView
import presents.BindPlugInPresenter
import widget.BindProcessTitleView

interface BindStatusView : IView<BindPlugInPresenter> {

    fun getStatus(): BindProcessTitleView.TitleStep

    fun initStatus()

    fun checkRouterOkStatus()

    fun checkRouterInterfaceFailStatus()

    fun installPlusInStatus()

    fun checkRouterFailStatus()

    fun installFailStatus()

    fun installSuccessStatus()

    fun checkWifiOkStatus()

    fun inputAdminPwStatus()

    fun loginAdminPwFailStatus()

    fun setWifiSSID(wifiName: String)

    fun setRouterType(routerType: String)

    fun bindSameStatus()

    fun bindFailStatus(permissionDenied: Boolean)

    /**
     * The default body is empty, so implementers that show no loading indicator need not override
     * it.
     */
    fun showLoading(loading: Boolean) {}


}
