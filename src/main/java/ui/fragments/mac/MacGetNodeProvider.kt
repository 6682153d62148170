package ui.fragments.mac

import com.qy.net.requester.QyNetRequester
import net.NetService

/**
 * 取 Mac 加速节点列表的请求；参数中为 null 的项不发送。
 */
internal class MacGetNodeProvider(
    private val params: Map<String, String?>
) : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
    override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
        val reqParam = HashMap<String, String>()
        params.forEach { (key, value) -> if (value != null) reqParam[key] = value }
        return retrofitService.get("/api/cbs_assist_ljb/v1/mac/get_support_node", reqParam)
    }
}
