/*
 * Presenter with no members of its own, bound to an EmptyView.
 */
package presents

import com.android.puy.puymvpjava.mvp.BasePresenter
import views.EmptyView

class EmptyPresenter : BasePresenter<EmptyView>()
