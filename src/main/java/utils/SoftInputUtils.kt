package utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager

/**
 * 软键盘显示、隐藏与状态监听
 */
object SoftInputUtils {

    /** 软键盘高度超过此值（px）视为显示中 */
    private const val VISIBLE_THRESHOLD = 200

    private fun imm(context: Context): InputMethodManager? =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

    @JvmStatic
    fun hideKeyboard(view: View?) {
        view ?: return
        imm(view.context)?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun hideSoftInput(view: View?) = hideKeyboard(view)

    fun closeSoftInput(view: View?) {
        hideKeyboard(view)
        view?.clearFocus()
    }

    /** 延时 delayMills 毫秒后让输入框获得焦点并弹出软键盘 */
    fun showSoftInput(view: View?, delayMills: Long = 0L) {
        view ?: return
        view.postDelayed({
            view.isFocusable = true
            view.isFocusableInTouchMode = true
            view.requestFocus()
            imm(view.context)?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }, delayMills)
    }

    fun setSoftInputVisible(view: View?, visible: Boolean) {
        if (visible) showSoftInput(view) else closeSoftInput(view)
    }

    fun isSoftInputVisible(context: Context?): Boolean {
        val activity = findActivity(context) ?: return false
        return softInputHeight(activity) > VISIBLE_THRESHOLD
    }

    /**
     * 监听软键盘显示/隐藏：回调（是否显示, 软键盘高度）
     */
    fun registerSoftInputChangedListener(activity: Activity?, listener: (isShowing: Boolean, heightDiff: Int) -> Boolean) {
        activity ?: return
        val decor = activity.window?.decorView ?: return
        var lastShowing: Boolean? = null
        decor.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val height = softInputHeight(activity)
                val showing = height > VISIBLE_THRESHOLD
                if (showing != lastShowing) {
                    lastShowing = showing
                    listener(showing, height)
                }
            }
        })
    }

    private fun softInputHeight(activity: Activity): Int {
        val decor = activity.window?.decorView ?: return 0
        val rect = Rect()
        decor.getWindowVisibleDisplayFrame(rect)
        return decor.rootView.height - rect.bottom
    }

    private fun findActivity(context: Context?): Activity? {
        var cur = context
        var depth = 0
        while (cur != null && depth < 10) {
            if (cur is Activity) return cur
            cur = (cur as? ContextWrapper)?.baseContext
            depth++
        }
        return null
    }
}
