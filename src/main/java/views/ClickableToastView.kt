package views

import com.android.puy.puymvpjava.mvp.IView
import presents.ScopedPresenter

/**
 * Binds to ScopedPresenter, not the ScopedViewPresenter that ScopedView uses.
 */
interface ClickableToastView : IView<ScopedPresenter> {

    fun showLoading(loading: Boolean)
    fun toast(msg: String)
    fun setClickAble(clickable: Boolean)

}
