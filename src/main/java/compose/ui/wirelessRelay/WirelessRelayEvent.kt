package compose.ui.wirelessRelay

import android.content.Context
import models.NetworkWwanScanModel

/**
 * Sealed, so a when expression must cover every case; only ShowInputPasswordDialog carries data.
 */
sealed class WirelessRelayEvent {
    object StartRelay : WirelessRelayEvent()
    object StopRelay : WirelessRelayEvent()
    object RelayOn : WirelessRelayEvent()
    object HideDialog : WirelessRelayEvent()
    object ResetRelay : WirelessRelayEvent()
    data class ShowInputPasswordDialog(val wifiData: NetworkWwanScanModel.WifiData) :
        WirelessRelayEvent()

    object ConnectWifi : WirelessRelayEvent()
    object ShowCourse : WirelessRelayEvent()

    /** The relay switch was tapped: it flips on (scan starts) or off (the relay is closed). */
    data class SwitchToggle(val context: Context) : WirelessRelayEvent()
}
