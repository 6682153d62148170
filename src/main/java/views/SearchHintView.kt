/*
 * MVP view contract that lets BlackListPresenter toggle the empty hint and the right-hand clear
 * button.
 */
package views

import com.android.puy.puymvpjava.mvp.IView
import presents.BlackListPresenter

interface SearchHintView : IView<BlackListPresenter> {

    fun changeEmptyHintShow(_isEmpty: Boolean)

    fun setRightClearBtnShow(isShow: Boolean)
}
