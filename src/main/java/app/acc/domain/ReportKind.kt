package app.acc.domain

/**
 * flag defaults to null and is a var on a singleton constant, so a set value is seen process-wide.
 */
enum class ReportKind(var flag: String? = null) {

    Http401,

    Http403,

    //Node Report
    AccNode,

    //Dual-channel Report
    DualChannel,

    //Upload additional node information
    AdditionalNodeUpload,

    //Upload session information
    SessionInfoUpload,

    NsUpload,

    //Change mode
    ChangeToAutoMode,

    //Acceleration details
    AccDetailInfo,

    //network operator
    NetOperator,

    //Node priority - exclusive node
    UsedExclusiveNode,

    //Node priority - fixed node
    UsedFixedNode,

    UserInfoBean,

    AccMode,
    BusinessMode,
    AccBusyLine,

    //Start Event
    GameStartEvent,

    AccSpeedInfo,

    HotSpotListenInfo,
    GameFeatureInfo,
    TrackPointInfo,
    AccMultiLinkHopAreaInfos,
    HotSpotP2pDelayInfo,
    AionDpsInfo,
    /**
     * Same names as ResultCode entries, but a distinct type.
     */
    MobileNetworkBindEperm,
    SocketProtectAccRing,
    AccVpnErrCode
}
