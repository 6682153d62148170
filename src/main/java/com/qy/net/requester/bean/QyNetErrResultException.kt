/*
 * A RuntimeException carrying a request failure's HTTP code and error code (both default to
 * -1024), the OkHttp request and a mutable raw Retrofit response.
 */
package com.qy.net.requester.bean

import okhttp3.Request
import okhttp3.ResponseBody
import retrofit2.Response

class QyNetErrResultException(
    msg:String,
    val httpCode:Int = -1024,
    val request: Request? = null,
    val errCode: Int = -1024,
    /* body 需要读取, 这里要特别注意如果后续需要使用，注意区分是否已经用过*/
    var originResponseBody:Response<ResponseBody>? = null//接口返回的response中包含的原始的response
): RuntimeException(msg)
