/*
 * Groups the settings for a network requester in one object whose every field has a default, so a
 * caller passes only what differs. The defaults name the response keys "status", "msg" and "data"
 * and a success code of 0. Identity, response-key and gateway settings are read-only, while the
 * shared request settings stay mutable after construction.
 */
package com.qy.net.requester.bean

import com.qy.net.requester.QyNetRequester
import com.qy.net.requester.listener.OnQyNetInitEventListener
import okhttp3.Interceptor
import okhttp3.MediaType
import java.util.concurrent.ConcurrentHashMap

/**
 * Anyone holding the same instance sees changes to the var fields, and copy() gives an independent
 * one. The flag fields are nullable Booleans defaulting to true, so passing null explicitly yields
 * null rather than true.
 */
data class QyNetInitConfig(
    val isDebug: Boolean = false,
    val isUseInSdk: Boolean = false,
    val apiKeyForCode: String = "status",
    val apiKeyForMsg: String = "msg",
    val apiKeyForData: String = "data",
    val apiSuccessCode: Int = 0,
    /*请求的公共使用配置*/
    var isVerbose: Boolean = false,
    var commonLoadingMsgStr: String? = "Loading…",
    var commonBaseUrl: String? = null,
    var commonUserAgent: String? = null,
    var commonHeaderMap: ConcurrentHashMap<String, String>? = null,
    var commonTimeout: QyNetTimeoutConfig = QyNetTimeoutConfig(),
    var commonInterceptorList: ArrayList<Interceptor>? = null,
    var commonNetRequesterStateListener: QyNetRequester.QyNetRequesterStateListener? = null,
    var commonRequestTag: QyNetConfigRequestTag = QyNetConfigRequestTag(),
    var reqSuccessStr: String? = "Data acquisition OK!",
    var reqErrorStr: String? = "Data acquisition failed, please try again!",
    var reqNotNetStr: String? = "Network connection failed, please try again!",


    /*默认全局的mediaTypeMap*/
    var selfRespMediaTypeMap: ConcurrentHashMap<String, MediaType>? = null,
    /**
     * saas配置
     * */
   var commonSaasConfig: QyNetSaasConfigBean? = null,
    val apiGateWayKey :String?=null,
    val apiGateWaySecret :String?=null,
    val apiGateWaySignMethod :String?=null,
    /*是否开启 流控检查*/
    val isLocalFlowControlCheck: Boolean? = true,
    /*是否开启请求长连接*/
    val isKeepAlive: Boolean? = true,
    /*是否默认toast错误信息*/
    val isDefaultToastErrMsg: Boolean? = true,
    /**
     * 配置需要添加的gzip/zstd 压缩策略
     * */
    val compressAlgorithms:ArrayList<QyNetRequester.CompressAlgorithm>?=null,
    /**
     * 请求相关事件监听回调
     * */
    val onQyNetInitEventListener: OnQyNetInitEventListener?=null,
    /**
     * 配置备份域名
     * 备份配置缓存key
     * */
    val backupDomainConfigCacheKey: String?=null
)
