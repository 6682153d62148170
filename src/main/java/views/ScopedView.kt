package views

import com.android.puy.puymvpjava.mvp.IView
import presents.ScopedViewPresenter

/**
 * Declares nothing beyond IView; it only binds the view to ScopedViewPresenter.
 */
interface ScopedView : IView<ScopedViewPresenter> {


}
