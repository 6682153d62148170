// Stand-in for ReactiveNetwork (not served by any registry): observeNetworkConnectivity(context)
// is a Flow of the device's connectivity, read from ConnectivityManager: the current state first,
// then a new value each time the default network comes, goes or changes (only distinct values).
package ru.beryukhov.reactivenetwork

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

class ReactiveNetwork {

    fun observeNetworkConnectivity(context: Context): Flow<Connectivity> = callbackFlow {
        val manager = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        fun current(): Connectivity {
            val network = manager.activeNetwork ?: return Connectivity(NetworkInfo.State.DISCONNECTED)
            val caps = manager.getNetworkCapabilities(network)
                ?: return Connectivity(NetworkInfo.State.DISCONNECTED)
            val type = when {
                caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> ConnectivityManager.TYPE_WIFI
                caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> ConnectivityManager.TYPE_MOBILE
                caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> ConnectivityManager.TYPE_ETHERNET
                caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> ConnectivityManager.TYPE_VPN
                else -> -1
            }
            val connected = caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            return Connectivity(if (connected) NetworkInfo.State.CONNECTED else NetworkInfo.State.DISCONNECTED, type)
        }
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                trySend(current())
            }

            override fun onLost(network: Network) {
                val active = manager.activeNetwork
                trySend(if (active == null || active == network) Connectivity(NetworkInfo.State.DISCONNECTED) else current())
            }

            override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
                trySend(current())
            }
        }
        trySend(current())
        manager.registerDefaultNetworkCallback(callback)
        awaitClose { manager.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()
}
