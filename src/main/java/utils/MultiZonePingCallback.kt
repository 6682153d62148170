package utils

import models.AccConfigModel
import models.MobileNodeListBean
import models.MobileNodeMultiBean

/**
 * Speed-test result of one zone in the multi-zone check: the best node of the zone is handed on as
 * an acceleration area (null when none answered), then the next zone is tested.
 */
internal class MultiZonePingCallback(
    private val zoneName: String,
    private val oncePingResultCallback: (AccConfigModel.AccAreaBean?) -> Unit,
    private val multiZoneMap: Map<String, List<MobileNodeMultiBean.Node?>?>,
    private val manager: AccManager,
    private val multiZoneNameList: List<String>,
    private val curPingZoneIndex: Int,
    private val finishCallback: () -> Unit,
) : (Boolean, String?, String?, Int?, String?, Float?, MobileNodeListBean.Node?, List<String>?) -> Unit {
    override fun invoke(
        success: Boolean, ip: String?, port: String?, delay: Int?, msg: String?, lost: Float?,
        node: MobileNodeListBean.Node?, modes: List<String>?
    ) {
        val areaBean = if (success && node != null && !node.sip.isNullOrBlank()) {
            AccConfigModel.AccAreaBean(address = node.sip, port = node.udping_port, area = zoneName, select = node.name)
        } else null
        oncePingResultCallback(areaBean)
        manager.mobileMultiZonePingTestCheck(
            multiZoneMap, multiZoneNameList, curPingZoneIndex + 1, oncePingResultCallback, finishCallback
        )
    }
}
