package utils

import models.AccConfigModel
import models.MobileNodeListBean

/**
 * 多区服加速时收集其余分区选出的节点：每个分区测速结束后以分区标识和选中的节点调用一次，
 * 节点为空（测速失败）时该分区不加入列表。
 */
internal class SurplusSubZoneCallback(
    private val surplusSubZoneNodeList: MutableList<AccConfigModel.AccAreaBean>
) : (String, MobileNodeListBean.Node?) -> Unit {

    override fun invoke(zoneKey: String, node: MobileNodeListBean.Node?) {
        if (node == null || node.sip.isNullOrBlank()) return
        surplusSubZoneNodeList.add(
            AccConfigModel.AccAreaBean(address = node.sip, port = node.udping_port, area = zoneKey, select = node.name)
        )
    }
}
