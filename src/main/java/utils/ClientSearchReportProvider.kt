/*
 * Posts a prebuilt JSON string as a client search report to a fixed absolute URL. Unlike the form
 * and GET requests, the body is passed through unchanged as application/json.
 */
package utils

import com.qy.net.requester.QyNetRequester
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import net.NetService

/******************************************** 网络请求 ********************************************/

// 客户端搜索上报Req
class ClientSearchReportProvider(
    private val json: String
) : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {

    override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
        // The caller must already have serialized the report; the string is not parsed or checked
        // here.
        return retrofitService.postJson(
            "https://report.app-service.example/api/client/submit_client_search_act",
            json.toRequestBody("application/json".toMediaType())
        )
    }
}
