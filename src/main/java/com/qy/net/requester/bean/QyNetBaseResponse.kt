/*
 * Carries the outcome of one call: its code, error message, parsed data of type T, final request
 * URL and raw Retrofit response. Only beanData has no default.
 */
package com.qy.net.requester.bean

import okhttp3.ResponseBody
import retrofit2.Response

class QyNetBaseResponse<T>(
    var retCode: Int? = null,
    var errMsg: String? = null,
    var beanData: T?,
    /**最终请求的url地址*/
    var reqUrl: String? = null,
    //接口返回的response中包含的原始的response
    var originResponseBody: Response<ResponseBody>? = null
) {
    companion object{
        const val apiKeyForUrl:String = "url"
    }
}
