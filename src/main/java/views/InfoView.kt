/*
 * MVP view contract for FeedbackPresenter that shows info depending on haveAgent.
 */
package views

import com.android.puy.puymvpjava.mvp.IView
import presents.FeedbackPresenter

interface InfoView : IView<FeedbackPresenter> {

    fun showInfo(haveAgent: Boolean)
}
