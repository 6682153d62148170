/*
 * Wraps content in a vertically swipeable box with a resting anchor at 0 and a triggered anchor.
 * Pulling up past the bottom distance calls a load callback, and pulling down past the top
 * distance calls a refresh callback. A SwipeableState<Boolean> holds the offset. The content is
 * shifted by that offset, and an indicator placed just outside the edge is shown whenever the
 * rounded offset is nonzero. Nested-scroll connections feed child scroll deltas and flings into
 * the state. The caller owns the loading or refreshing flag, and a LaunchedEffect animates the
 * state to match it, so clearing the flag slides the box back to 0.
 */
package compose.widget

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.SwipeableState
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.qeeyou.apps.android.onlinetreasure.R
import app.ui.binding.LoadMoreViewBinding as LayoutLoadMoreViewBinding
import utils.AppUtils
import kotlin.math.roundToInt

/**
 * Prefix for the log lines written by both nested-scroll connections.
 */
private const val TAG = "SwipeRefreshAndLoadLayout"
/**
 * How far content must be pulled down to reach the refresh anchor; also how far above the top edge
 * the spinner rests.
 */
val refreshTriggerDistance = 30.dp
/**
 * How far content must be pulled up to reach the load anchor; also how far below the bottom edge
 * the load-more view rests.
 */
val loadTriggerDistance = 50.dp

/**
 * 自定义布局，支持底部触发加载更多
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SwipeLoadLayout(
    isLoading: Boolean,
    onLoad: () -> kotlin.Unit,
    paddingBottom: Dp = 0.dp,
    content: @Composable () -> Unit
) {
    // Negated for the load anchor because pulling up moves content toward negative y; at density
    // 2, 50dp gives 100px and an anchor at -100f.
    val loadTriggerPx = with(LocalDensity.current) { loadTriggerDistance.toPx() }
    // The state keeps its first lambda, so the lambda reads the latest flag and callback.
    val currentIsLoading by rememberUpdatedState(isLoading)
    val currentOnLoad by rememberUpdatedState(onLoad)
    // The confirm lambda always returns true, so no state change is vetoed; onLoad fires only on a
    // move to true while not already loading.
    val state = rememberSwipeableState(isLoading) { target ->
        // 上拉到位且当前未在加载时触发加载
        if (target && !currentIsLoading) {
            currentOnLoad()
        }
        true
    }

    // nestedScroll feeds deltas from scrollable children, while swipeable handles drags on the box
    // itself. FractionalThreshold(1f) means a release settles on the other anchor by position only
    // after the full distance is covered.
    Box(
        modifier = Modifier
            .nestedScroll(state.LoadPreUpPostDownNestedScrollConnection)
            .swipeable(
                state = state,
                anchors = mapOf(0f to false, -loadTriggerPx to true),
                orientation = Orientation.Vertical,
                thresholds = { _, _ -> FractionalThreshold(1f) }
            )
            .fillMaxSize()
    ) {

        // Content moves by the same offset as the indicator, so it slides up exactly as far as the
        // load-more view slides in.
        Box(
            modifier = Modifier
                .offset { IntOffset(0, state.offset.value.roundToInt()) }
        ) {
            content()
        }

        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = paddingBottom)
                .offset {
                    // The indicator rests one trigger distance below the bottom edge. At offset
                    // -100px with a 100px distance, 100 + (-100) = 0, so it is fully in view.
                    IntOffset(
                        0,
                        loadTriggerDistance.toPx().roundToInt() + state.offset.value.roundToInt()
                    )
                }
        ) {
            // Runs on every recomposition of this box while the offset changes.
            AppUtils.logLongMessage("loadRefreshState ${state.offset.value.roundToInt()}")
            // The view is inflated only while pulled and removed at rest; offsets between -0.5 and
            // 0.5 round to 0 and count as rest.
            if (state.offset.value.roundToInt() != 0) {
                AndroidViewBinding(
                    LayoutLoadMoreViewBinding::inflate,
                    modifier = Modifier.fillMaxWidth()
                ) {}
            }
        }

        // 外部加载状态变化时同步滑动状态
        LaunchedEffect(isLoading) { state.animateTo(isLoading) }
    }
}

/**
 * 自定义布局，支持顶部刷新
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SwipeRefreshLayout(
    isRefreshing: Boolean, onRefresh: () -> kotlin.Unit, content: @Composable () -> Unit
) {

    // Kept positive because pulling down moves content toward positive y.
    val refreshTriggerPx = with(LocalDensity.current) { refreshTriggerDistance.toPx() }
    // The state keeps its first lambda, so the lambda reads the latest flag and callback.
    val currentIsRefreshing by rememberUpdatedState(isRefreshing)
    val currentOnRefresh by rememberUpdatedState(onRefresh)
    // Same contract as the load state: never vetoes, and calls onRefresh only on a move to true
    // while not already refreshing.
    val state = rememberSwipeableState(isRefreshing) { target ->
        // 下拉到位且当前未在刷新时触发刷新
        if (target && !currentIsRefreshing) {
            currentOnRefresh()
        }
        true
    }

    // Spins 0 to 360 degrees linearly every 2000ms and restarts. It runs for as long as this
    // composable is in composition, whether or not the image is shown.
    val infiniteTransition = rememberInfiniteTransition()
    val rotation by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 2000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        )
    )

    Box(
        modifier = Modifier
            .nestedScroll(state.PreUpPostDownNestedScrollConnection)
            .swipeable(
                state = state,
                anchors = mapOf(0f to false, refreshTriggerPx to true),
                orientation = Orientation.Vertical,
                thresholds = { _, _ -> FractionalThreshold(1f) }
            )
            .fillMaxSize()
    ) {

        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .offset {
                    // The spinner rests one trigger distance above the top edge. At 30dp and
                    // density 2, an offset of 60px gives 60 - 60 = 0, placing it at the top edge.
                    IntOffset(
                        0,
                        state.offset.value.roundToInt() - refreshTriggerDistance.toPx().roundToInt()
                    )
                }
        ) {

            AppUtils.logLongMessage("state  ${state.offset.value.roundToInt()}")
            // The image is only composed while the box is pulled away from rest.
            if (state.offset.value.roundToInt() != 0) {
                Image(
                    painter = painterResource(R.drawable.refresh_loading),
                    contentDescription = "loading_process",
                    modifier = Modifier
                        .rotate(rotation)
                        .size(20.dp)
                )
            }
        }

        // Declared after the spinner box, so content draws over it wherever the two overlap.
        Box(
            modifier = Modifier
                .offset { IntOffset(0, state.offset.value.roundToInt()) }
        ) {
            content()
        }

        // 外部刷新状态变化时同步滑动状态
        LaunchedEffect(isRefreshing) { state.animateTo(isRefreshing) }
    }
}

/**
 * Connection used by SwipeLoadLayout; a new object is built each time the property is read.
 */
@ExperimentalMaterialApi
private val <T> SwipeableState<T>.LoadPreUpPostDownNestedScrollConnection: NestedScrollConnection
    get() = object : NestedScrollConnection {

        // Only the vertical axis matters to both connections, so an offset reduces to its y.
        private fun Offset.toFloat(): Float = this.y

        private fun Float.toOffset(): Offset = Offset(0f, this)

        override fun onPreScroll(
            available: Offset, source: NestedScrollSource
        ): Offset {
            val delta = available.toFloat()
            return if (delta > 0f && source == NestedScrollSource.Drag) {
                AppUtils.logLongMessage("$TAG LoadPreUp onPreScroll: delta:$delta")
                // A downward delta while the box is pulled up first collapses the box, before the
                // child scrolls. performDrag clamps to the anchors, so from -100 a delta of +30
                // consumes 30 and reaches -70, while at 0 it consumes nothing.
                performDrag(delta).toOffset()
            } else {
                AppUtils.logLongMessage("$TAG LoadPreUp onPreScroll222: Offset.Zero:${Offset.Zero}")
                Offset.Zero
            }
        }

        override fun onPostScroll(
            consumed: Offset, available: Offset, source: NestedScrollSource
        ): Offset {
            return if (source == NestedScrollSource.Drag) {
                AppUtils.logLongMessage("$TAG LoadPreUp onPostScroll: available.toFloat():${available.toFloat()}")
                // Whatever the child leaves unconsumed moves the box, so an upward remainder at
                // the child's end pulls the load-more view in. Clamping stops movement at either
                // anchor.
                performDrag(available.toFloat()).toOffset()
            } else {
                AppUtils.logLongMessage("$TAG LoadPreUp onPostScroll: Offset.Zero:${Offset.Zero}")
                Offset.Zero
            }
        }

        // Only downward flings settle the box before the child. Velocity.Zero is returned, so the
        // child still receives the whole velocity.
        override suspend fun onPreFling(available: Velocity): Velocity {
            val velocity = Offset(available.x, available.y).toFloat()
            return if (velocity > 0f) {
                AppUtils.logLongMessage("$TAG LoadPreUp onPreFling: available$available")
                performFling(velocity)
                Velocity.Zero
            } else {
                AppUtils.logLongMessage("$TAG LoadPreUp onPreFling: Offset.Zero:${Offset.Zero}")
                Velocity.Zero
            }
        }

        // After the child's fling, performFling settles the box on an anchor from its offset and
        // the remaining velocity; reaching the true anchor runs the confirm lambda.
        override suspend fun onPostFling(
            consumed: Velocity, available: Velocity
        ): Velocity {
            AppUtils.logLongMessage("$TAG LoadPreUp onPostFling: consumed:$consumed   available:$available")
            performFling(Offset(available.x, available.y).toFloat())
            return Velocity.Zero
        }
    }

/**
 * Mirror of the load connection for pull-down refresh; unlike it, this property is public.
 */
@ExperimentalMaterialApi
val <T> SwipeableState<T>.PreUpPostDownNestedScrollConnection: NestedScrollConnection
    get() = object : NestedScrollConnection {

        private fun Offset.toFloat(): Float = this.y

        private fun Float.toOffset(): Offset = Offset(0f, this)

        override fun onPreScroll(
            available: Offset, source: NestedScrollSource
        ): Offset {
            val delta = available.toFloat()
            // An upward delta while the box is pulled down collapses the spinner first, before the
            // child scrolls.
            return if (delta < 0f && source == NestedScrollSource.Drag) {
                AppUtils.logLongMessage("$TAG PreUpPost onPreScroll111: delta:$delta")
                performDrag(delta).toOffset()
            } else {
                AppUtils.logLongMessage("$TAG PreUpPost onPreScroll222: Offset.Zero:${Offset.Zero}")
                Offset.Zero
            }
        }

        override fun onPostScroll(
            consumed: Offset, available: Offset, source: NestedScrollSource
        ): Offset {
            return if (source == NestedScrollSource.Drag) {
                AppUtils.logLongMessage("$TAG PreUpPost onPostScroll: available.toFloat():${available.toFloat()}")
                // A downward remainder left after the child reaches its top pulls the box down
                // toward the refresh anchor.
                performDrag(available.toFloat()).toOffset()
            } else {
                AppUtils.logLongMessage("$TAG PreUpPost onPostScroll: Offset.Zero:${Offset.Zero}")
                Offset.Zero
            }
        }

        // Only upward flings settle the box before the child, and none of the velocity is reported
        // as consumed.
        override suspend fun onPreFling(available: Velocity): Velocity {
            val velocity = Offset(available.x, available.y).toFloat()
            return if (velocity < 0f) {
                AppUtils.logLongMessage("$TAG PreUpPost onPreFling: available$available")
                performFling(velocity)
                Velocity.Zero
            } else {
                AppUtils.logLongMessage("$TAG PreUpPost onPreFling: Offset.Zero:${Offset.Zero}")
                Velocity.Zero
            }
        }

        // Remaining velocity settles the box, which completes a pull to the refresh anchor or
        // returns it to 0.
        override suspend fun onPostFling(
            consumed: Velocity, available: Velocity
        ): Velocity {
            AppUtils.logLongMessage("$TAG PreUpPost onPostFling: consumed:$consumed   available:$available")
            performFling(Offset(available.x, available.y).toFloat())
            return Velocity.Zero
        }
    }
