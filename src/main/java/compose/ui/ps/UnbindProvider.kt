package compose.ui.ps

import com.qy.net.requester.QyNetRequester
import net.NetService

/**
 * The unbind request of the PSN account: a DELETE on the bind_user resource that binding posts to.
 */
internal class UnbindProvider : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
    override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
        return retrofitService.delete("/api/common_bll/v1/game_store/psn/bind_user", emptyMap())
    }
}
