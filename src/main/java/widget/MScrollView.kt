/*
 * A ScrollView that can be limited in height by a styleable dimension and that reports each
 * vertical scroll offset to one optional listener.
 */
package widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

import com.qeeyou.apps.android.onlinetreasure.R

class MScrollView(context: Context?, attrs: AttributeSet?) : ScrollView(context, attrs) {

	private var minHeight = 0

	private var scrollListener: OnScrollListener? = null

	init {
		val attrArray = context?.obtainStyledAttributes(attrs, R.styleable.MScrollView)
		// Index 0 of the MScrollView styleable array is read, with 0 as the default. WRAP_CONTENT
		// and MATCH_PARENT come back negative, so they fail the check in onMeasure.
		minHeight = attrArray?.getLayoutDimension(0, minHeight) ?: 0
		attrArray?.recycle()
	}

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		var height = heightMeasureSpec
		// Cap the height at the configured dimension
		if (minHeight > 0) {
			// For example, with 200px the view measures at most 200px tall, and a smaller parent
			// spec is ignored.
			height = MeasureSpec.makeMeasureSpec(minHeight, MeasureSpec.AT_MOST)
		}
		super.onMeasure(widthMeasureSpec, height)
	}

	interface OnScrollListener {
		fun onScroll(scrollY: Int)
	}

	override fun onScrollChanged(l: Int, top: Int, oldl: Int, oldt: Int) {
		super.onScrollChanged(l, top, oldl, oldt)
		// Only the new vertical offset is passed on. A later setOnScrollListener call replaces the
		// earlier listener.
		scrollListener?.onScroll(top)
	}

	fun setOnScrollListener(listener: OnScrollListener) {
		this.scrollListener = listener
	}

}
