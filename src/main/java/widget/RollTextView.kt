/*
 * Makes a text view that always reports itself as focused, so that marquee scrolling, which is set
 * up elsewhere, runs for text too long to fit.
 */
package widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * TextView跑马灯 若文字内容太多则显示不全的时候 滚动着显示
 */
class RollTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    // 必须要重写这个方法返回true,不然不会滚动
    override fun isFocused(): Boolean {
        return true
    }


}
