package views

import com.android.puy.puymvpjava.mvp.IView
import presents.NotifyPresenter

/**
 * Declares nothing beyond IView; it only binds the notice/news list page to NotifyPresenter.
 */
interface MessageNotifyView : IView<NotifyPresenter>
