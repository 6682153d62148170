/*
 * Pipeline step that builds the transfer bean for AccProxyType.QyPure from the session's primary
 * node, account detail and context. It hands the bean to notifyTransfer and then calls proceed.
 * With no primary node it returns before either call, so the chain stops here. It also writes into
 * shared state: the node's public_ip may be overridden and the game info's extra package list
 * replaced.
 */
package unnamed

import com.jy.acc.sdk.bean.JyAccTransferBean
import com.jy.acc.sdk.bean.JyAccUnifiedAcctDetailBean
import com.jy.acc.sdk.utils.AccLogManager
import org.json.JSONObject
import unnamed.AccModels.AccProxyType

/**
 * 纯净加速（QyPure）中转信息装配：汇总需加速的包名、自定义游戏配置等参数，
 * 组装 [JyAccTransferBean] 交给会话，然后进入下一步。
 */
internal class TransferBeanBuilder : CombinStartTask() {
    override fun handle(accUtility: AccSessionController) {
        val nodeBean = accUtility.primaryNode ?: return
        // A non-blank debug IP overwrites the node's public_ip in place, before the bean takes the
        // node.
        if (!accUtility.accInfoContext?.debugTestAccIpStr.isNullOrBlank())
            nodeBean.public_ip=accUtility.accInfoContext?.debugTestAccIpStr

        val proxyTypeConfig: JyAccUnifiedAcctDetailBean? = accUtility.accountDetail

        // Packages are added in this order: game package, app package, login list, app list,
        // context list. Duplicates are kept, and an empty result leaves the existing
        // extraAccPkgNameList untouched.
        val builder =ArrayList<String>()
        accUtility.accInfoContext?.accGameInfoBean?.package_name?.let {
            builder.add(it)
        }
        proxyTypeConfig?.app_package_name?.let {
            builder.add(it)
        }
        proxyTypeConfig?.login_app_package_name_list?.toList()?.let {
            builder.addAll(it)
        }
        proxyTypeConfig?.app_package_name_list?.toList()?.let {
            builder.addAll(it)
        }
        accUtility.accInfoContext?.accPackageNameList?.toList()?.let {
            builder.addAll(it)
        }
        if (builder.isNotEmpty()){
            accUtility.accInfoContext?.let { it.accGameInfoBean?.extraAccPkgNameList = builder }
        }

        // 提取游戏定制加速 JSON（从 custom_config.qyproxy_game_config）
        fun parseCustomConfig(): String? {
            return try {
                // custom_config is serialized with Gson and reparsed to read the key. A string
                // value comes back as-is, an object comes back as its JSON text (for example
                // {"a":1}), and a missing key or JSON null gives null. A serialized form that is
                // not an object throws and ends up in the catch.
                val cfg = JsonUtils.toJson(proxyTypeConfig?.custom_config)
                    ?.let(::JSONObject)
                    ?.opt("qyproxy_game_config")
                    ?.takeUnless { it == JSONObject.NULL }
                when (cfg) {
                    null -> null
                    is String -> cfg
                    else -> cfg.toString()
                }
            } catch (e: Exception) {
                (AccLogManager.instance
                    ?: AccLogManager().also {
                        AccLogManager.instance = it
                    }).apply {
                    writeLog(
                        "=====pureAcc==parseCustomConfig==err=>" + (e.message ?: e.toString()),
                        checkLevel = false
                    )
                }
                null
            }
        }

        val gameConfig = parseCustomConfig()
        val tcxBean = JyAccTransferBean(
            accContext = accUtility.accInfoContext,
            selectNode = nodeBean,
            accMode = AccProxyType.QyPure,
            hotSpotFlowRoute = accUtility.domainSplitFlowConfig?.ns_server,
            isForceLocalFlag = (proxyTypeConfig?.is_force_local_flag == true),
            qyGameAreaChannel = proxyTypeConfig?.acct_flag,
            qyProxyGameConfigJson = gameConfig,
            selectZoneFlag = proxyTypeConfig?.select_acct_flag,
            tlsSniList = accUtility.accInfoContext?.tlsSniList ?: accUtility.parseTlsSniList(),
            accUserInfoBean = accUtility.userInfo,
            isGlobalProxy = accUtility.accInfoContext?.isGlobalProxy
        )
        // The bean is handed over before proceed, so the next step runs after the notification.
        accUtility.notifyTransfer(tcxBean)
        proceed(accUtility)
    }
}
