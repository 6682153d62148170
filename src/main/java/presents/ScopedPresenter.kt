/*
 * A presenter for ClickableToastView that is also a coroutine scope: coroutines run on the main
 * dispatcher under a lazily created SupervisorJob, which detachV cancels before detaching the
 * view.
 */
package presents

import com.android.puy.puymvpjava.mvp.BasePresenter
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import views.ClickableToastView

class ScopedPresenter : BasePresenter<ClickableToastView>(), CoroutineScope {

    private val scopeLazy = lazy { SupervisorJob() }

    val scope: Job
        get() = scopeLazy.value as Job

    override val coroutineContext: CoroutineContext
        get() = scope.plus(Dispatchers.Main)

    override fun detachV() {
        scope.cancel(null)
        super.detachV()
    }
}
