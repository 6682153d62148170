package utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * 时间格式化与时间差计算
 */
object TimeUtils {

    private const val DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss"

    private fun formatter(pattern: String) = SimpleDateFormat(pattern, Locale.getDefault())

    /** 毫秒时间转为指定格式的日期字符串 */
    fun millisToDate(millis: Long, pattern: String): String = formatter(pattern).format(Date(millis))

    fun format(millis: Long, pattern: String): String = millisToDate(millis, pattern)

    /** 当前时间（按服务器校准后的时间） */
    fun formatCurrentTime(pattern: String): String = millisToDate(CommonUtils.getServerTime(), pattern)

    /** 当前时间，格式 yyyy-MM-dd HH:mm:ss（按服务器校准后的时间） */
    fun getSystemCurDateTime(): String = formatCurrentTime(DEFAULT_PATTERN)

    /** 两个日期相差的天数（不足一天不计） */
    fun daysBetween(start: Date, end: Date): Long = TimeUnit.MILLISECONDS.toDays(end.time - start.time)

    /**
     * time1 − time2 的时间差，拆为 [天, 时, 分, 秒]（time1 较早时各项为负）；解析失败返回 null
     */
    fun getDiffDate(pattern: String, time1: String?, time2: String?): LongArray? {
        if (time1.isNullOrBlank() || time2.isNullOrBlank()) return null
        return try {
            val fmt = formatter(pattern)
            val t1 = fmt.parse(time1)?.time ?: return null
            val t2 = fmt.parse(time2)?.time ?: return null
            splitDiff(t1 - t2)
        } catch (e: ParseException) {
            null
        }
    }

    /** endTime − startTime 的时间差，拆为 [天, 时, 分, 秒] */
    fun timeDiffParts(pattern: String, endTime: String?, startTime: String?): Array<Long>? =
        getDiffDate(pattern, endTime, startTime)?.toTypedArray()

    private fun splitDiff(diffMillis: Long): LongArray {
        val totalSeconds = diffMillis / 1000
        val days = totalSeconds / 86400
        val hours = totalSeconds % 86400 / 3600
        val minutes = totalSeconds % 3600 / 60
        val seconds = totalSeconds % 60
        return longArrayOf(days, hours, minutes, seconds)
    }

    /** 经过的时长（秒）转为“X秒/X分钟/X小时/X天” */
    fun formatElapsed(seconds: Long): String = when {
        seconds < 60 -> "${maxOf(seconds, 0)}秒"
        seconds < 3600 -> "${seconds / 60}分钟"
        seconds < 86400 -> "${seconds / 3600}小时"
        else -> "${seconds / 86400}天"
    }

    /** 时长（秒）转为“X小时X分钟”（不足一分钟为“X秒”） */
    fun formatDuration(seconds: Long): String {
        val h = seconds / 3600
        val m = seconds % 3600 / 60
        return when {
            h > 0 -> "${h}小时${m}分钟"
            m > 0 -> "${m}分钟"
            else -> "${maxOf(seconds, 0)}秒"
        }
    }
}
