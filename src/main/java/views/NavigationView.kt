/*
 * MVP view contract for PRelay: toasts, a loading indicator and navigation to a finished screen.
 */
package views

import com.android.puy.puymvpjava.mvp.IView
import presents.PRelay

interface NavigationView : IView<PRelay> {
    fun toastMessage(message: String)

    fun showLoading(show: Boolean)

    fun navigateToFinished()

}
