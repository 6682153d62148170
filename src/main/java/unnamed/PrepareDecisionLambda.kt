/*
 * Decides, once a tool check supplies hasTool and allowed, whether a game's refine configuration
 * takes effect. It reports the decision through onDecision as inline config, manifest and
 * effective flag. A false readyCheck or a deploy token that is no longer current ends with (null,
 * null, false).
 */
package unnamed

import functions.NoArgFunction

class PrepareDecisionLambda(
    val readyCheck: NoArgFunction<Any>,
    val manager: RefineManager,
    val gameId: Int,
    val deployToken: Long,
    val onDecision: Function3<String?, String?, Boolean, Unit>,
    val isVirtual: Boolean,
    val inlineConfig: String?
) : Function2<Boolean, Boolean, Unit> {

    override fun invoke(hasTool: Boolean, allowed: Boolean) {
        val dep = readyCheck.invoke() as Boolean
        if (!dep) {
            onDecision.invoke(null, null, false)
        } else {
            val isCurrent = manager.isDeployCurrent(gameId, deployToken, "game")
            if (!isCurrent) {
                onDecision.invoke(null, null, false)
            } else {
                val preferenceEnabled = hasTool && allowed && manager.isEnabled(gameId)
                // A manifest is resolved only when the preference holds, the game's state is
                // neither downloading nor failed, and rules exist; the stored hash is read under
                // keyPrefix + "md5_" + gameId.
                val manifestValid = if (preferenceEnabled && !manager.getState(gameId).downloading && !manager.getState(gameId).failed && manager.hasRules(gameId)) {
                    // The stored manifest hash is looked up only for positive ids
                    if (gameId > 0) {
                        manager.resolveManifest(gameId, KvStore.getStringValue(manager.keyPrefix + "md5_" + gameId, RefineManager.getApplication()))
                    } else null
                } else null

                val effective = preferenceEnabled && manifestValid != null
                RefineManager.logInfo(gameId, "prepare.decision",
                    "virtual=$isVirtual hasTool=$hasTool allowed=$allowed preference=${manager.isEnabled(gameId)} manifest=${manifestValid != null} inline=${inlineConfig != null} effective=$effective"
                )
                // inlineConfig is passed whether or not the decision is effective; e.g. hasTool
                // true and allowed false gives (inlineConfig, null, false).
                onDecision.invoke(inlineConfig, if (effective) manifestValid else null, effective)
            }
        }
    }
}
