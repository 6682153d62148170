/*
 * Builds the request that posts one action event to a fixed absolute report URL for QyNetRequester
 * to run through NetService. The info is serialized to JSON and sent as an application/json body.
 */
package utils

import com.qy.net.requester.QyNetRequester
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import models.BaseAppEventInfo
import net.NetService

/******************************************** 网络请求 ********************************************/

// 动作事件上报Req
class ActionEventReportProvider(
    private val info: BaseAppEventInfo
) : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {

    override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
        // The info is put into a one-entry map and read straight back, so the body is JsonUtil's
        // JSON for info. The empty-string fallback applies only if that lookup yields null.
        return retrofitService.postJson(
            "https://report.app-service.example/api/client/submit_action_event",
            (mapOf("json" to JsonUtil.toJson(info))["json"]?.toString() ?: "")
                .toRequestBody("application/json".toMediaType())
        )
    }
}
