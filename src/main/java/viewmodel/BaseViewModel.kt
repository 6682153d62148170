/*
 * Base for view models that run coroutines on the main dispatcher under one supervisor job and
 * expose a page state as LiveData. updatePageState replaces the requested state with NoNet while
 * offline, except in LjbAccViewModel, and execDestroy cancels the job.
 */
package viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.NetworkUtils
import com.kennyc.view.MultiStateView
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import ui.fragments.homePage.ljbBoxAcc.LjbAccViewModel
import utils.CommonUtils
import utils.CommonExtensions

abstract class BaseViewModel : ViewModel(), CoroutineScope {

    /**
     * A SupervisorJob keeps one failing child coroutine from cancelling its siblings; it is
     * created on the first access to coroutineContext.
     */
    private val job: Job by lazy { SupervisorJob() }

    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    open fun preInitData(arguments: Bundle?) {
        //预加载一些数据
    }

    open fun initData() {
        //加载数据
    }

    fun updatePageState(curPageState: MultiStateView.ViewState) {
        CommonUtils.logLongMessage("===" + this::class.java.simpleName + "===BaseViewModel===updatePageState===>" + curPageState)
        // With no connection, a request for CONTENT still yields NoNet, unless this instance is an
        // LjbAccViewModel.
        if (!NetworkUtils.isConnected()) {
            if (this !is LjbAccViewModel) {
                mPageState.value = MultiStateView.ViewState.NoNet
                return
            }
        }
        // LiveData.setValue must be called on the main thread.
        mPageState.value = curPageState
    }

    val mPageState by lazy { MutableLiveData(MultiStateView.ViewState.CONTENT) }

    /**
     * Once the job is cancelled, coroutines launched in this scope are cancelled immediately.
     */
    open fun execDestroy() {
        try {
            job.cancel()
        } catch (e: Exception) {
            CommonExtensions.logException(e, "execDestroy")
        }
    }
}
