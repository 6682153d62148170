/*
 * Renders one lazy-list row by passing an entry from the Wi-Fi list captured at construction to
 * ItemView.
 */
package compose.ui.wirelessRelay

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import models.NetworkWwanScanModel

internal class WifiItemContent(
    private val wifiList: List<NetworkWwanScanModel.WifiData>,
    private val viewModel: WirelessRelayViewModel
) {
    @Composable
    fun LazyItemScope.renderWifiItem(index: Int) {
        // An out-of-range index, such as 3 for a three-item list, renders nothing instead of
        // throwing.
        if (index >= 0 && index < wifiList.size) {
            ItemView(wifiList[index], viewModel)
        }
    }
}
