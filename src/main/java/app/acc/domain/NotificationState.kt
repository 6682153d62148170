/*
 * Maps each notification state to a status-bar icon resource and an optional message; both fields
 * are var, and each constant is a single instance, so changing either affects every reader.
 */
package app.acc.domain

import com.jy.acc.sdk.R

enum class NotificationState(var sysIconResId: Int, var curMsg: String? = null) {

    //Basic icon states
    AccStartBoot(R.drawable.ic_stat_vpn_empty_halo),
    /**
     * Several states share one icon, so the icon alone cannot tell them apart.
     */
    AccAuthIng(R.drawable.ic_stat_vpn_empty_halo),
    AccConfigIng(R.drawable.ic_stat_vpn_empty_halo),
    AccConnected(R.drawable.ic_stat_vpn),
    AccNotConnected(R.drawable.ic_stat_vpn_offline),
    AccConnectTimeOut(R.drawable.ic_stat_vpn_offline),
    AccAuthError(R.drawable.ic_stat_vpn_outline),
    AccForceOffline(R.drawable.ic_stat_vpn_offline),
    AccDisConnected(R.drawable.ic_stat_vpn_offline),
    AccExitIng(R.drawable.ic_stat_vpn_offline),
    AccSpeedEvent(R.drawable.ic_stat_vpn),
}
