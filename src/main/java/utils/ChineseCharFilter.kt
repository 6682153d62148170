/*
 * Input filter that drops any inserted text holding a character from U+4E00 to U+9FA5 by returning
 * an empty replacement, and accepts all other input unchanged.
 */
package utils

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

class ChineseCharFilter : InputFilter {

    override fun filter(
        source: CharSequence?, start: Int, end: Int,
        dest: Spanned?, dstart: Int, dend: Int
    ): CharSequence? {
        if ((source != null) && (source.isNotEmpty())) {
            if (containsChinese(source?.toString())) {
                // 出现汉字时，返回空字符串
                return ""
            }
            if (source?.toString() == " "){
                return " "
            }
        }
        return null
    }

    fun containsChinese(str: String?): Boolean {
        if (str == null || str.isBlank()) {
            return false
        }
        // find() succeeds if any single character falls in the range, so "ab中" gives true and
        // "abc" gives false.
        return Pattern.compile("[\u4e00-\u9fa5]").matcher(str).find()
    }
}
