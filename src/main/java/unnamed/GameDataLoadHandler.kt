/*
 * Handles a finished game config load. It goes on to an access check only when the enabled check
 * returns true and the manager confirms the hash is current for this load type under "game". Every
 * other path reports (null, null, false).
 */
package unnamed

import functions.NoArgFunction
import org.json.JSONObject

/**
 * 游戏配置加载回调
 */
class GameDataLoadHandler(
    private val isEnabled: NoArgFunction<Any>,
    private val dataManager: RefineManager,
    private val loadType: Int,
    private val onResult: Function3<String?, String?, Boolean, Unit>,
    private val forceFlag: Boolean) : Function2<Metadata?, Long, Unit> {
    override fun invoke(meta: Metadata?, hash: Long) {
        // The enabled check's result is cast to Boolean, so it must return a Boolean.
        if (isEnabled.invoke() as Boolean && dataManager.isDeployCurrent(loadType, hash, "game")) {
            // With no policy listener, no access check runs and the result is reported as empty.
            if (dataManager.policyListener == null) onResult.invoke(null,null,false)
            else dataManager.checkAccess(loadType,forceFlag, PrepareDecisionLambda(
                    isEnabled,
                    dataManager,
                    loadType,
                    hash,
                    onResult,
                    forceFlag,
                    meta?.inlineValue?.takeIf { it.isNotBlank() }?.let { str ->
                        val j = try { JSONObject(str) } catch (e: Exception) { JsonUtils.logException(e); e.printStackTrace();null }
                        // The inline metadata is passed on only if it is non-blank and parses as a
                        // non-empty JSON object. A parse failure is logged and gives null, and
                        // "{}" also gives null.
                        if (j != null && j.length() > 0) str else null
                    }
                ))
        } else onResult.invoke(null, null,false)
    }
}
