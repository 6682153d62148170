/*
 * Collects a Flow in a coroutine tied to a fragment's, activity's or other LifecycleOwner's
 * lifecycle and returns the launched Job. A non-null minActiveState pauses collection below that
 * state and restarts it on re-entry; null collects continuously until the scope is cancelled.
 */
package utils.extension

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * The default CREATED keeps collecting while the screen is stopped and ends at destruction.
 */
fun <T> Flow<T>.observeWithLifecycle(
    fragment: Fragment,
    minActiveState: Lifecycle.State? = Lifecycle.State.CREATED,
    viewLifecycle: Boolean = true,
    action: FlowCollector<T>
): Job {
    // Reading viewLifecycleOwner throws when the fragment has no view, so with viewLifecycle true
    // call this only after onCreateView.
    val lifecycle = if (viewLifecycle) fragment.viewLifecycleOwner.lifecycle else fragment.lifecycle
    return if (minActiveState != null)
        lifecycle.coroutineScope.launch {
            flowWithLifecycle(lifecycle, minActiveState).collect(action)
        }
    else lifecycle.coroutineScope.launch {
        collect(action)
    }
}

/**
 * The inferred return type is the launched Job, as in the other overloads.
 */
fun <T> Flow<T>.observeWithLifecycle(
    activity: FragmentActivity,
    minActiveState: Lifecycle.State? = Lifecycle.State.CREATED,
    action: FlowCollector<T>
) = if (minActiveState != null)
    activity.lifecycleScope.launch {
        flowWithLifecycle(activity.lifecycle, minActiveState).collect(action)
    }
else activity.lifecycleScope.launch {
    collect(action)
}

fun <T> Flow<T>.observeWithLifecycle(
    lifecycleOwner: LifecycleOwner,
    minActiveState: Lifecycle.State? = Lifecycle.State.CREATED,
    action: FlowCollector<T>
): Job = if (minActiveState != null)
    lifecycleOwner.lifecycleScope.launch {
        flowWithLifecycle(lifecycleOwner.lifecycle, minActiveState).collect(action)
    }
else lifecycleOwner.lifecycleScope.launch {
    collect(action)
}
