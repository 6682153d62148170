package compose.widget

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection

/**
 * The nested scroll connection of a pull-down refresh: an upward drag collapses the swipe before
 * the content scrolls, and a pull past the content's top moves the swipe toward its refresh anchor.
 */
@OptIn(ExperimentalMaterialApi::class)
fun <T> preUpPostDownConnection(state: SwipeableState<T>): NestedScrollConnection =
    state.PreUpPostDownNestedScrollConnection
