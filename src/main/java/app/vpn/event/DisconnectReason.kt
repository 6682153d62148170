/*
 * Lists reasons a VPN connection ended. Each constant carries a mutable causeMsg, and enum
 * constants are singletons, so a value set here is shared everywhere.
 */
package app.vpn.event

enum class DisconnectReason(var causeMsg: String? = null) {
    Default,
    UserSwitchGame,
    UserNormalStop,
    UserVpnAuthRefused,
    VpnConfigFailure,
    VpnNotConnectNode,
    VpnAuthUserFail,
    VpnConfigLinkFail,
    VpnSystemRevoke,
    VpnForceOffline,
    VpnAutoStopped,
    StartVpnBeforeClose,
    ConnectedAfterClose,
    DelJyUserToken,
    AppLayerCallStop;
}
