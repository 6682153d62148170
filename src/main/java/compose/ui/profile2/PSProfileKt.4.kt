package compose.ui.profile2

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
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.qeeyou.apps.android.onlinetreasure.R
import compose.widget.preUpPostDownConnection
import kotlin.math.roundToInt

/**
 * Swipe-to-refresh layout of the PSProfile screen: draws the content, a rotating refresh
 * spinner that follows the drag offset, and animates to the refreshing state.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SwipeRefreshLayout(
    refreshing: Boolean,
    onRefresh: () -> Unit,
    refreshTriggerDistance: Float,
    onOffset: (Float) -> Unit,
    content: @Composable () -> Unit
) {
    val density = LocalDensity.current

    // Swiping into the "true" anchor triggers a refresh unless one is already running
    val swipeableState = rememberSwipeableState(refreshing) { newValue ->
        if (newValue && !refreshing) {
            onRefresh()
        }
        // Every anchor change is accepted. onRefresh fires only when the drag settles on the true
        // anchor while no refresh is running, so a repeat drag during a refresh does not trigger a
        // second one.
        true
    }
    // Reading offset here recomposes on each drag frame, so the caller gets every intermediate
    // offset.
    onOffset(swipeableState.offset.value)

    // One full turn every 2000 ms. The rotation runs even while the spinner is hidden.
    val rotatingAngle = rememberInfiniteTransition().animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 2000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        )
    )

    Box(
        modifier = Modifier
            .nestedScroll(preUpPostDownConnection(swipeableState))
            .swipeable(
                state = swipeableState,
                anchors = mapOf(0f to false, refreshTriggerDistance to true),
                orientation = Orientation.Vertical,
                thresholds = { _, _ -> FractionalThreshold(0.5f) }
            )
            .fillMaxSize()
    ) {
        Box(
            modifier = Modifier
        ) {
            content.invoke()
        }
        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 100.dp)
                // Spinner moves with the drag, relative to the trigger distance
                .offset {
                    // With a distance of 300, the spinner sits 300 px above its padded spot at
                    // rest and reaches that spot at the refresh anchor.
                    IntOffset(
                        0,
                        swipeableState.offset.value.roundToInt() - refreshTriggerDistance.roundToInt()
                    )
                }
        ) {
            // The spinner is hidden only while the layout rests at the 0 anchor.
            if (swipeableState.offset.value.roundToInt() != 0) {
                Image(
                    painter = painterResource(R.drawable.refresh_loading),
                    contentDescription = "loading_process",
                    modifier = Modifier
                        .rotate(rotatingAngle.getRotationAngle())
                        .size(20.dp)
                )
            }
        }
    }

    // This keeps the position in step with the caller. When refreshing turns false, the layout
    // animates back to 0.
    LaunchedEffect(refreshing) {
        swipeableState.animateTo(refreshing)
    }
}

private fun State<Float>.getRotationAngle(): Float {
    return this.value
}
