/*
 * Supplies QyNetRequester with either a form PUT or a DELETE on path, both sent with an empty
 * parameter map and chosen by shouldPut.
 */
package utils

import com.qy.net.requester.QyNetRequester
import net.NetService

class PutOrDeleteRequest(
    private val shouldPut: Boolean,
    private val path: String
) : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
    override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
        return if (shouldPut) {
            retrofitService.putForm(path, mapOf())
        } else {
            retrofitService.delete(path, mapOf())
        }
    }

}
