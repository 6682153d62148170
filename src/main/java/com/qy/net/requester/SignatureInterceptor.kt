/*
 * Signs each outgoing OkHttp request for the API gateway before passing it on. It copies the
 * method, path, host, scheme, query parameters and form fields into an ApiRequest, then adds date,
 * timestamp, nonce, key, content and signature-method headers to a request builder. Every built
 * header is then copied into the ApiRequest, and SignUtil signs it with the app secret. The
 * signature and signed-header list are set last, so they are not signed themselves. Key, secret
 * and clock offset are read from QyNetRequester on every call.
 */
package com.qy.net.requester

import android.util.Base64
import com.qy.net.requester.bean.QyNetErrResultException
import com.alibaba.cloudapi.sdk.constant.SdkConstant
import com.alibaba.cloudapi.sdk.enums.HttpMethod
import com.alibaba.cloudapi.sdk.enums.ParamPosition
import com.alibaba.cloudapi.sdk.enums.Scheme
import com.alibaba.cloudapi.sdk.model.ApiRequest
import com.alibaba.cloudapi.sdk.util.SignUtil
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Response
import com.qy.net.requester.tools.QyNetUtilsTool
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

/**
 * API网关Header中的签名信息添加
 */
class SignatureInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val appKey = QyNetRequester.instance.initConfig.apiGateWayKey
        val appSecret = QyNetRequester.instance.initConfig.apiGateWaySecret
        // Fails before proceeding, so an unconfigured gateway never sends an unsigned request.
        if (appKey.isNullOrBlank() || appSecret.isNullOrBlank()) {
            throw QyNetErrResultException(
                "网关签名配置错误：apiGateWayKey 和 apiGateWaySecret 不能为空",
                request = request
            )
        }
        val apiRequest = ApiRequest(toHttpMethod(request.method), request.url.encodedPath)
        apiRequest.url = request.url.encodedPath.replace("\\+", "%20")
        apiRequest.host = request.url.host
        apiRequest.scheme = if (request.isHttps) Scheme.HTTPS else Scheme.HTTP
        val querySize = request.url.querySize
        var queryName: String?
        var queryVal: String
        // Parameters are added in URL order, and a valueless query parameter such as "?a" is
        // signed as a="".
        for (queryIndex in 0 until querySize) {
            queryName = request.url.queryParameterName(queryIndex)
            queryVal = request.url.queryParameterValue(queryIndex) ?: ""
            apiRequest.addParam(queryName, queryVal, ParamPosition.QUERY,false)
        }
        //这里我们只考虑FormUrlEncoded
        when (request.body) {
            is FormBody -> {
                val formBody = request.body as FormBody
                val formCount = formBody.size
                for (index in 0 until formCount) {
                    apiRequest.addParam(formBody.name(index), formBody.value(index),
                        ParamPosition.BODY, false)
                }
            }
            //todo 其余类型暂未处理
        }
        //此处 应该是 Header 域中的所有 key:val 都需要拿过来参与 签名
        val okHttpBuilder = request.newBuilder()
        // Shifts the local clock by the stored server offset so the date and timestamp match
        // server time. A null offset counts as 0; for example, a local time of 1000 with an offset
        // of 500 sends x-ca-timestamp 1500.
        val serverLocalTimeDiff = QyNetRequester.instance.serverLocalTimeDiffVal ?: 0L
        val date = Date(System.currentTimeMillis() + serverLocalTimeDiff)
        okHttpBuilder.header("date", formatHttpDate(date))
        okHttpBuilder.header("x-ca-timestamp", date.time.toString())
        val nonce = UUID.randomUUID().toString()
        okHttpBuilder.header("x-ca-nonce", nonce)
        val contentMd5Should = apiRequest.body != null && apiRequest.body!!.isNotEmpty()

        val host = apiRequest.host
        okHttpBuilder.header("host", host)

        // 添加其他headers
        okHttpBuilder.header("x-ca-key", appKey)
        okHttpBuilder.header("CA_VERSION", "1")

        // A Request is built only to read the header. The body's own content type wins, and the
        // method's default is used only when the body has none.
        if (okHttpBuilder.build().header("content-type") == null) {
            val reqMethodContentType: String = request.body?.contentType()?.toString() ?: apiRequest.method.requestContentType
            okHttpBuilder.header("content-type", reqMethodContentType)
        }
        if (okHttpBuilder.build().header("accept") == null) {
            okHttpBuilder.header("accept", apiRequest.method.acceptContentType)
        }
        QyNetRequester.instance.initConfig.apiGateWaySignMethod?.takeIf { it.isNotBlank() }?.let {
            okHttpBuilder.header("X-Ca-Signature-Method", it)
        }
        if (contentMd5Should){
            okHttpBuilder.header("content-md5", md5Base64(apiRequest.body!!))
        }
        // Runs after every signed header is set on the builder. Headers.get returns only the last
        // value for each name, so a repeated header contributes one value to the signature.
        val builtHeaders = okHttpBuilder.build().headers
        builtHeaders.names().forEach {
            val headerVal = builtHeaders.get(it)?:return@forEach
            apiRequest.addHeader(it.lowercase(Locale.ROOT),headerVal)
        }
        val signature = SignUtil.sign(apiRequest, appSecret)
        okHttpBuilder.header(
            "x-ca-signature",
            signature.trim())

        // Falls back to an empty value if the ApiRequest carries no x-ca-signature-headers entry
        // after signing.
        okHttpBuilder.header(
            "x-ca-signature-headers",
            apiRequest.getFirstHeaderValue("x-ca-signature-headers") ?: ""
        )

        val newRequest = okHttpBuilder.build()
        // Headers whose value is null are skipped rather than logged.
        newRequest.headers.names().forEach {
            QyNetUtilsTool.instance.log(
                "=======Header==SetGateWayHeaderMap====>${it}:${
                    newRequest.header(it) ?: return@forEach
                }", true
            )
        }
        return chain.proceed(newRequest)
    }

    /**
     * Formats in GMT with Locale.US so weekday and month names are English regardless of device
     * settings. A new formatter is made on each call.
     */
    private fun formatHttpDate(date: Date): String {
        val formatter = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US)
        formatter.timeZone = TimeZone.getTimeZone("GMT")
        return formatter.format(date)
    }

    /**
     * Returns the Base64 of the MD5 digest without line breaks. Any exception is swallowed and
     * yields an empty string, which would then be sent as content-md5.
     */
    private fun md5Base64(bytes: ByteArray): String {
        var s = ""
        try {
            val messageDigest: MessageDigest = MessageDigest.getInstance("MD5")
            messageDigest.reset()
            messageDigest.update(bytes)
            val bytes1: ByteArray = messageDigest.digest()
            val encode1: ByteArray =
                Base64.encode(bytes1, Base64.NO_WRAP)
            s = String(encode1, SdkConstant.CLOUDAPI_ENCODING)
        } catch (ignored: Exception) {
        }

        return s
    }

    /**
     * PUT and PATCH map to their form variants, and any other method, such as OPTIONS, is signed
     * as POST_FORM.
     */
    private fun toHttpMethod(method: String) = when (method.uppercase(Locale.ROOT)) {
        "GET" -> HttpMethod.GET
        "PUT" -> HttpMethod.PUT_FORM
        "HEAD" -> HttpMethod.HEAD
        "PATCH" -> HttpMethod.PATCH_FORM
        "DELETE" -> HttpMethod.DELETE
        else -> HttpMethod.POST_FORM
    }
}
