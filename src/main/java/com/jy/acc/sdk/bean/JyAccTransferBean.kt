/*
 * Holds the settings passed along for one acceleration session: the chosen node, proxy mode,
 * routing, user data, JSON configs and split-flow switches. deepObjCopy builds a new instance from
 * the current one, letting a caller swap only the node or the mode.
 */
package com.jy.acc.sdk.bean

import unnamed.AccModels.AccProxyType as AccMode

data class JyAccTransferBean(
    var accContext: JyAccInfoContext?,
    var selectNode: JyAccNodeBean.Node,
    var accMode: AccMode?,
    var hotSpotFlowRoute: JyAccDomainSplitFlowConfig.NsServer?,
    var isForceLocalFlag: Boolean? = false,
    var qyGameAreaChannel: String? = null,
    var qyProxyGameConfigJson: String? = null,
    var selectZoneFlag: String? = null,
    var tlsSniList: ArrayList<String>? = null,

    var realAccZoneId: Int? = null,
    var accUserInfoBean: JyAccUserInfoBean.JyAccUserInfoEntity? = null,
    var isGlobalProxy: Boolean? = null,
    var startDelayDetectionJson: String? = null,
    var isPingFullLink: Boolean? = null,
    var reportRequestUrl: String? = null,

    var clientGlobalConfigJson: String? = null,
    var isEnableLwip: Boolean? = null,
    var isDisableSetAccPkg: Boolean = false,

    //是否开启精细分流功能
    var enableFineDivert: Boolean = false,
    //精细分流规则集
    var divertRuleset: String? = null,
    //精细分流标识
    var refineSplitFlow: String? = null,
) {

    /**
     * A null argument keeps the current value, so accMode cannot be cleared here; for example,
     * deepObjCopy(updateAccMode = m) keeps selectNode and sets accMode to m.
     */
    fun deepObjCopy(updateAccNode: JyAccNodeBean.Node? = null,
                    updateAccMode: AccMode? = null): JyAccTransferBean {
        // Arguments are positional and must follow the constructor order; every other field,
        // tlsSniList included, is passed as the same reference, so both objects share that list.
        return JyAccTransferBean(
            this.accContext,
            updateAccNode ?: this.selectNode,
            updateAccMode ?: this.accMode,
            this.hotSpotFlowRoute,
            this.isForceLocalFlag,
            this.qyGameAreaChannel,
            this.qyProxyGameConfigJson,
            this.selectZoneFlag,
            this.tlsSniList,

            this.realAccZoneId,
            this.accUserInfoBean,
            this.isGlobalProxy,
            this.startDelayDetectionJson,
            this.isPingFullLink,
            this.reportRequestUrl,

            this.clientGlobalConfigJson,
            this.isEnableLwip,
            this.isDisableSetAccPkg,

            this.enableFineDivert,
            this.divertRuleset,
            this.refineSplitFlow,
        )
    }
}
