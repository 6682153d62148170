package com.qy.net.requester.bean

/**
 * Request tag used by network requester body intercept controls.
 */
data class QyNetConfigRequestTag(
    /**是否屏蔽请求参数输入日志打印输出*/
    var isBlockRequestParamLog: Boolean? = false,
    /**是否屏蔽api接口返回的原始响应数据原始日志打印输出*/
    var isBlockResponseOriginLog: Boolean? = false,
    /**是否屏蔽请求参数埋点上传*/
    var isBlockRequestParamTrack: Boolean? = true,
    /**是否屏蔽api接口返回的原始响应数据埋点上传*/
    var isBlockResponseOriginTrack: Boolean? = false,
    /**是否跳过公共请求头*/
    var isSkipCommonHeaders: Boolean? = false
)
