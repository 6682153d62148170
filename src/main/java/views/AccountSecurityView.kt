/*
 * Declares an MVP view contract bound to NoticePagePresenter, adding no methods.
 */
package views

import com.android.puy.puymvpjava.mvp.IView
import presents.NoticePagePresenter

interface AccountSecurityView : IView<NoticePagePresenter> {


}
