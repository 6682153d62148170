/*
 * Appends text to the event record stored under the owner's key, joined with '-' through
 * StringAppendUtils, then logs the owner's stored UUID.
 */
package unnamed

import android.app.Application
import android.content.Context
import com.jy.acc.sdk.utils.AccLogManager
import functions.NoArgFunction

internal class VpnEventLogger(
    application: Application,
    private val owner: VpnAcctReporter,
    val text: String
) : NoArgFunction<Any> {
    private val context: Context = application

    override fun invoke() {
        KvStore.putValue(
            context,
            owner.eventRecordKey,
            StringAppendUtils.appendString(StringBuilder(KvStore.getStringValue(owner.eventRecordKey, context) ?: ""),
                text, '-')
        )

        if (AccLogManager.getInstance() == null) {
            AccLogManager.setInstance(AccLogManager())
        }
        AccLogManager.getInstance()
            .writeLog(
                "=======>Last VpnEventStr:${owner.getStoredUuid(context)}",
                false
            )
    }
}
