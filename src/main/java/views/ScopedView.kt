package views

import com.android.puy.puymvpjava.mvp.IView
import presents.ScopedPresenter2

/**
 * Declares nothing beyond IView; it only binds the view to ScopedPresenter2.
 */
interface ScopedView : IView<ScopedPresenter2> {


}
