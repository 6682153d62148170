package utils

import java.nio.charset.Charset

/**
 * 昵称长度、非法字符与拼音首字母
 */
object NickNameUtils {

    /** GB2312 一级汉字各拼音首字母的起始区位码（A..Z，无 I、U、V） */
    private val letterStartCodes = intArrayOf(
        1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212, 3472, 3635,
        3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590
    )
    private val letters = charArrayOf(
        'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M', 'N',
        'O', 'P', 'Q', 'R', 'S', 'T', 'W', 'X', 'Y', 'Z'
    )

    /** 字符长度：中文等非 ASCII 字符计 2，其余计 1 */
    fun getCharLength(text: String?): Int = text?.sumOf { if (it.code < 128) 1L else 2L }?.toInt() ?: 0

    /** 昵称长度（同 [getCharLength]） */
    fun nickNameLength(text: String?): Int = getCharLength(text)

    /** 是否含有昵称不允许的字符（仅允许中文、字母、数字、下划线和减号） */
    fun hasInvalidChars(text: String?): Boolean {
        text ?: return false
        return !Regex("^[\\u4e00-\\u9fa5A-Za-z0-9_\\-]*$").matches(text)
    }

    /** 首字母（大写）：字母取本身，汉字取拼音首字母，其它为 "#" */
    fun getFirstLetter(text: String?): String {
        val first = text?.trim()?.firstOrNull() ?: return "#"
        return letterOf(first)?.toString() ?: "#"
    }

    /** 拼音首字母（大写，取不到时为 "#"） */
    fun getPinYinFirstLetter(text: String?): String = getFirstLetter(text)

    private fun letterOf(c: Char): Char? {
        if (c in 'a'..'z' || c in 'A'..'Z') return c.uppercaseChar()
        if (c.code < 128) return null
        val bytes = try {
            c.toString().toByteArray(Charset.forName("GB2312"))
        } catch (e: Exception) {
            return null
        }
        if (bytes.size < 2) return null
        val code = ((bytes[0].toInt() and 0xFF) - 160) * 100 + ((bytes[1].toInt() and 0xFF) - 160)
        if (code < letterStartCodes[0] || code >= letterStartCodes.last()) return null
        for (i in letters.indices.reversed()) {
            if (code >= letterStartCodes[i]) return letters[i]
        }
        return null
    }
}
