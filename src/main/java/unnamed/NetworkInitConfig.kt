/*
 * Immutable settings for starting the network layer: the application, debug and verbose flags,
 * base URL, user agent, common headers, default SaaS config, gateway credentials and sub-process
 * name. The constructor fills every field except three. Those three are fixed defaults that still
 * take part in equals, hashCode and toString. Equality compares all thirteen properties, so two
 * configs match only when every value, including the header map's contents, is equal.
 */
package unnamed

import android.app.Application
import com.qy.net.requester.bean.QyNetSaasConfigBean
import java.util.concurrent.ConcurrentHashMap

/**
 * 网络层初始化参数
 *
 * @property application application
 * @property commonHeaderMap 自定义请求头
 * @property commonSaasConfig 默认pure-saas配置参数
 * @property apiGateWayKey API网关秘钥key
 * @property apiGateWaySecret API网关秘钥secret
 * @property subProcessName 子进程参数
 * @property isDebug 是否为调试模式
 * @property isVerbose 是否为详细日志模式
 * @property commonBaseUrl 公共接口根地址
 * @property commonUserAgent 自定义UA
 * @property apiKeyForCode 配置响应body中表示error_code的实体Key名称
 * @property apiKeyForMsg 配置响应body中表示error_msg的实体Key名称
 * @property isDefaultToastErrMsg 当http产生错误时是否默认的toast错误提示
 */
class NetworkInitConfig
constructor(
    val application: Application,
    val isDebug: Boolean,
    val isVerbose: Boolean,
    val commonBaseUrl: String?,
    val commonUserAgent: String?,
    commonHeaderMap: ConcurrentHashMap<*, *>?,
    val commonSaasConfig: QyNetSaasConfigBean?,
    val apiGateWayKey: String?,
    val apiGateWaySecret: String?,
    val subProcessName: String?
) {
    // The map passed in is kept as the same object, but it is exposed through the read-only Map
    // type, so callers of this property cannot add or remove headers through it.
    val commonHeaderMap: Map<*, *>? = commonHeaderMap
    // These key names and the toast flag are not constructor parameters, so every instance carries
    // the same values.
    val apiKeyForCode: String = "error_code"
    val apiKeyForMsg: String = "error_msg"
    val isDefaultToastErrMsg: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetworkInitConfig) return false

        if (application != other.application) return false
        if (isDebug != other.isDebug) return false
        if (isVerbose != other.isVerbose) return false
        if (commonBaseUrl != other.commonBaseUrl) return false
        if (commonUserAgent != other.commonUserAgent) return false
        // Map equality compares entries rather than identity, so two different maps holding the
        // same headers count as equal.
        if (commonHeaderMap != other.commonHeaderMap) return false
        if (commonSaasConfig != other.commonSaasConfig) return false
        if (apiKeyForCode != other.apiKeyForCode) return false
        if (apiKeyForMsg != other.apiKeyForMsg) return false
        if (isDefaultToastErrMsg != other.isDefaultToastErrMsg) return false
        if (apiGateWayKey != other.apiGateWayKey) return false
        if (apiGateWaySecret != other.apiGateWaySecret) return false
        if (subProcessName != other.subProcessName) return false

        return true
    }

    // Each step multiplies the running hash by 31 and adds the next field. Nullable fields such as
    // commonBaseUrl contribute 0 when null, through Kotlin's nullable hashCode.
    override fun hashCode(): Int {
        var result = application.hashCode()
        // Booleans count as 1 for true and 0 for false.
        result = 31 * result + (if (isDebug) 1 else 0)
        result = 31 * result + (if (isVerbose) 1 else 0)
        result = 31 * result + commonBaseUrl.hashCode()
        result = 31 * result + commonUserAgent.hashCode()
        result = 31 * result + commonHeaderMap.hashCode()
        result = 31 * result + commonSaasConfig.hashCode()
        result = 31 * result + apiKeyForCode.hashCode()
        result = 31 * result + apiKeyForMsg.hashCode()
        result = 31 * result + (if (isDefaultToastErrMsg) 1 else 0)
        result = 31 * result + apiGateWayKey.hashCode()
        result = 31 * result + apiGateWaySecret.hashCode()
        result = 31 * result + subProcessName.hashCode()
        return result
    }

    override fun toString(): String {
        return "JyAccNetworkInitConfig(application=$application, isDebug=$isDebug, isVerbose=$isVerbose, commonBaseUrl=$commonBaseUrl, commonUserAgent=$commonUserAgent, commonHeaderMap=$commonHeaderMap, commonSaasConfig=$commonSaasConfig, apiKeyForCode=$apiKeyForCode, apiKeyForMsg=$apiKeyForMsg, isDefaultToastErrMsg=$isDefaultToastErrMsg, apiGateWayKey=$apiGateWayKey, apiGateWaySecret=$apiGateWaySecret, subProcessName=$subProcessName)"
    }

}
