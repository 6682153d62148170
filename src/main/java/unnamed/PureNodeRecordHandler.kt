/*
 * Specializes SingleZoneNodeChooser so that two operations go through the JyAccSpeedTest singleton
 * under the PureNodeResultRecordKey record key. These are building the default node list from
 * stored records and recording a node's acceleration result.
 */
package unnamed

import com.jy.acc.sdk.bean.JyAccNodeBean
import com.jy.acc.sdk.utils.JyAccSpeedTest

/**
 * 纯节点记录处理器。
 * 继承 NodeSelectHandler 并重写 onLoadResult 和 createDefaultNodeList，
 * 使用纯节点专属的 recordKey（PureNodeResultRecordKey）来存储和获取测速结果。
 */
class PureNodeRecordHandler(
    accUtility: AccContext
) : SingleZoneNodeChooser(accUtility) {

    /** 从记录中生成默认节点列表（使用纯节点专属的 recordKey） */
    override fun createDefaultNodeList(nodeList: List<JyAccNodeBean.Node?>?, testSkip: Boolean?): List<JyAccNodeBean.Node?>? {
        // A null nodeList is passed as null. Otherwise a new mutable copy is passed rather than
        // the caller's list.
        return JyAccSpeedTest.getInstance()
            .defaultHandleNodeListFromRecord(
                nodeList?.toMutableList(),
                testSkip,
                "PureNodeResultRecordKey"
            )
    }

    /** 记录节点的加速结果（使用纯节点专属的 recordKey） */
    override fun onLoadResult(
        sdkType: Int?,
        streamType: Int?,
        streamValue: String?,
        testSkip: Boolean
    ) {
        // All four arguments are forwarded unchanged along with the pure-node record key.
        JyAccSpeedTest.getInstance()
            .execRecordNodeAccResult(
                sdkType,
                streamType,
                streamValue,
                testSkip,
                "PureNodeResultRecordKey"
            )
    }
}
