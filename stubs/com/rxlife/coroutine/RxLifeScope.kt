// Stand-in for RxLife-Coroutine (not served by any registry): RxLifeScope, a CoroutineScope on the
// main thread. launch(block) or launch(block, onError, onStart, onFinally) runs block in a new coroutine: onStart
// before it, onError with any exception it throws (other than cancellation), onFinally after it
// in every case; the Job is returned so the caller can cancel it. Made with a LifecycleOwner, the
// scope is cancelled when that lifecycle reaches the given event (ON_DESTROY by default); made
// with no argument it lives until close().
package com.rxlife.coroutine

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.io.Closeable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class RxLifeScope() : Closeable {

    private val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    constructor(owner: LifecycleOwner, lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY) : this() {
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == lifeEvent) {
                    source.lifecycle.removeObserver(this)
                    close()
                }
            }
        })
    }

    fun launch(block: suspend CoroutineScope.() -> Unit): Job = launch(block, null, null, null)

    fun launch(
        block: suspend CoroutineScope.() -> Unit,
        onError: ((Throwable) -> Unit)? = null,
        onStart: (() -> Unit)? = null,
        onFinally: (() -> Unit)? = null
    ): Job {
        return coroutineScope.launch {
            try {
                onStart?.invoke()
                block()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                onError?.invoke(e)
            } finally {
                onFinally?.invoke()
            }
        }
    }

    override fun close() {
        coroutineScope.cancel()
    }
}
