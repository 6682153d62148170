/*
 * Presenter bound to CableNotPluggedView; it adds no behavior of its own.
 */
package presents

import com.android.puy.puymvpjava.mvp.BasePresenter
import views.CableNotPluggedView

class PlaceholderPresenter : BasePresenter<CableNotPluggedView?>()
