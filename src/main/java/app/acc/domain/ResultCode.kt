package app.acc.domain

/**
 * Declaration order does not follow value: GameNodeBannedFail is 405 yet declared last, so compare
 * value, never ordinal.
 */
enum class ResultCode(@get:JvmName("value") val value: Int) {

    /**
     * The only negative value; with 0 below it covers the async callback states.
     */
    AccAsyncWaitCallback(-1),
    //async callback
    AccAsyncContinueCallback(0),

    //gameAppInitNull
    GameAppInitNull(100),
    //accConfig init failure
    AccPipeLineEmpty(101),
    AccInitConfigNotOk(102),

    GameOpenAppIdEmpty(105),
    OpenUserTokenEmpty(106),
    GameDataEmpty(107),

    //wait for boot to start accService
    BootAccWaiting(108),

    Android17AdaptationRequired(109),

    //set game state
    GameWaitStarting(150),
    GameNowStarting(151),
    GameWaitSwitching(152),
    /**
     * 160 is the success state of this group, after the 150s starting states.
     */
    GameNowAccOk(160),

    OpenUserTokenExpire(200),
    OpenUserSessionExpire(201),
    OpenUserInfoGetError(202),
    OpenUserInfoGetEmpty(203),

    //Failed to get game information
    GameInfoDataEmpty(210),
    GameInfoDataNull(211),
    GameInfoDataFail(212),

    //expiry errors
    GameAccPerExpire(220),
    GameExpireDataNull(221),
    GameExpireDataFail(222),
    GameExpireDataEmpty(223),
    GameExpirePowerNull(224),
    GameExpireDetailEmpty(225),
    GameExpireUserEmpty(226),

    //get user information exception
    GameUserDataEmpty(230),
    GameUserDataNull(231),
    GameUserDataFail(232),
    GameUserDataErr(233),
    GameUserEmptyUser(234),
    GameUserEmptyName(235),
    GameUserEmptyPwd(236),

    //get account information exception
    GameAcctDataEmpty(240),
    GameAcctDataNull(241),
    GameAcctDataFail(242),

    GameMultiLinkDataNull(245),
    GameMultiLinkMainNull(246),
    GameMultiLinkUdpEmpty(247),
    GameMultiLinkTcpEmpty(248),

    //Failed to obtain node information
    GameNodeDataEmpty(250),
    GameNodeDataNull(251),
    GameNodeDataFail(252),
    GameSpeedTestFail(253),
    GameNodeDataErr(254),
    GameNodeMainDataEmpty(255),
    GameNodeMainDataErr(256),
    GameNodeSelectFail(257),

    //Failed to get CN2 information
    GameCn2DataNull(260),
    GameCn2DataFail(261),

    //node is null
    GameNodeNullIntercept(265),

    //Failed to get traffic information
    GameFlowDataNull(270),
    GameFlowDataFail(271),
    GameFlowDataEmpty(272),
    GameFlowDataErr(273),

    //acceleration mode or service errors
    GameAccModeUnSupport(280),
    GameAccModeUnrealized(281),
    GameAccServiceBootErr(282),

    VpnAuthRefused(290),

    VpnServiceCrash(295),

    /**
     * Codes 300 to 310 cover VPN node, auth, config and timeout failures; 340 and 350 are later
     * stops.
     */
    VpnNotConnNode(300),
    VpnAuthError(301),
    VpnInitConfigFail(302),
    VpnLinkConfigFail(303),
    VpnConnectTimeout(304),

    VpnSysRevoke(310),
    VpnAutoStopped(340),
    VpnForceOffline(350),

    //acceleration stopped
    AccStopForUser(370),
    AccStopForSwitch(380),

    //Complete whole process
    AccFinalSuccess(400),
    AccFinalExited(500),

    //VPN auth check
    VpnAuthCheckPass(1000),
    VpnAuthCheckFail(1100),
    /**
     * 2000 and 2001 share names with ReportKind entries but are separate types.
     */
    MobileNetworkBindEperm(2000),
    SocketProtectAccRing(2001),

    //Node banned
    GameNodeBannedFail(405);

    // Callers read the value also as getValue() and code.
    val code: Int get() = value
    fun getValue(): Int = value
}
