package utils

import com.qy.net.requester.QyNetRequester
import models.Dev
import net.NetService

/**
 * 用户游戏列表（收藏）接口：添加收藏只给出地址和参数，以表单POST提交；取消收藏同时给出
 * 当前模式与设备，以DELETE提交同样的参数。
 */
class UserGameListRequest(
    private val url: String,
    private val params: HashMap<String, String>,
    private val isCurLjbBoxMode: Boolean? = null,
    private val selectDevice: Dev? = null,
) : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
    override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
        return if (isCurLjbBoxMode == null) {
            retrofitService.postForm(url, params)
        } else {
            retrofitService.delete(url, params)
        }
    }
}
