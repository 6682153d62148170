/*
 * MVP view contract through which BindDevicePresenter sets a BindDeviceActivity.ButtonStatus.
 */
package views

import com.android.puy.puymvpjava.mvp.IView
import presents.BindDevicePresenter
import ui.BindDeviceActivity

interface ButtonStatusView : IView<BindDevicePresenter> {

    fun setButtonStatus(status: BindDeviceActivity.ButtonStatus)

}
