/*
 * Issues a paged GET to path with sort, score, page and limit queries, using the supplied
 * NetService.
 */
package utils

import com.qy.net.requester.QyNetRequester
import net.NetService

/**
 * 排序页面请求
 */
class SortedPagesRequest(
    private val path: String,
    private val hot: Boolean,
    private val score: Int,
    private val page: Int,
    private val limit: Int,
) : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {

    override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
        // Example: hot=false, score=4, page=2, limit=20 yields sort_type=time, score=4, page=2,
        // limit=20.
        val params = mapOf(
            "sort_type" to if (hot) "hot" else "time",
            "score" to score.toString(),
            "page" to page.toString(),
            "limit" to limit.toString()
        )
        val queries = params.entries.associate { (key, value) ->
            key to (value?.toString() ?: "")
        }
        return retrofitService.get(path, queries)
    }
}
