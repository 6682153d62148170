package presents

import com.android.puy.puymvpjava.mvp.BasePresenter
import views.NotifySettingsView

/**
 * Adds nothing to BasePresenter. Used by the bind network error page, which needs a presenter type.
 */
class NotifySettingsPresenter : BasePresenter<NotifySettingsView>()
