/*
 * Deferred action that starts acceleration on the owner with the held context.
 */
package unnamed

import com.jy.acc.sdk.bean.JyAccInfoContext
import functions.NoArgFunction

class ContextApplier(val owner: AccController, val context: JyAccInfoContext) : NoArgFunction<Any> {
    override fun invoke() {
        owner.startAccelerate(context)
    }
}
