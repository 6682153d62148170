/*
 * Caches SaaS tokens in preferences under the key "appId-productLine" and holds a shared list of
 * custom SaaS configs. saveSaasToken and getSaasToken build that key from their arguments.
 * clearAllSaasTokens derives keys from the common config in the init config and from each custom
 * config in the list. getSaasConfigs returns the live copy-on-write list, so callers add configs
 * directly, and iteration in clearAllSaasTokens works on a snapshot.
 */
package com.qy.net.requester.components

import com.qy.net.requester.QyNetRequester
import com.qy.net.requester.bean.QyNetSaasConfigBean
import com.qy.net.requester.tools.QyNetUtilsTool
import java.util.concurrent.CopyOnWriteArrayList

/**
 * SaaS 管理器：负责 SaaS 配置管理和 Token 缓存
 * 职责：管理 SaaS 配置列表、缓存/读取/清除 Token
 */
internal class QyNetSaasManager {
    // 自定义SaaS列表
    private val saasConfigs = CopyOnWriteArrayList<QyNetSaasConfigBean>()

    /**
     * 清除所有已缓存的 SaaS Token（通用+自定义）
     * 移除对应的缓存键，清理后无法获取 Token
     */
    fun clearAllSaasTokens() {
        val app = QyNetRequester.instance.application
        // 清除通用SaasToken
        QyNetRequester.instance.initConfig.commonSaasConfig?.let { common ->
            if (common.appIdVal.isNullOrBlank().not() && common.productLineVal.isNullOrBlank()
                    .not()
            ) {
                // For example, appIdVal "a1" and productLineVal "p" give the key "a1-p"; a config
                // with either value blank is skipped.
                QyNetUtilsTool.instance.removePreferences(app, "${common.appIdVal}-${common.productLineVal}")
                QyNetUtilsTool.instance.log(
                    "==clearAllCacheSaasToken====>clear common saasToken:${common.appIdVal}-${common.productLineVal}",
                    obfuscation = true
                )
            }
        }
        // 清除自定义SaasToken
        saasConfigs.forEach { custom ->
            if (custom.appIdVal.isNullOrBlank().not() && custom.productLineVal.isNullOrBlank()
                    .not()
            ) {
                // Only keys for the common config and for configs currently in the list are
                // removed; tokens saved for other pairs stay stored.
                QyNetUtilsTool.instance.removePreferences(app, "${custom.appIdVal}-${custom.productLineVal}")
                QyNetUtilsTool.instance.log(
                    "==clearAllCacheSaasToken====>clear custom saasToken:${custom.appIdVal}-${custom.productLineVal}",
                    obfuscation = true
                )
            }
        }
    }

    /**
     * 获取指定 SaaS 配置缓存的 Token
     * @param appIdVal 应用 ID
     * @param productLineVal 产品线
     * @return 缓存的 Token，无缓存则返回 null
     */
    fun getSaasToken(appIdVal: String?, productLineVal: String?): String? {
        // If either value is blank, the result is null without reading storage.
        return if (appIdVal.isNullOrBlank() || productLineVal.isNullOrBlank()) null
        else QyNetUtilsTool.instance.getPreferenceString(QyNetRequester.instance.application, "$appIdVal-$productLineVal")
    }

    /**
     * 缓存指定 SaaS 配置的 Token
     * @param appIdVal 应用 ID
     * @param productLineVal 产品线
     * @param tokenVal 需缓存的 Token
     */
    fun saveSaasToken(appIdVal: String?, productLineVal: String?, tokenVal: String?): Boolean {
        // A blank token returns false and writes nothing, so it never overwrites or deletes an
        // existing token.
        if (appIdVal.isNullOrBlank() || productLineVal.isNullOrBlank() || tokenVal.isNullOrBlank()) {
            return false
        }
        QyNetUtilsTool.instance.putPreferenceString(QyNetRequester.instance.application, "$appIdVal-$productLineVal", tokenVal)
        return true
    }

    /**
     * 获取自定义 SaaS 配置列表
     */
    fun getSaasConfigs(): CopyOnWriteArrayList<QyNetSaasConfigBean> = saasConfigs
}
