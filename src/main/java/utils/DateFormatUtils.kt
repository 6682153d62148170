package utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Dates as text.
 */
object DateFormatUtils {
    /** Today's date (the phone's clock) in the given pattern, e.g. "yyyy-MM-dd". */
    @JvmStatic
    fun getNowDate(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date())
}
