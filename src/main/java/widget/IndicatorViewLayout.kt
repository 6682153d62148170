/*
 * Draws a row of mTabCount dot views with the one at mSelectedIndex widened into a bar, starting
 * with five dots and the first selected. Both setDots and setSelectedIndex store their values and
 * rebuild every child from scratch through showDotsLayout.
 */
package widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout

import com.cy.necessaryview.shapeview.RecShapeLinearLayout

import utils.AppUtils
import utils.ShapeDrawableHelper

class IndicatorViewLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private lateinit var mContext: Context
    private var mSelectedIndex = 0
    private var mTabCount = 5

    init {
        initWithContext(context)
    }

    private fun initWithContext(context: Context) {
        this.mContext = context

        showDotsLayout()
    }

    /**
     * Removes all children first, so repeated calls never stack dots. The selected dot is 24x6dp
     * with one stroke colour; the others are 6x6dp with another.
     */
    private fun showDotsLayout() {
        removeAllViews()

        for (k in 0 until mTabCount) {
            val view = RecShapeLinearLayout(mContext)
            if (mSelectedIndex == k) {
                this@IndicatorViewLayout.addView(view, AppUtils.dpToPx(24f, mContext), AppUtils.dpToPx(6f, mContext))
                ShapeDrawableHelper.applyShapeBackground(context, view, strokeColor = Color.parseColor("#FF0089FF"), radius = 3f)
            } else {
                this@IndicatorViewLayout.addView(view, AppUtils.dpToPx(6f, mContext), AppUtils.dpToPx(6f, mContext))

                ShapeDrawableHelper.applyShapeBackground(context, view, strokeColor = Color.parseColor("#FFCCCCCC"), radius = 3f)
            }

            // Every dot after the first also goes through AppUtils.applyRadius with 4f.
            if (k > 0) {
                AppUtils.applyRadius(mContext, view, 4f)
            }
        }
    }

    /**
     * selectNum defaults to 0, so calling this with only a count selects the first dot.
     */
    fun setDots(num: Int, selectNum: Int = 0) {
        this.mTabCount = num
        this.mSelectedIndex = selectNum

        showDotsLayout()
    }

    fun setSelectedIndex(selectNum: Int) {
        this.mSelectedIndex = selectNum

        showDotsLayout()
    }
}
