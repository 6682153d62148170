package views

import com.android.puy.puymvpjava.mvp.IView
import presents.PsnBindPresenter

/**
 * Declares nothing beyond IView; it only binds the web page screen to PsnBindPresenter.
 */
interface ActivityView : IView<PsnBindPresenter>
