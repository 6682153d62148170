/*
 * Gives a ScopedView presenter a main-dispatcher coroutine scope backed by a lazily created
 * SupervisorJob, which detachV cancels before the base class detaches the view.
 */
package presents

import com.android.puy.puymvpjava.mvp.BasePresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import views.ScopedView
import kotlin.coroutines.CoroutineContext

class ScopedViewPresenter : BasePresenter<ScopedView>(), CoroutineScope {
    val scope: Job by lazy { SupervisorJob() }

    override fun detachV() {
        scope.cancel()
        super.detachV()
    }

    override val coroutineContext: CoroutineContext
        get() = scope + Dispatchers.Main
}
