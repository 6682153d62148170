/*
 * MVP view contract that lets SimpleListPresenter toggle an empty hint from two flags.
 */
package views

import com.android.puy.puymvpjava.mvp.IView
import presents.SimpleListPresenter

interface EmptyHintView : IView<SimpleListPresenter> {

    fun changeEmptyHintShow(_isEmpty: Boolean, _isLoadDataFinish: Boolean)
}
