/*
 * Provides the Material threshold lambda for a swipeable with Boolean states. invoke forwards to a
 * helper that ignores both arguments and returns a new FractionalThreshold(1.0f) on every call.
 */
package compose.ui.profile2

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.ThresholdConfig

// Swipe threshold between any two states: the full distance.
@OptIn(ExperimentalMaterialApi::class)
object OpacityColorFactory : (Boolean, Boolean) -> ThresholdConfig {
    override fun invoke(from: Boolean, to: Boolean): ThresholdConfig = createColors(from, to)

    private fun createColors(from: Boolean, to: Boolean): ThresholdConfig = FractionalThreshold(1.0f)
}
