/*
 * On a network change, sets the Network-Type common header for later requests and passes the type
 * to the SDK's network-change listener.
 */
package unnamed

import com.jy.acc.sdk.JYAccSDK
import com.qy.net.requester.QyNetRequester

/**
 * 网络变化处理：更新 HTTP 请求头的 Network-Type、通知上层回调
 */
object NetworkChangeHandler : (String?) -> Unit {
    override fun invoke(networkType: String?) {
        // 更新网络类型请求头
        networkType?.let {
            QyNetRequester.getInstance().updateCommonHeaderMap(
                hashMapOf("Network-Type" to it)
            )
        }
        // 通知上层 SDK 回调
        val sdk = synchronized(JYAccSDK.Companion) { JYAccSDK.instance }
        // The SDK instance is read under the JYAccSDK.Companion lock. The listener is called even
        // when the type is null, and no call is made when the SDK or the listener is null.
        sdk?.onAccAssistantListener?.onNetworkChangedCallback(networkType)
    }
}
