/*
 * A RelativeLayout that inflates the no-data footer layout into itself when it is built and keeps
 * a reference to its message TextView. Callers can then replace that text with setMessage.
 */
package widget

import android.app.Activity
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.qeeyou.apps.android.onlinetreasure.R

/**
 * 无数据布局
 */
class FooterViewNoData @JvmOverloads constructor(context: Activity,
                                                 attrs: AttributeSet? = null,
                                                 defStyleAttr: Int = 0)
	: RelativeLayout(context, attrs, defStyleAttr) {
	private var messageView: TextView? = null

	private fun setupView(context: Activity) {
		val rootView = View.inflate(context,
			R.layout.view_footer_no_data,
			this)
		// If the layout has no msgStrT view, messageView stays null and setMessage does nothing.
		messageView = rootView.findViewById(R.id.msgStrT)
	}

	fun setMessage(msgStr: String) {
		messageView?.let {
			it.text = msgStr
		}
	}

	/**
	 * Property initializers and init blocks run in the order they are written. messageView must
	 * stay declared above this block, or its null initializer would overwrite the view set here.
	 */
	init {
		setupView(context)
	}
}
