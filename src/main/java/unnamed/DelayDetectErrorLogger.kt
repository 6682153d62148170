/*
 * Error callback that writes the error code, message and original message to the shared log,
 * creating the log manager first if none exists.
 */
package unnamed

import com.jy.acc.sdk.utils.AccLogManager

internal val DelayDetectErrorLogger: (Int?, String?, String?) -> Unit = { errCode, errMsg, errOriginMsg ->
    if (AccLogManager.instance == null) {
        AccLogManager.instance = AccLogManager()
    }
    AccLogManager.instance!!.writeLog(
        "handleDelayDetectParamAssembleSet==>errCode:$errCode-->errMsg:$errMsg-->errOriginMsg:$errOriginMsg",
        false
    )
}
