/*
 * Builds custom-layout toasts. Each show method inflates its own layout, fills in the message
 * text, wraps the view in a new Toast centred vertically and shows it. The last Toast built is
 * stored in the toast field; each call replaces it, and nothing here cancels it. Any exception
 * during inflation or display is printed and swallowed, so a failed toast simply does not appear.
 * getInstance returns a new helper on every call, so the field belongs to one instance and is not
 * shared between callers.
 */
package widget

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import com.qeeyou.apps.android.onlinetreasure.R
import kotlin.jvm.JvmStatic

/**
 * 提示框
 */
class ToastHelper {
    /**
     * Holds only the most recent toast built by this instance. Every show method overwrites it
     * before calling show.
     */
    private var toast: Toast? = null

    /**
     * Chooses the icon in showIconToast. NONE hides the icon view instead of setting an image.
     */
    enum class IconType { NONE, SUCCESS, FAIL, WARNING }

    /**
     * A null or blank msg shows nothing. duration goes straight to Toast.setDuration.
     */
    fun showIconToast(context: Context, msg: String?, type: IconType, duration: Int) {
        if (msg.isNullOrBlank()) return
        try {
            val inflate = LayoutInflater.from(context).inflate(R.layout.toast_icon_remind, null)
            inflate.findViewById<TextView>(R.id.text_msg).text = msg
            val imageIcon = inflate.findViewById<ImageView>(R.id.imageIcon)
            when (type) {
                IconType.FAIL -> imageIcon.setImageResource(R.drawable.toast_error)
                IconType.SUCCESS -> imageIcon.setImageResource(R.drawable.toast_success)
                IconType.WARNING -> imageIcon.setImageResource(R.drawable.toast_attention)
                IconType.NONE -> imageIcon.isVisible = false
            }
            toast = Toast(context).apply {
                setGravity(Gravity.CENTER_VERTICAL, 0, 0)
                setDuration(duration)
                setView(inflate)
            }
            // The field was assigned on the line just above, so the non-null assertion holds here,
            // as it does in the other show methods.
            toast!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showBlackRecoverToast(context: Context, msg: String, duration: Int) {
        // msg is non-null in this signature, so only blank text is rejected.
        if (msg.isBlank()) return
        try {
            val inflate = LayoutInflater.from(context).inflate(R.layout.toast_black_recover, null)
            inflate.findViewById<TextView>(R.id.msgT).text = msg
            toast = Toast(context).apply {
                setGravity(Gravity.CENTER_VERTICAL, 0, 0)
                setDuration(duration)
                setView(inflate)
            }
            toast!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showShadeToast(context: Context, msg: String, duration: Int) {
        if (msg.isBlank()) return
        try {
            val inflate = LayoutInflater.from(context).inflate(R.layout.toast_shade, null)
            inflate.findViewById<TextView>(R.id.msgT).text = msg
            toast = Toast(context).apply {
                setGravity(Gravity.CENTER_VERTICAL, 0, 0)
                setDuration(duration)
                setView(inflate)
            }
            toast!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** The same as showToast. */
    fun show(context: Context, msg: String?, type: Int) = showToast(context, msg, type)

    /** showToast shown for the long duration, whatever type says. */
    fun showLong(context: Context, msg: String?, type: Int) = showToast(context, msg, Toast.LENGTH_LONG)

    /**
     * Despite its name, type is passed straight to Toast.setDuration as the duration; it does not
     * choose a style.
     */
    fun showToast(context: Context, msg: String?, type: Int) {
        if (msg.isNullOrBlank()) return
        try {
            val inflate = LayoutInflater.from(context).inflate(R.layout.toast, null)
            inflate.findViewById<TextView>(R.id.text_msg).text = msg
            toast = Toast(context).apply {
                setGravity(Gravity.CENTER_VERTICAL, 0, 0)
                setDuration(type)
                setView(inflate)
            }
            toast!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Takes no message, so the no-network layout appears with whatever text the layout itself
     * holds.
     */
    fun showNoNetworkToast(context: Context, type: Int) {
        try {
            val inflate = LayoutInflater.from(context).inflate(R.layout.toast_not_network, null)
            toast = Toast(context).apply {
                setGravity(Gravity.CENTER_VERTICAL, 0, 0)
                setDuration(type)
                setView(inflate)
            }
            toast!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Uses the same layout as showNoNetworkToast but replaces its text_msg with msg.
     */
    fun showNetworkErrorToast(context: Context, msg: String?, type: Int) {
        if (msg.isNullOrBlank()) return
        try {
            val inflate = LayoutInflater.from(context).inflate(R.layout.toast_not_network, null)
            inflate.findViewById<TextView>(R.id.text_msg).text = msg
            toast = Toast(context).apply {
                setGravity(Gravity.CENTER_VERTICAL, 0, 0)
                setDuration(type)
                setView(inflate)
            }
            toast!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showBigSuccessToast(context: Context, msg: String?, type: Int) {
        if (msg.isNullOrBlank()) return
        try {
            val inflate = LayoutInflater.from(context).inflate(R.layout.big_toast_success, null)
            inflate.findViewById<TextView>(R.id.text_msg).text = msg
            toast = Toast(context).apply {
                setGravity(Gravity.CENTER_VERTICAL, 0, 0)
                setDuration(type)
                setView(inflate)
            }
            toast!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unlike showBigSuccessToast, this method has no blank check. A null or empty msg still shows
     * the toast, with empty text.
     */
    fun showBigFailToast(context: Context, msg: String?, type: Int) {
        try {
            val inflate = LayoutInflater.from(context).inflate(R.layout.big_toast_fail, null)
            inflate.findViewById<TextView>(R.id.text_msg).text = msg
            toast = Toast(context).apply {
                setGravity(Gravity.CENTER_VERTICAL, 0, 0)
                setDuration(type)
                setView(inflate)
            }
            toast!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        const val TOAST_TYPE_TWO = 2

        const val TOAST_TYPE_ONE = 1

        /**
         * Returns a fresh instance on every call rather than a shared one, so the toast field is
         * never shared between callers.
         */
        @JvmStatic
        fun getInstance() = ToastHelper()
    }
}
