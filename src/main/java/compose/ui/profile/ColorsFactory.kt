package compose.ui.profile

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.ThresholdConfig

@OptIn(ExperimentalMaterialApi::class)
internal object ColorsFactory : (Boolean, Boolean) -> ThresholdConfig {
    override fun invoke(arg1: Boolean, arg2: Boolean): ThresholdConfig {
        return create(arg1, arg2)
    }

    /**
     * Both arguments are ignored; every call returns a fractional threshold of 1.0.
     */
    private fun create(arg1: Boolean, arg2: Boolean) : ThresholdConfig{
        return FractionalThreshold(1.0F)
    }

}
