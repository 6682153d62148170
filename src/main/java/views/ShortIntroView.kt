/*
 * Empty MVP view contract bound to ShortIntroPresenter via its type parameter.
 */
package views

import com.android.puy.puymvpjava.mvp.IView
import presents.ShortIntroPresenter

interface ShortIntroView : IView<ShortIntroPresenter> {


}
