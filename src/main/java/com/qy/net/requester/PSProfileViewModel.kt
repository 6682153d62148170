/*
 * Intercepts every OkHttp call to enrich the outgoing request, enforce flow control, and normalise
 * and track the response. prepareRequest attaches a QyNetOnceRequestBean tag, registers it in
 * activeLogicalRequestMap, may switch to a backup host, fills the bean's tracking fields and adds
 * common headers. intercept then stores set-cookie pairs in QyNetUtilsTool.logTag for later
 * requests and hands the response to processResponse. processResponse records codes, caches a SaaS
 * token and rewrites or streams the body. Every outcome ends in reportApiCall, which either runs
 * an ApiReportTask at once or parks it on the bean as pending_report_action while a backup-host
 * retry is still possible.
 */
package com.qy.net.requester

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import com.qy.net.requester.bean.QyNetConfigRequestTag
import com.qy.net.requester.bean.QyNetErrResultException
import com.qy.net.requester.bean.QyNetOnceRequestBean
import com.qy.net.requester.bean.QyNetSaasConfigBean
import io.airlift.compress.zstd.ZstdInputStream
import org.brotli.dec.BrotliInputStream
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer
import io.reactivex.Observable
import com.qy.net.requester.tools.QyNetUtilsTool
import org.json.JSONObject
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.InetAddress
import java.net.URI
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.Locale
import java.util.zip.GZIPInputStream
import java.util.zip.InflaterInputStream

internal class PSProfileViewModel : Interceptor {

    /**
     * Ends a logical request that will not be reported: the bean is cancelled and dropped from the
     * active map. A null bean is a no-op. The two-argument remove deletes the entry only while the
     * id still maps to this same bean.
     */
    private fun cancelLogicalRequest(bean: QyNetOnceRequestBean?) {
        if (bean == null) {
            return
        }
        bean.cancel()
        QyNetRequester.instance.activeLogicalRequestMap.remove(bean.request_id, bean)
    }

    /**
     * Builds the request actually sent and fills the tracking bean as a side effect. A new Request
     * is built only when a tag, host or header really changes; otherwise the incoming request
     * passes through unchanged.
     */
    private fun prepareRequest(request: Request): Request {
        var requestWithLog = request
        val isGatewayReq = isGatewayRequest(request)
        var newRequest: Request? = null
        try {
            var url = request.url
            // A request without its own QyNetConfigRequestTag falls back to the global
            // commonRequestTag. That tag's block flags control what is logged and tracked for the
            // rest of this call.
            var rxEntity: QyNetConfigRequestTag? = try {
                request.tag(QyNetConfigRequestTag::class.java)
            } catch (ignored: Exception) {
                null
            }
            if (rxEntity == null) {
                rxEntity = QyNetRequester.instance.initConfig.commonRequestTag
            }
            // The bean is resolved in order: the request's own tag, then the holder's current
            // bean, then a fresh one. putIfAbsent keeps an earlier registration for the same
            // request_id, so a bean reused across attempts is not replaced.
            var onceRequestBean = request.tag(QyNetOnceRequestBean::class.java)
                ?: QyNetOnceRequestHolder.getCurrent() ?: QyNetOnceRequestBean()
            QyNetRequester.instance.activeLogicalRequestMap.putIfAbsent(
                onceRequestBean.request_id,
                onceRequestBean
            )

            QyNetRequester.instance.setLastRequestUrl(url.encodedPath)
            val port = url.port
            val currentDomain =
                "${url.scheme}://${url.host}" + (if (port > 0 && 80 != port && 443 != port) ":$port" else "")
            var backUpHost =
                QyNetRequester.instance.loadRetryHttpUrlByDomainAndPath(
                    currentDomain,
                    url.encodedPath
                )
            // When a backup host is registered for this domain and path, only the scheme, host and
            // port are swapped; the path and query stay. Everything below works on requestWithLog,
            // so it carries the new URL.
            if (null != backUpHost) {
                url = url.newBuilder()
                    .scheme(backUpHost.scheme)
                    .host(backUpHost.host)
                    .port(backUpHost.port)
                    .build()
                requestWithLog = request.newBuilder().url(url).build()
            }
            val realUri = url.toUri()

            var saveRequestBodyLog: String? = null
            val originBody = requestWithLog.body
            // The body is read only if either request logging or request tracking is still
            // enabled. Only bodies with a declared content type are read; without one,
            // saveRequestBodyLog stays null and the URL query is used instead.
            if (originBody != null && (rxEntity.isBlockRequestParamLog != true || rxEntity.isBlockRequestParamTrack != true)) {
                try {
                    val mediaType = originBody.contentType()
                    if (mediaType != null) {
                        // Only text-like bodies are read into memory. Anything else gets a
                        // placeholder so that file uploads are never buffered for logging.
                        if (QyNetUtilsTool.instance.isTextType(realUri.path, mediaType)) {
                            saveRequestBodyLog =
                                readRequestBody(originBody, mediaType.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8)
                        } else {
                            saveRequestBodyLog = "maybe [file part], too large too print, ignored!"
                        }
                    }
                } catch (unused: java.lang.Exception) {
                    saveRequestBodyLog = "getRequestBodyLog Err:${unused.message}"
                }
            }
            // api_name is the last path segment; for example, /v1/user/info gives "info".
            onceRequestBean.api_name = url.pathSegments.let { pathSegments ->
                if (pathSegments.isEmpty()) {
                    ""
                } else {
                    pathSegments.last()
                }
            }
            onceRequestBean.request_path = url.encodedPath
            // The attempt is recorded against the host actually used, which is the backup host
            // when one was applied above.
            onceRequestBean.recordAttempt(url.host)
            // When tracking is blocked, an omission marker is stored instead. Otherwise the
            // fallback order is body snapshot, then URL query, then a fixed hint text.
            onceRequestBean.request_param = if (rxEntity.isBlockRequestParamTrack == true) {
                BodySnapshotPolicy.describeOmittedField("requestParam")
            } else {
                saveRequestBodyLog ?: realUri.query ?: "请看哈url上是否有参数"
            }
            onceRequestBean.request_url = url.toString()
            onceRequestBean.server_host = "${url.scheme}://${url.host}"
            (kotlin.runCatching {
                // Resolves the host with a blocking DNS lookup on the interceptor's thread. A
                // failure is only logged, and server_ip becomes an empty string.
                InetAddress.getByName(url.host).hostAddress
            }.onFailure { it ->
                QyNetUtilsTool.instance.log("====load===>realIpErr:${it.message}", true)
            }.getOrNull() ?: "").let { realIp ->
                onceRequestBean.server_ip = realIp
            }

            var requestBuilder: Request.Builder? = null
            // The reference comparison detects a bean that came from the holder or was newly
            // created and is therefore not yet on the request. Re-tagging it lets processResponse
            // and the tracked stream find the same bean through getOnceRequestBean.
            if (requestWithLog.tag(QyNetOnceRequestBean::class.java) !== onceRequestBean) {
                requestBuilder = requestWithLog.newBuilder()
                requestBuilder.tag(QyNetOnceRequestBean::class.java, onceRequestBean)
            }

            // Header names are taken before any additions. Cookie, token, User-Agent and
            // common-map headers are skipped when the caller already set them. The SaaS headers
            // below do not check this set, and header() replaces any existing value.
            val sourceHeaderNameSet = requestWithLog.headers.names()

            if (rxEntity.isSkipCommonHeaders != true) {
                //Cookie
                QyNetUtilsTool.logTag?.let {
                    // The cookie string is the one intercept collected from earlier set-cookie
                    // responses.
                    if (it.isNotBlank() && !sourceHeaderNameSet.contains("Cookie")) {
                        if (requestBuilder == null) {
                            requestBuilder = requestWithLog.newBuilder()
                        }
                        requestBuilder?.header("Cookie", it)
                        if (!isGatewayReq) {
                            QyNetUtilsTool.instance.log(
                                "=======Header==SetCookie====>***",
                                true
                            )
                        }
                    }
                }
                QyNetRequester.instance.getQyUserTokenInfo().let {
                    // Token info is read as a list: element 0 is the header name and element 1 its
                    // value. Both must be non-blank, and the header is added only when the request
                    // does not already carry it.
                    if (!it.isNullOrEmpty() && it.size > 1 &&
                        !it[0].isNullOrBlank() && !it[1].isNullOrBlank() &&
                        !sourceHeaderNameSet.contains(it[0]!!)
                    ) {
                        if (requestBuilder == null) {
                            requestBuilder = requestWithLog.newBuilder()
                        }
                        requestBuilder?.header(it[0]!!, it[1]!!)
                        if (!isGatewayReq) {
                            QyNetUtilsTool.instance.log("=======Header==SetQyUserTokenInfo====>${it[0]}", true)
                        }

                    }
                }
                //User-Agent
                QyNetRequester.instance.getCommonUserAgent()?.let {
                    if (it.isNotBlank() && !sourceHeaderNameSet.contains("User-Agent")) {
                        if (requestBuilder == null) {
                            requestBuilder = requestWithLog.newBuilder()
                        }
                        requestBuilder?.header("User-Agent", it)
                        if (!isGatewayReq) {
                            QyNetUtilsTool.instance.log(
                                "=======Header==SetCommonUserAgent====>${QyNetRequester.instance.getCommonUserAgent()}",
                                true
                            )
                        }
                    }
                }
                //SaaS模式请求头
                var saasConfigEntity: QyNetSaasConfigBean? = kotlin.runCatching {
                    request.tag(QyNetSaasConfigBean::class.java)
                }.getOrNull()
                saasConfigEntity?.let {
                    // A per-request SaaS config is also registered with the SaaS manager;
                    // addIfAbsent avoids duplicate entries.
                    QyNetRequester.instance.qyNetSaasManager.getSaasConfigs().addIfAbsent(it)
                }
                if (saasConfigEntity == null) {
                    saasConfigEntity =
                        QyNetRequester.instance.initConfig.commonSaasConfig
                }
                saasConfigEntity?.let { saasConfig ->
                    if (!saasConfig.appIdKey.isNullOrBlank() &&
                        !saasConfig.appIdVal.isNullOrBlank()
                    ) {
                        if (requestBuilder == null) {
                            requestBuilder = requestWithLog.newBuilder()
                        }
                        requestBuilder?.header(saasConfig.appIdKey, saasConfig.appIdVal)
                    }
                    if (!saasConfig.productLineKey.isNullOrBlank() &&
                        !saasConfig.productLineVal.isNullOrBlank()
                    ) {
                        if (requestBuilder == null) {
                            requestBuilder = requestWithLog.newBuilder()
                        }
                        requestBuilder?.header(saasConfig.productLineKey, saasConfig.productLineVal)
                    }
                    // The token is looked up under the same appIdVal/productLineVal pair that
                    // processResponse uses when it caches a token from the response headers.
                    QyNetRequester.instance.getCacheSaasToken(
                        saasConfig.appIdVal,
                        saasConfig.productLineVal
                    )?.let { token ->
                        if (token.isNotBlank() && !saasConfig.tokenReqKey.isNullOrBlank()) {
                            if (requestBuilder == null) {
                                requestBuilder = requestWithLog.newBuilder()
                            }
                            requestBuilder?.header(saasConfig.tokenReqKey, token)
                        }
                    }
                }
                //全局自定义请求头
                QyNetRequester.instance.getCommonHeaderMap()?.let {
                    if (it.isNotEmpty()) {
                        if (requestBuilder == null) {
                            requestBuilder = requestWithLog.newBuilder()
                        }
                        // requestBuilder cannot be null at this point because it was created just
                        // above when missing. Binding it to a val lets the forEach lambda use it.
                        val builder = requestBuilder!!
                        it.forEach { (key, value) ->
                            if (key.length > 0 && value.length > 0 && !sourceHeaderNameSet.contains(
                                    key
                                )
                            ) {
                                builder.header(key, value)
                                if (!isGatewayReq) {
                                    QyNetUtilsTool.instance.log(
                                        "=======Header==SetCommonHeaderMap====>$key:$value",
                                        true
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // When no builder was created, the possibly host-rewritten request is sent unchanged.
            newRequest = requestBuilder?.build() ?: requestWithLog

            QyNetUtilsTool.instance.log("========开始请求==(${requestWithLog.url})==Method:${requestWithLog.method}${if (isGatewayReq) "网关" else ""}==Header:${newRequest.headers.toString().replace("\n", "，")}")
            // Parameters are logged only for non-GET methods; GET parameters already appear in the
            // URL logged above.
            if (!requestWithLog.method.equals("GET", ignoreCase = true)) {
                QyNetUtilsTool.instance.log("=======(${requestWithLog.url.encodedPath})==>参数:${if (rxEntity.isBlockRequestParamLog == true) "The request parameter has been hidden!" else saveRequestBodyLog}")
            }
            return newRequest
        } catch (ignored: Exception) {
            if (QyNetRequester.instance.initConfig.isDebug) ignored.printStackTrace()
            QyNetUtilsTool.instance.log(
                "========开始请求==(${requestWithLog.url})==Method:${requestWithLog.method}${if (isGatewayReq) "网关" else ""}==出现异常==>${ignored.message}"
            )
            return newRequest ?: requestWithLog
        }
    }

    /**
     * Turns the raw response into what callers receive. Most paths consume the original body and
     * return a rebuilt one. Non-text responses are instead streamed through TrackedResponseBody,
     * which reports completion later.
     */
    private fun processResponse(response: Response): Response {
        val resp = response.newBuilder().build() //拷贝一份新的对象用于数据读写操作
        val isGatewayReq = isGatewayRequest(response.request)
        // -1024 marks a code that was never read. The same sentinel is used for error_code and is
        // treated as absent in recordTransportFailure.
        var httpCode = -1024
        try {
            httpCode = resp.code
            val defConfig = QyNetRequester.instance.initConfig
            getOnceRequestBean(response.request)?.let {
                it.http_code = httpCode
            }
            // Header names are lower-cased so that the x-ca-* and token lookups below match
            // whatever case the server used; for example, X-Ca-Error-Message becomes
            // x-ca-error-message.
            val headerMultiMap =
                resp.headers
                    .toMultimap()
                    .mapKeys {
                        it.key.lowercase(Locale.ROOT)
                    }
            // The flow controller sees every response, whatever its status or body. This is how
            // isUrlFlowControlled in intercept can start rejecting later calls.
            QyNetRequester.instance.qyNetFlowController.handleFlowControlResponse(
                response.request.url,
                httpCode,
                headerMultiMap
            )
            //SaaS模式响应头Token解析
            var saasConfigEntity: QyNetSaasConfigBean? = kotlin.runCatching {
                response.request.tag(QyNetSaasConfigBean::class.java)
            }.getOrNull()
            if (saasConfigEntity == null) {
                saasConfigEntity =
                    defConfig.commonSaasConfig
            }
            saasConfigEntity?.let {
                val lowerTokenKey = it.tokenResKey?.lowercase(Locale.ROOT)
                // The configured token header name is lower-cased to match the map keys. Only the
                // first value is cached, under appIdVal and productLineVal, for prepareRequest to
                // send back.
                if (lowerTokenKey != null && lowerTokenKey.isNotBlank() && headerMultiMap.containsKey(lowerTokenKey)) {
                    if (!headerMultiMap[lowerTokenKey].isNullOrEmpty()) {
                        QyNetRequester.instance.putCacheSaasToken(
                            it.appIdVal,
                            it.productLineVal,
                            headerMultiMap[lowerTokenKey]!![0]
                        )
                    }
                }
            }
            val responseBody = resp.body
            // With no body there is nothing to rewrite. Completion counts as a full body only for
            // 2xx codes, and the report is never marked failed, so no backup-host retry is
            // considered.
            if (responseBody == null) {
                QyNetUtilsTool.instance.log(
                    "========请求结束Empty==(${response.request.url})==Method:${response.request.method}${if (isGatewayReq) "网关" else ""}==code:${resp.code}====>responseBody is empty, ignored!"
                )
                val hcode = resp.code
                recordHttpCompletion(
                    getOnceRequestBean(response.request),
                    hcode,
                    bodyComplete = hcode in 200..299
                )
                reportApiCall(
                    response.request,
                    headerMultiMap,
                    isFailed = false,
                    flag = "ReqOther"
                )
                return response
            }
            // A missing content type is treated as UTF-8 text so that the body is still read and
            // logged.
            val responseMediaType =
                responseBody.contentType() ?: "text/plain; charset=utf-8; flag=self-add".toMediaType()
            val rxEntity = kotlin.runCatching {
                response.request.tag(QyNetConfigRequestTag::class.java)
            }.getOrNull() ?: defConfig.commonRequestTag
            var customMediaType = responseMediaType
            // The first configured key that appears anywhere in the full URL replaces the media
            // type. return@let leaves the whole let block, which stops the scan.
            defConfig.selfRespMediaTypeMap?.let {
                it.forEach { (key, value) ->
                    if (response.request.url.toString()
                            .contains(key)
                    ) {
                        customMediaType = value
                        QyNetUtilsTool.instance.log("========更换MediaType==(${response.request.url})==Old:$responseMediaType==New:$customMediaType")
                        return@let
                    }
                }

            }
            var errMsg = ""
            // Gateway errors arrive in headers. A message "Bad" with code "E1" gives "Bad[(E1)]";
            // with no code header the result is "Bad[]".
            if (headerMultiMap.containsKey("x-ca-error-message")) {
                headerMultiMap["x-ca-error-message"]?.let {
                    if (it.isNotEmpty()) {
                        val messageX = it[0]
                        var codeX = ""
                        if (headerMultiMap.containsKey("x-ca-error-code")) {
                            headerMultiMap["x-ca-error-code"]?.let { codeY ->
                                if (codeY.isNotEmpty()) {
                                    codeX = "(${codeY[0]})"
                                }
                            }
                        }
                        errMsg = "${messageX}[${codeX}]"
                    }
                }
            }
            // A non-text body is streamed rather than read, unless a gateway error header forces
            // the text path. Reporting is then deferred until the stream reaches its end.
            if (!QyNetUtilsTool.instance.isTextType(
                    response.request.url.encodedPath,
                    customMediaType
                ) && errMsg.isBlank()
            ) {
                QyNetUtilsTool.instance.log(
                    "========请求结束File==(${response.request.url})==Method:${response.request.method}${if (isGatewayReq) "网关" else ""}==code:${resp.code}====>maybe [file part], too large too print, ignored!"
                )
                return response
                    .newBuilder()
                    .body(wrapResponseBody(responseBody, response.request, resp.code, headerMultiMap))
                    .build()
            }
            // A recognised Content-Encoding is decoded here. For anything else decompressBody
            // returns without touching the body, so string() can still read it. Either way the
            // original body is consumed from here on, so every later return must attach a new
            // body.
            var originResponseBodyStr =
                decompressBody(
                    response.header("Content-Encoding"),
                    responseBody,
                    response.request.url.encodedPath
                ) ?: responseBody.string()

            //处理网关方式请求的应答异常
            if (originResponseBodyStr.isBlank() && !errMsg.isBlank()) {
                originResponseBodyStr = "该请求可能是网关请求，需要设置走网关请求，报错详情：${errMsg}"
            }
            //原始数据日志、跟踪
            val saveResponseBodyLog = if (rxEntity.isBlockResponseOriginLog == true && rxEntity.isBlockResponseOriginTrack == true) {
                null
            } else {
                originResponseBodyStr.truncateForLog()
            }
            QyNetUtilsTool.instance.log("========请求结束Normal==(${response.request.url})==Method:${response.request.method}${if (isGatewayReq) "网关" else ""}==code:${httpCode}[${resp.code}]==>${if (rxEntity.isBlockResponseOriginLog == true) "The response data has been hidden!" else saveResponseBodyLog}")
            if (rxEntity.isBlockResponseOriginTrack != true) {
                getOnceRequestBean(response.request)?.let {
                    it.response_origin = saveResponseBodyLog
                }
            } else {
                getOnceRequestBean(response.request)?.let {
                    it.response_origin =
                        BodySnapshotPolicy.describeOmittedField("responseOrigin")
                }
            }

            // Only object-shaped text that is not HTML is parsed. A JSON array or an unparsable
            // body leaves responseJson null; parse errors are printed only in debug mode.
            val responseJson: JSONObject? =
                if (originResponseBodyStr.trim().startsWith("{") && !QyNetUtilsTool.instance.isHtmlBody(
                        response.request.url.encodedPath,
                        originResponseBodyStr
                    )
                ) {
                    kotlin.runCatching {
                        JSONObject(originResponseBodyStr)
                    }.onFailure {
                        if (defConfig.isDebug) it.printStackTrace()
                    }.getOrNull()
                } else {
                    null
                }
            getOnceRequestBean(response.request)?.let {
                // These values are provisional. The 200 branch recomputes them with success
                // defaults, and every other code keeps the -1024 and error-text fallbacks.
                it.error_code = if (null != responseJson && responseJson.has(defConfig.apiKeyForCode)) {
                    responseJson.optInt(defConfig.apiKeyForCode)
                } else {
                    -1024
                }
            }
            getOnceRequestBean(response.request)?.let {
                it.error_msg = if (null != responseJson && responseJson.has(defConfig.apiKeyForMsg)) {
                    responseJson.optString(defConfig.apiKeyForMsg)
                } else {
                    defConfig.reqErrorStr ?: "ReqDefErr"
                }
            }
            // Branch order matters only for readability, because 200 lies outside 201..600. Codes
            // from 201 to 600, including 4xx and 5xx, come back to the caller with their text
            // restored and are reported as not failed. Anything else, such as 1xx, throws.
            when (httpCode) {
                in 201..600 -> {
                    val rCode = resp.code
                    recordHttpCompletion(
                        getOnceRequestBean(response.request),
                        rCode,
                        bodyComplete = rCode in 200..299
                    )
                    reportApiCall(response.request, headerMultiMap, isFailed = false, flag = "ReqFailed")
                    // The false flag tells the backup store that this path got a non-200 answer,
                    // whereas the 200 branch passes true.
                    QyNetRequester.instance.clearErrBackUpRecord(response.request.url.encodedPath, false)
                    //因为上面操作原数据被读取，这里重新设置一下，供给业务层使用
                    return response.newBuilder().body(originResponseBodyStr.toResponseBody(customMediaType)).build()
                }
                //服务器成功响应且未见异常
                200 -> {
                    // On 200, a JSON object is normalised into a code/data envelope. With
                    // apiKeyForCode "code" and apiKeyForData "data", the body {"n":1} becomes
                    // {"code":apiSuccessCode,"data":{"n":1},"url":path}. A body that already has
                    // both keys is kept as it is, plus "url".
                    val rCode = resp.code
                    val newResponseBody: ResponseBody
                    if (null != responseJson) {
                        getOnceRequestBean(response.request)?.let {
                            it.error_code =
                                if (responseJson.has(defConfig.apiKeyForCode)) responseJson.optInt(
                                    defConfig.apiKeyForCode
                                ) else defConfig.apiSuccessCode
                        }
                        getOnceRequestBean(response.request)?.let {
                            it.error_msg = if (responseJson.has(defConfig.apiKeyForMsg)) responseJson.optString(
                                defConfig.apiKeyForMsg
                            ) else defConfig.reqSuccessStr
                        }
                        val json: JSONObject
                        if (responseJson.has(defConfig.apiKeyForCode) &&
                            responseJson.has(defConfig.apiKeyForData)
                        ) {
                            // The body is parsed again so that the added "url" field goes into a
                            // separate copy rather than into responseJson.
                            json = JSONObject(originResponseBodyStr)
                            if (responseJson.has(defConfig.apiKeyForMsg)) {
                                json.put(
                                    defConfig.apiKeyForMsg,
                                    responseJson.optString(defConfig.apiKeyForMsg)
                                )
                            }
                        } else {
                            json = JSONObject()
                            json.put(defConfig.apiKeyForCode, defConfig.apiSuccessCode)
                            json.put(defConfig.apiKeyForData, responseJson)
                            if (responseJson.has(defConfig.apiKeyForMsg)) {
                                json.put(
                                    defConfig.apiKeyForMsg,
                                    responseJson.optString(defConfig.apiKeyForMsg)
                                )
                            }
                        }
                        json.put("url", response.request.url.encodedPath)
                        newResponseBody = json.toString().toResponseBody(customMediaType)
                    } else {
                        // Non-JSON text on 200 passes through unchanged.
                        newResponseBody = originResponseBodyStr.toResponseBody(customMediaType)
                    }
                    recordHttpCompletion(getOnceRequestBean(response.request), rCode, bodyComplete = true)
                    reportApiCall(response.request, headerMultiMap, isFailed = false, flag = "ReqSuccess")
                    QyNetRequester.instance.clearErrBackUpRecord(response.request.url.encodedPath, true)
                    //因为上面操作原数据被读取，这里重新设置一下，供给业务层使用
                    return response.newBuilder().body(newResponseBody).build()
                }
                else -> {
                    // The thrown exception is caught by this method's own catch below. That block
                    // records a transport failure, reports again with the ReqTryCatch flag and
                    // rethrows with the body text as the message.
                    recordHttpCompletion(getOnceRequestBean(response.request), resp.code, bodyComplete = false)
                    reportApiCall(response.request, headerMultiMap, isFailed = true, flag = "ReqError")
                    throw QyNetErrResultException(
                        originResponseBodyStr,
                        httpCode,
                        response.request
                    )
                }
            }

        } catch (ignored: Exception) {
            // This catch is reached both by the else-branch throw and by any failure while parsing
            // or rebuilding. The headers are lower-cased again because headerMultiMap only exists
            // inside the try.
            val rCode = resp.code
            QyNetUtilsTool.instance.log("========请求异常==(${response.request.url})==Method:${response.request.method}${if (isGatewayReq) "网关" else ""}==code:$rCode==errMsg:${ignored.message}")
            if (QyNetRequester.instance.initConfig.isDebug) ignored.printStackTrace()
            ignored.message?.let {
                getOnceRequestBean(response.request)?.error_msg = it
            }
            recordTransportFailure(getOnceRequestBean(response.request), ignored, rCode)
            reportApiCall(
                response.request,
                resp.headers
                    .toMultimap()
                    .mapKeys {
                        it.key.lowercase(Locale.ROOT)
                    },
                isFailed = true,
                flag = "ReqTryCatch"
            )
            throw QyNetErrResultException(
                ignored.message
                    ?: (QyNetRequester.instance.initConfig.reqErrorStr ?: "ReqHttpExp"),
                httpCode,
                response.request
            )
        }
    }

    @Throws(IOException::class)
    private fun readAllUtf8(inputStream: InputStream): String {
        inputStream.use { input ->
            ByteArrayOutputStream().use { output ->
                val buffer = ByteArray(1024)
                var count: Int
                while (input.read(buffer).also { count = it } > 0) {
                    output.write(buffer, 0, count)
                }
                return output.toByteArray().let { bytes ->
                    String(bytes, StandardCharsets.UTF_8)
                }
            }
        }
    }

    /**
     * Builds the report for the request's bean; a request without a bean is not reported. On
     * failure it decides whether to hold the report back because a backup host may still be tried.
     */
    private fun reportApiCall(
        request: Request,
        sourceHeaderMap: Map<String, List<String>>?,
        isFailed: Boolean,
        flag: String
    ) {
        val onceRequestBean = getOnceRequestBean(request) ?: return
        val requestPath = onceRequestBean.request_path ?: request.url.encodedPath
        QyNetUtilsTool.instance.log(
            "========execReportApiCallFun==($requestPath)==requestId:${onceRequestBean.request_id}==isFailed:$isFailed==flag:$flag",
            true
        )

        try {
            val reportAction: () -> Unit = ApiReportTask(onceRequestBean, sourceHeaderMap)

            if (isFailed) {
                // 仅网络失败才处理备用/设置备用
                var rDomain = QyNetRequester.instance.backupDomainManager.getFailedHostByPath()[requestPath] as String?
                if (rDomain == null) {
                    rDomain = try {
                        val u = URI(onceRequestBean.request_url)
                        val p = u.port
                        "${u.scheme}://${u.host}${if (p > 0 && p != 80 && p != 443) ":$p" else ""}"
                    } catch (e: Exception) {
                        null
                    }
                }

                // With no recorded retry index the count starts at -1, so the first failure is
                // checked as attempt 0.
                val prevFailCount = QyNetRequester.instance.backupDomainManager.getRetryIndexes()[requestPath] as Int? ?: -1
                val currentFailCount = prevFailCount + 1

                // When a backup host is still available, the report is only parked on the bean and
                // nothing is reported. ApiReportTask clears pending_report_action once it actually
                // runs.
                if (rDomain != null && rDomain.isNotBlank()
                    && QyNetRequester.instance.isEnabledBackupDomainAbility()
                    && QyNetRequester.instance.canGetErrUrlBackUpHost(rDomain, currentFailCount)
                ) {
                    // 记录失败信息，但不上报，等待重试
                    onceRequestBean.pending_report_action = reportAction
                    return
                }
            }

            // 成功，或失败但不可重试，立即上报
            onceRequestBean.pending_report_action = reportAction
            reportAction()

        } catch (ignored: Exception) {
            if (QyNetRequester.instance.initConfig.isDebug) ignored.printStackTrace()
        }
    }

    /**
     * Decodes a single named encoding, matched case-insensitively: gzip, deflate, Brotli or
     * Zstandard. A combined value such as "gzip, br" matches none of them and returns null without
     * reading the body. A decoding failure is logged and also returns null.
     */
    private fun decompressBody(
        contentEncoding: String?,
        body: ResponseBody?,
        requestUrl: String
    ): String? {
        if (!contentEncoding.isNullOrBlank() && body != null) {
            QyNetUtilsTool.instance.log(
                "========处理压缩算法($requestUrl)==$contentEncoding",
                true
            )
            try {
                return when {
                    QyNetRequester.CompressAlgorithm.GZIP.value.equals(contentEncoding, ignoreCase = true) -> {
                        ByteArrayInputStream(body.bytes()).use { inputStream ->
                            readAllUtf8(GZIPInputStream(inputStream))
                        }
                    }

                    QyNetRequester.CompressAlgorithm.DEFLATE.value.equals(contentEncoding, ignoreCase = true) -> {
                        ByteArrayInputStream(body.bytes()).use { inputStream ->
                            readAllUtf8(InflaterInputStream(inputStream))
                        }
                    }

                    QyNetRequester.CompressAlgorithm.BROTLI.value.equals(contentEncoding, ignoreCase = true) -> {
                        ByteArrayInputStream(body.bytes()).use { inputStream ->
                            readAllUtf8(BrotliInputStream(inputStream))
                        }
                    }

                    QyNetRequester.CompressAlgorithm.ZStandard.value.equals(contentEncoding, ignoreCase = true) -> {
                        ByteArrayInputStream(body.bytes()).use { inputStream ->
                            readAllUtf8(ZstdInputStream(inputStream))
                        }
                    }
                    //不支持的压缩，直接返回null，交给系统处理
                    else -> null
                }
            } catch (e: Exception) {
                QyNetUtilsTool.instance.log(
                    "========解压${contentEncoding}异常==($requestUrl)==Exception:${e.message}"
                )
                return null
            }
        }
        return null
    }

    private fun isGatewayRequest(request: Request?): Boolean {
        // Only the exact value "YES" marks a gateway request; this flag only switches log text and
        // skips some header logs.
        return "YES" == request?.header("isGateWayRequest")
    }

    private fun recordHttpCompletion(
        bean: QyNetOnceRequestBean?,
        httpCode: Int,
        bodyComplete: Boolean
    ) {
        bean?.recordHttpCompletion(httpCode, bodyComplete)
    }

    /**
     * Reduces the throwable to a code for the bean. For a QyNetErrResultException, errCode is
     * preferred, then httpCode, and any value equal to -1024 counts as missing. Other exceptions
     * give null, and receivedHttpCode is passed through as it is.
     */
    private fun recordTransportFailure(
        bean: QyNetOnceRequestBean?,
        throwable: Throwable?,
        receivedHttpCode: Int?
    ) {
        if (bean == null) return
        val normalizedHttpCode = when (throwable) {
            is QyNetErrResultException ->
                throwable.errCode.takeIf { it != -1024 }
                    ?: throwable.httpCode.takeIf { it != -1024 }

            else -> null
        }
        bean.recordTransportFailure(
            normalizedHttpCode,
            receivedHttpCode
        )
    }

    /**
     * Checks the size twice: first the declared length (a failing contentLength() becomes -1),
     * then the actual buffered size, because the declared length can be unknown.
     */
    private fun readRequestBody(requestBody: RequestBody, charset: Charset): String {
        val declaredBodySize = kotlin.runCatching { requestBody.contentLength() }.getOrDefault(-1L)
        if (!BodySnapshotPolicy.isWithinLimit(declaredBodySize)) {
            return BodySnapshotPolicy.describeOmittedBody("request", declaredBodySize)
        }
        val bodyBuffer = Buffer()
        // writeTo serialises the whole body into memory, which is why the size is checked again
        // afterwards.
        requestBody.writeTo(bodyBuffer)
        if (!BodySnapshotPolicy.isWithinLimit(bodyBuffer.size)) {
            return BodySnapshotPolicy.describeOmittedBody("request", bodyBuffer.size)
        }
        return bodyBuffer.readString(charset)
    }

    /**
     * The bean tag is the only link between the request and its tracking state across these
     * methods and the stream wrappers.
     */
    private fun getOnceRequestBean(request: Request?): QyNetOnceRequestBean? {
        return request?.tag(QyNetOnceRequestBean::class.java)
    }

    private fun String.truncateForLog(): String {
        // The limit is applied to the character count, not the encoded byte size.
        if (!BodySnapshotPolicy.isWithinLimit(length.toLong())) {
            return BodySnapshotPolicy.describeOmittedBody("response", length.toLong())
        }
        return this
    }

    private fun wrapResponseBody(
        responseBody: ResponseBody,
        request: Request,
        httpCode: Int,
        lowerCaseResponseHeaders: Map<String, List<String>>
    ): ResponseBody {
        return TrackedResponseBody(responseBody, this, request, httpCode, lowerCaseResponseHeaders)
    }

    /**
     * Passes length and type through to the original body. It wraps the source only once, so the
     * end-of-stream or close handling is attached exactly once.
     */
    private class TrackedResponseBody(
        private val delegate: ResponseBody,
        private val owner: PSProfileViewModel,
        private val request: Request,
        private val httpCode: Int,
        private val lowerCaseResponseHeaders: Map<String, List<String>>
    ) : ResponseBody() {
        private var cachedSource: BufferedSource? = null

        override fun contentLength(): Long = delegate.contentLength()

        override fun contentType(): MediaType? = delegate.contentType()

        /**
         * The buffered wrapper is cached because calling delegate.source() a second time and
         * wrapping it again would create a second tracking source for the same bytes.
         */
        override fun source(): BufferedSource {
            return cachedSource ?: owner.wrapResponseSource(
                source = delegate.source(),
                request = request,
                httpCode = httpCode,
                lowerCaseResponseHeaders = lowerCaseResponseHeaders
            ).let { wrapped ->
                wrapped.buffer().also { buffered -> cachedSource = buffered }
            }
        }
    }

    /**
     * Watches a streamed body: reaching the end is reported as success, a read error as a failure,
     * and closing early cancels the logical request.
     */
    private class TrackedResponseSource(
        delegate: Source,
        private val owner: PSProfileViewModel,
        private val request: Request,
        private val httpCode: Int,
        private val lowerCaseResponseHeaders: Map<String, List<String>>
    ) : ForwardingSource(delegate) {
        /**
         * The flag stops end-of-stream handling from running again when read is called after -1
         * has already been returned. It also tells close() whether the body was fully read.
         */
        private var completed = false

        override fun read(sink: Buffer, byteCount: Long): Long {
            return try {
                val bytesRead = super.read(sink, byteCount)
                if (bytesRead == -1L && !completed) {
                    completed = true
                    owner.recordHttpCompletion(
                        owner.getOnceRequestBean(request),
                        httpCode,
                        bodyComplete = true
                    )
                    owner.reportApiCall(
                        request = request,
                        sourceHeaderMap = lowerCaseResponseHeaders,
                        isFailed = false,
                        flag = "ReqStreamSuccess"
                    )
                    QyNetRequester.instance.clearErrBackUpRecord(request.url.encodedPath, true)
                }
                bytesRead
            } catch (exception: Exception) {
                // The failure is recorded with the status code already received, and the exception
                // is rethrown so the reader still sees it. completed stays false, so a later close
                // also cancels the logical request.
                owner.recordTransportFailure(owner.getOnceRequestBean(request), exception, httpCode)
                owner.reportApiCall(
                    request = request,
                    sourceHeaderMap = lowerCaseResponseHeaders,
                    isFailed = true,
                    flag = "ReqStreamException"
                )
                throw exception
            }
        }

        override fun close() {
            try {
                super.close()
            } finally {
                // A stream closed before its end, including after a read error, is treated as
                // abandoned: the bean is cancelled and removed from the active map.
                if (!completed) {
                    owner.cancelLogicalRequest(owner.getOnceRequestBean(request))
                }
            }
        }
    }

    private fun wrapResponseSource(
        source: Source,
        request: Request,
        httpCode: Int,
        lowerCaseResponseHeaders: Map<String, List<String>>
    ): Source {
        return TrackedResponseSource(source, this, request, httpCode, lowerCaseResponseHeaders)
    }

    /**
     * Implements () -> Unit so it can be stored as pending_report_action and run either at once or
     * later. It captures the bean and the response headers that were current when it was built.
     */
    private class ApiReportTask(
        private val onceRequestBean: QyNetOnceRequestBean,
        private val sourceHeaderMap: Map<String, List<String>>?
    ) : () -> Unit {
        override fun invoke() {
            runReport()
        }

        fun runReport() {
            // tryFinish decides whether this run goes ahead; when it returns false, nothing is
            // cleared or dispatched.
            if (!onceRequestBean.tryFinish()) return
            onceRequestBean.pending_report_action = null
            // The two-argument remove only drops the entry while the id still maps to this bean.
            QyNetRequester.instance.activeLogicalRequestMap.remove(
                onceRequestBean.request_id,
                onceRequestBean
            )

            val capturedReq = onceRequestBean.request_url
            val capturedBean = onceRequestBean
            val capturedHeaders = sourceHeaderMap
            // Listeners are always called on the main thread. The captured locals fix what each
            // listener receives at posting time.
            Handler(Looper.getMainLooper()).post {
                QyNetRequester.instance.qyNetRequesterTrackEventListeners.forEach { listener ->
                    listener.onQyOnceRequestEvent(capturedReq, capturedBean, capturedHeaders)
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = prepareRequest(chain.request())
        val isGatewayReq = isGatewayRequest(request)
        try {
            // A flow-controlled URL is rejected with -3072 before any network work. The catch
            // below reports it like any other failure.
            if (QyNetRequester.instance.qyNetFlowController.isUrlFlowControlled(request.url)) {
                throw QyNetErrResultException(
                    "请求流控中，请稍后再试",
                    -3072,
                    request,
                    -3072
                )
            }
            val response = chain.proceed(request)
            if (response.headers("set-cookie").isNotEmpty()) {
                val sb = StringBuffer()
                // fromIterable with no scheduler runs synchronously, so sb is complete before
                // logTag is assigned. Each cookie keeps only its name=value part; "sid=a; Path=/"
                // and "k=v" become "sid=a;k=v;".
                Observable.fromIterable(response.headers("set-cookie"))
                    .map {
                        // keeps the first part of the cookie, before any attributes
                        val cookieArray = it!!.split(";".toRegex()).dropLastWhile { str ->
                            str.isEmpty()
                        }.toTypedArray()
                        cookieArray[0]
                    }
                    .subscribe { item ->
                        sb.append(item).append(";")
                    }
                // The string is replaced, not merged, so a response that sets one cookie drops
                // cookies kept from earlier responses.
                QyNetUtilsTool.logTag = sb.toString()
                QyNetUtilsTool.instance.log("========getCookie====>***")
            }
            // Exceptions from processResponse also land in the catch below, so they are recorded
            // and reported again here.
            return processResponse(response)
        } catch (ignored: Exception) {
            if (QyNetRequester.instance.initConfig.isDebug) ignored.printStackTrace()
            QyNetUtilsTool.instance.log(
                "========请求结束Catch==(${request.url})==Method:${request.method}${if (isGatewayReq) "网关" else ""}==出现异常==>${ignored.message}"
            )
            val onceRequestBean = getOnceRequestBean(request)
            ignored.message?.let {
                if (onceRequestBean != null) {
                    onceRequestBean.error_msg = it
                }
            }
            // A cancelled call ends the logical request silently. Any other failure is recorded
            // without a received status code and reported as failed, which may park the report for
            // a backup-host retry.
            if (chain.call().isCanceled()) {
                cancelLogicalRequest(onceRequestBean)
            } else {
                recordTransportFailure(onceRequestBean, ignored, null)
                reportApiCall(request, null, isFailed = true, flag = "ReqException")
            }
            // A QyNetErrResultException is rethrown as it is, so its codes survive. Any other
            // exception is wrapped, and its message falls back to reqErrorStr or "ReqException".
            if (ignored is QyNetErrResultException) {
                throw ignored
            }
            throw QyNetErrResultException(
                ignored.message
                    ?: (QyNetRequester.instance.initConfig.reqErrorStr
                        ?: "ReqException"), request = request
            )
        }
    }

}
