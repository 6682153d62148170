package presents

import com.android.puy.puymvpjava.mvp.BasePresenter
import views.LjbNotNetworkView

/**
 * Adds nothing to BasePresenter. Used by the box "no network" hint page, which needs a presenter type.
 */
class NotifyListPresenter : BasePresenter<LjbNotNetworkView>()
