/*
 * Internal enum naming VPN event kinds: updates to game, zone, package and client details, TLS and
 * node changes, connection progress, and delay detection results.
 */
package app.vpn.event

internal enum class EventType {
    UpdateGameId,
    UpdateGameName,
    UpdateZoneId,
    UpdateZoneName,
    UpdatePkgName,
    UpdateClientType,
    MultiZoneNodeJsonAry,

    UseTlsSuccess, UseTlsFailure, Cn2NodeChange,

    VpnConnectStart, VpnConnectOk, VpnConnectFail,
    DelayDetectionResult,
    MultiLinkHopPingNodes,
    AccelerateProcessBefore, HotSpotRelayServerInfo,

    UpdateUsedSplitFlowVer,
    WaitSwitchAccGame,
}
