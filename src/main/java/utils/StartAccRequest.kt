package utils

import com.qy.net.requester.QyNetRequester
import models.AccConfigModel
import models.Dev
import net.NetService

/**
 * 加速开始登记接口: the start of a box acceleration is checked by the server; its answer goes to
 * AccValidateCallback.
 */
internal class StartAccRequest(
    private val model: AccConfigModel,
    private val accZoneId: Int?,
    private val gameSupportModeNameStr: String?,
    private val isComputerOrMobile: Boolean,
    private val selectDevice: Dev,
) : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any?> {
    override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
        return retrofitService.postForm(
            "/api/cbs_assist_ljb/v1/game/${model.gameid}/start_acc",
            mapOf(
                "zone_id" to (accZoneId?.toString() ?: ""),
                "support_mode" to (gameSupportModeNameStr ?: ""),
                "client_type" to (if (isComputerOrMobile) "${selectDevice.clientType?.code ?: ""}" else ""),
                "mac" to (selectDevice.mac ?: ""),
                "game_platform" to (selectDevice.plattype ?: "")
            )
        )
    }
}
