/*
 * Listens for network link changes, logs the network and its private DNS state, and copies that
 * state into the app-wide globals.
 */
package utils

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import com.qeeyou.apps.android.onlinetreasure.App

class PrivateDnsNetworkCallback : ConnectivityManager.NetworkCallback() {
    /**
     * The private DNS properties need Android API 28 or later, which the NewApi suppression hides
     * from lint.
     */
    @SuppressLint("MissingPermission", "NewApi")
    override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
        super.onLinkPropertiesChanged(network, linkProperties)
        AppUtils.logLongMessage("============>onLinkPropertiesChanged(Network = $network, LinkProperties = $linkProperties)")
        AppUtils.logLongMessage("============>LinkProperties.isPrivateDnsActive=${linkProperties.isPrivateDnsActive}, server=${linkProperties.privateDnsServerName}")
        // Overwritten on each link change, so it holds the last reported state.
        App.globals.isPrivateDnsActive = linkProperties.isPrivateDnsActive
    }
}
