package utils

import android.text.InputFilter
import android.text.Spanned

/**
 * 只允许输入字母、数字和减号（去掉空白与其它符号）
 */
class TextInputFilter : InputFilter {
    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        source ?: return null
        val sb = StringBuilder()
        var changed = false
        for (i in start until end) {
            val c = source[i]
            if (c.isLetterOrDigit() && c.code < 128 || c == '-') sb.append(c) else changed = true
        }
        return if (changed) sb.toString() else null
    }
}
