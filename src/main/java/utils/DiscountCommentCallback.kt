/*
 * Bridges a string-response network request to onResult. Success parses the JSON into a
 * DiscountCommentList, and failure passes null.
 */
package utils

import com.qy.net.requester.QyNetRequester
import models.DiscountCommentList

/**
 * 折扣评论结果回调
 */
class DiscountCommentCallback(
    private val onResult: (DiscountCommentList?) -> Unit,
) : QyNetRequester.QyNetRequesterAllCallback<String> {

    override fun onSuccess(data: String?, reqFlagParam: Any?) {
        val discountCommentList = JsonUtil.fromJson(data, DiscountCommentList::class.java)
        onResult(discountCommentList)
    }

    override fun onFailure(errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?): Boolean {
        onResult(null)
        // Passing null here means onResult runs once on either outcome, and false is returned to
        // the requester.
        return false
    }
}
