/*
 * Turns a composable into the relay switch: each tap flips relayEnabledState, dispatches events to
 * the view model and logs the tap. Passing a null indication suppresses the ripple.
 */
package compose.ui.wirelessRelay

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import utils.AppUtils

class NoRippleClickableModifier(
    private val viewModel: WirelessRelayViewModel,
    private val context: Context
) {
    @Composable
    fun Modifier.noRippleClickable(): Modifier {
        // Remembered so the same interaction source is kept across recompositions.
        val interactionSource = remember { MutableInteractionSource() }
        return clickable(
            interactionSource = interactionSource,
            indication = null
        ) {
            viewModel.relayEnabledState.value = !viewModel.relayEnabledState.value
            // The state is flipped first, then re-read: false to true dispatches StartRelay then
            // RelayOn, and true to false dispatches only StopRelay.
            if (viewModel.relayEnabledState.value) {
                viewModel.dispatchAction(WirelessRelayEvent.StartRelay)
                viewModel.dispatchAction(WirelessRelayEvent.RelayOn)
            } else {
                viewModel.dispatchAction(WirelessRelayEvent.StopRelay)
            }
            // Runs after either branch, so every tap is logged.
            AppUtils.logEvent(context, "wifirelay_switchclick")
        }
    }
}
