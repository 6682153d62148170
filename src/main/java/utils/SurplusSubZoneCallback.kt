package utils

import models.AccConfigModel

/**
 * 多区服加速时收集其余分区选出的节点：每个分区测速结束后以该分区的加速区域调用一次
 * （由 MultiZonePingCallback 从选中节点生成），区域为空（测速失败）时该分区不加入列表。
 */
internal class SurplusSubZoneCallback(
    private val surplusSubZoneNodeList: MutableList<AccConfigModel.AccAreaBean>
) : (AccConfigModel.AccAreaBean?) -> Unit {

    override fun invoke(areaBean: AccConfigModel.AccAreaBean?) {
        if (areaBean == null) return
        surplusSubZoneNodeList.add(areaBean)
    }
}
