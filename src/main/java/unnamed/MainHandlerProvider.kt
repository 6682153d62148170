/*
 * Supplies a new Handler bound to the main looper on each call.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import functions.NoArgFunction

internal object MainHandlerProvider : NoArgFunction<Any> {
    override fun invoke(): Handler =
        Handler(Looper.getMainLooper())
}
