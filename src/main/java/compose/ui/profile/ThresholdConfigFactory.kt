/*
 * Supplies swipe thresholds between two Boolean anchor states. Every pair of anchors gets a
 * fractional threshold of 1.0, so a drag must cover the whole distance between anchors.
 */
package compose.ui.profile

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.ThresholdConfig

@OptIn(ExperimentalMaterialApi::class)
internal object ThresholdConfigFactory : (Boolean, Boolean) -> ThresholdConfig {
    override fun invoke(from: Boolean, to: Boolean): ThresholdConfig {
        return create(from, to)
    }

    private fun create(from: Boolean, to: Boolean) : ThresholdConfig{
        return FractionalThreshold(1.0F)
    }

}
