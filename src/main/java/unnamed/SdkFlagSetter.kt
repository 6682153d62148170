/*
 * Writes the given flag and boolean to the shared AccLogger instance.
 */
package unnamed

import com.jy.acc.sdk.utils.AccLogger

internal object SdkFlagSetter : Function2<String, Boolean, Unit> {

    override fun invoke(flag: String, beforeTakeOff: Boolean) {
        AccLogger.instance!!.writeLog(flag, beforeTakeOff)
    }
}
