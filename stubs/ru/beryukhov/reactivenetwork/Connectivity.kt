// Stand-in for ReactiveNetwork (not served by any registry): one connectivity state, as
// ReactiveNetwork.observeNetworkConnectivity emits it.
package ru.beryukhov.reactivenetwork

import android.net.NetworkInfo

data class Connectivity(
    val state: NetworkInfo.State = NetworkInfo.State.DISCONNECTED,
    /** ConnectivityManager.TYPE_WIFI, TYPE_MOBILE, ... or -1 when there is no network. */
    val type: Int = -1
)
