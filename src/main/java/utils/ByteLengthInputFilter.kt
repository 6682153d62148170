/*
 * Rejects an edit whenever the text it would leave behind measures more than maxByteLength by
 * getByteLength.
 */
package utils

import android.text.InputFilter
import android.text.Spanned

/**
 * 控制输入框中可输入的字节长度
 */
class ByteLengthInputFilter(private val maxByteLength: Int) : InputFilter {

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Rebuilds the result: dest before the edit, the inserted source range, then dest after
        // the replaced range.
        val newStr = StringBuilder()
            .append(dest?.subSequence(0, dstart) ?: "")
            .append(source?.subSequence(start, end) ?: "")
            .append(dest?.subSequence(dend, dest.length) ?: "")
            .toString()
        // An empty result, such as deleting everything, is always allowed.
        if (newStr.isEmpty()) {
            return null
        }
        // Checks the text the edit would produce.
        val byteLength = newStr.getByteLength()
        // Returning "" drops the whole insertion rather than truncating it; null accepts the edit
        // unchanged.
        return if (byteLength > maxByteLength) "" else null
    }

}
