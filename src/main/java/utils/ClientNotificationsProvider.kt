/*
 * Builds the query for the client notifications GET request and issues it through the supplied
 * NetService. It returns whatever that get call returns.
 */
package utils

import utils.AppUtils
import com.qy.net.requester.QyNetRequester
import net.NetService

/**
 * 客户端通知提供器
 */
class ClientNotificationsProvider() : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {

    override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
        // 客户端通知参数
        val params = mapOf(
            "version" to AppUtils.getAppVersionName(),
            "client_type" to BindConstants.ClientType.LjbHost.getNewFlag(),
            "app_type" to "android",
        )
        // Turns each value into a string for the query map, and any null value becomes an empty
        // string.
        val queries = params.entries.associate { (key, value) ->
            key to (value?.toString() ?: "")
        }
        return retrofitService.get("/api/common_bll/v1/client_notifications", queries)
    }
}
