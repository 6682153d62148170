package com.google.accompanist.swiperefresh

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf

/**
 * A state object that can be hoisted to control and observe the swipe-to-refresh state.
 * [isRefreshing] indicates whether this layout is showing the refresh indicator.
 * To update the refresh state, change the [isRefreshing] value.
 *
 * @param isRefreshing the current value indicates whether swipe to refresh is in progress.
 */
@Stable
class SwipeRefreshState(isRefreshing: Boolean) {
    private val _indicatorOffset = Animatable(0f)
    private val mutatorMutex = MutatorMutex()

    private val _isRefreshing = mutableStateOf(isRefreshing)
    private val _isSwipeInProgress = mutableStateOf(false)
    /**
     * Whether this [SwipeRefreshState] is currently refreshing or not.
     */
    var isRefreshing: Boolean
        get() = _isRefreshing.value
        set(value) {
            _isRefreshing.value = value
        }

    /**
     * Whether this [SwipeRefreshState] is currently swiping or not.
     */
    var isSwipeInProgress: Boolean
        get() = _isSwipeInProgress.value
        set(value) {
            _isSwipeInProgress.value = value
        }

    /**
     * The current offset for the indicator, in pixels.
     */
    val indicatorOffset: Float get() = _indicatorOffset.value

    suspend fun animateOffsetTo(offset: Float) {
        // Default priority: this animation is cancelled by a drag, and throws
        // CancellationException if started while a drag's mutation is still running.
        mutatorMutex.mutate {
            _indicatorOffset.animateTo(offset)
        }
    }

    suspend fun dispatchScrollDelta(delta: Float) {
        // UserInput priority cancels any running animateOffsetTo, so the indicator follows the
        // finger instead of an old animation.
        mutatorMutex.mutate(MutatePriority.UserInput) {
            // The delta is added unclamped and applied at once, so a negative delta moves the
            // indicator back.
            _indicatorOffset.snapTo(_indicatorOffset.value + delta)
        }
    }
}
