package unnamed

import android.app.Application
import android.content.Context
import functions.NoArgFunction

/**
 * Deletes the controller's event record key from the KV store.
 *
 * Captures:
 * - context: Application context
 * - manager: AccController instance (provides eventRecordKey)
 */
class NotifyInitAction(
    val manager: AccController,
    application: Application?
) : NoArgFunction<Any> {

    /**
     * Kept as a Context. It is null when no Application was supplied.
     */
    val context: Context? = application

    override fun invoke(): Any {
        // Removes the event record stored under the controller's key.
        KvStore.deleteKeys(context, manager.eventRecordKey)
        return Unit
    }
}
