package views

import com.android.puy.puymvpjava.mvp.IView
import presents.AdvertiseViewPresenterBase

/**
 * Declares nothing beyond IView; it only binds the view to AdvertiseViewPresenterBase.
 */
interface AdvertiseBaseView : IView<AdvertiseViewPresenterBase>
