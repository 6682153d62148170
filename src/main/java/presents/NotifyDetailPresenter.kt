package presents

import com.android.puy.puymvpjava.mvp.BasePresenter
import views.NotifyDetailView

/**
 * Adds nothing to BasePresenter. Used by the course pages, which need a presenter type.
 */
class NotifyDetailPresenter : BasePresenter<NotifyDetailView>()
