/*
 * Two response helpers: one rebuilds a Retrofit response around a replacement text body, keeping
 * the original okhttp raw response and its success or error outcome; the other tests a callback's
 * type.
 */
package com.qy.net.requester.components

import com.qy.net.requester.QyNetRequester
import okhttp3.MediaType
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response

/*
 * Response 构建工具：统一管理响应体、错误体构建逻辑
 */

/**
 * 构建自定义响应体（支持成功/错误场景）
 * @param response 原始响应
 * @param bodyText 自定义响应文本
 * @param contentType 媒体类型（如"application/json"）
 * @return 包装为Retrofit Response的自定义响应
 */
internal fun buildTextResponse(
    response: Response<*>, bodyText: String, contentType: MediaType?
): Response<ResponseBody> {
    // 1. 构建自定义响应体
    val responseBody = bodyText.toResponseBody(contentType)

    // 2. 区分成功/错误响应（以原始响应为准）
    val customResponse = if (response.isSuccessful) {
        // Retrofit's error factory rejects a successful raw response, so branching on isSuccessful
        // pairs each factory with a matching raw response.
        Response.success(
            responseBody,
            response.raw() // 传递原始Response的okhttp3.Response
        )
    } else {
        Response.error(
            responseBody,
            response.raw() // 传递原始Response的okhttp3.Response
        )
    }

    return customResponse
}

/**
 * 检查回调是否为全量回调（QyNetRequesterAllExtraCallback）
 */
internal fun isAllExtraCallback(callback: QyNetRequester.QyNetRequesterCallback<*>?): Boolean {
    // A null callback returns false.
    return callback is QyNetRequester.QyNetRequesterAllExtraCallback
}
