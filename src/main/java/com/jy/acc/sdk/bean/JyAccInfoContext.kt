/*
 * Holds the mutable state of one acceleration session: the target package and zone flag, the game,
 * zone and selected node info, user and notification settings, and many optional switches where
 * null means not set. The session kind stored in curAccelerateType drives the isAccTypeThe*
 * checks. Because it is a data class, only the constructor properties take part in equals,
 * hashCode and copy; the properties declared in the body do not.
 */
package com.jy.acc.sdk.bean

import app.acc.domain.AppCategory
import java.io.Serializable
import unnamed.JsonUtils

data class JyAccInfoContext(var accGamePkgName: String?,
                            var accGameZoneFlag: String?,
                            var accGameInfoBean: JyAccGameInfoBean? = null,
                            var accNotifyConfig: JyAccNotifyConfigBean? = null,
                            var accDualChannel: JyAccDualChannel? = null,
                            var accPreFrontFailBean: JyAccPreFrontFailureBean? = null,
                            var accUserInfoEntity: JyAccUserInfoBean.JyAccUserInfoEntity? = null,
                            var accExtraConfig: ExtraConfig? = null
) : Serializable {
    /**
     * Defaults to Game. Each isAccTypeThe* check compares it with one category, so at most one of
     * them returns true.
     */
    var curAccelerateType: AppCategory = AppCategory.Game

    /**
     * 用于标记当前账号是否还有权限可以加速
     * */
    var isHasAcctPermission = true
    var realAccGameId: Int? = null

    var isUseExclusiveNode: Boolean? = null //是否使用专属节点（游戏专属节点），默认为空
    var isCanUseIpAddress = false
    var isGlobalProxy = false
    var accBootTimeConsuming: JyAccBootTimeConsuming? = null

    var hotSpotLastUsePort: Int? = null

    internal val accGameInfo: JyAccGameInfoBean?
        get() = accGameInfoBean
    internal val accZoneInfo: JyAccGameInfoBean.ZoneInfo?
        get() = accGameInfo?.zone
    /**
     * Each getter in this chain yields null as soon as an earlier link is missing. For example, a
     * null accGameInfoBean gives null for the zone and the node without throwing.
     */
    internal val accSelectNode: JyAccNodeBean.Node?
        get() = accZoneInfo?.selectNode
    var lastAccSuccessIp: String? = null

    var isHotUpdateOpened: Boolean? = null //是否开启热更新

    var isP2pStreamOn: Boolean? = null  //是否开启p2p流模式

    var isDisableSetAccPkg = false //是否不需要设置用户配置的加速应用

    var debugTestAccIpStr: String? = null

    var accMemberNameTag: String? = null

    var lastAutoAccZone: JyAccGameInfoBean.ZoneInfo? = null //上一次自动切换后加速成功的分区

    var accUpNodeUrlPath: String? = null  //用于记录上报节点延时使用的url

    var allNodePingInfoList: List<String>? = null

    var gameConfigRemoveKeyAry: Array<String>? = null //用于区分不同游戏需要移除的设置项

    var isLimitFreeAcc: Boolean? = null

    var isRealNameAuth: Boolean? = null

    var accPackageNameList: ArrayList<String>? = null

    var accSpeedRateLimit: Int? = null //限速

    var isCurZoneLimitFree: Boolean = false

    var tlsSniList: ArrayList<String>? = null

    var isEnableMultiLink: Boolean = true

    var udpPingSendPkgCount: Int? = null

    override fun toString(): String {
        // The JSON form is used whenever JsonUtils returns a value. Only when it returns null does
        // the fallback text appear, and that text lists just the first seven constructor
        // properties.
        return JsonUtils.toJson(this, null) ?: "JyAcctGameInfo{" +
                "accGamePkgName=" + accGamePkgName +
                ", accGameZoneFlag=" + accGameZoneFlag +
                ", accGameInfoBean=" + accGameInfoBean +
                ',' + "accNotifyConfig=" + accNotifyConfig +
                ", accDualChannel=" + accDualChannel +
                ", accPreFrontFailBean=" + accPreFrontFailBean +
                ", accUserInfoEntity=" + accUserInfoEntity + "}"
    }

    internal fun isAccTypeTheGame(): Boolean {
        return curAccelerateType == AppCategory.Game
    }

    internal fun isAccTypeTheHotSpot(): Boolean {
        return curAccelerateType == AppCategory.HotSpot
    }

    internal fun isAccTypeTheMedia(): Boolean {
        return curAccelerateType == AppCategory.Media
    }

    internal fun isAccTypeTheSmallTool(): Boolean {
        return curAccelerateType == AppCategory.SmallTool
    }

    /**
     * isStartTimingByAccSuccess defaults to false rather than null. The two Pair fields live in
     * the body, so equals and copy ignore them.
     */
    data class ExtraConfig(var isStartTimingByAccSuccess: Boolean? = false) :Serializable{
        var googleAccType: Pair<String, Int>? = null
        var vSpaceAccType: Pair<String, Int>? = null
    }
}
