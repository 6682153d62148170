/*
 * Handler on the given looper that, for any message, passes the logger's frontBackDuration to the
 * scheduler's notifyTimingResult; the message content is ignored.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.jy.acc.sdk.utils.AccLogManager

internal class ReportHandler(
    private val reporter: AccTaskScheduler,
    private val logger: AccLogManager,
    looper: Looper
) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        reporter.notifyTimingResult(logger.frontBackDuration)
    }
}
