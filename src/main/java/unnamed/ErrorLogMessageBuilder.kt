/*
 * Builds prefix, code, separator and message into one string, and a null message is appended as
 * the text "null".
 */
package unnamed

import com.jy.acc.sdk.utils.AccLogManager

object ErrorLogMessageBuilder {
    @JvmStatic
    fun formatLog(
        logManager: AccLogManager,
        prefix: String,
        code: Int,
        separator: Char,
        message: String?
    ): String {
        val builder = StringBuilder()
        builder.append(prefix)
        builder.append(code)
        builder.append(separator)
        builder.append(message)
        return builder.toString()
    }
}
