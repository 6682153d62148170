/*
 * Hosts one IndicatorStickyScrollView as its only child and forwards tab data, selection, text
 * colors and sizes, indicator styling and the click callback to it. The getters read its current
 * index, current tab and tab list back.
 */
package widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.LinearLayout
import utils.AppUtils

class StickyTabLayout : LinearLayout {
    private val tabScrollView: IndicatorStickyScrollView

    /**
     * Only the constructor that takes an AttributeSet exists, so one is needed to create this
     * layout.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        tabScrollView = IndicatorStickyScrollView(context)
        this.addView(tabScrollView)
        // Clears the will-not-draw flag so this layout's own drawing runs.
        this.setWillNotDraw(false)
    }

    fun resetTabs() {
        tabScrollView.setTabData(emptyList())
    }

    fun selectTab(position: Int, isTriggerCall: Boolean? = false) {
        tabScrollView.selectTab(position, isTriggerCall)
    }

    val currentTab: IndicatorStickyScrollView.TabModel
        get() {
            // Indexes mDataList with mCurrentTab, so the lookup fails when that index is not
            // valid, for example while the list is empty.
            return tabScrollView.mDataList[tabScrollView.mCurrentTab]
        }

    val currentTabIndex: Int
        get() {
            return tabScrollView.mCurrentTab
        }

    val data: ArrayList<IndicatorStickyScrollView.TabModel>
        get() {
            return tabScrollView.mDataList
        }

    fun setTabData(data: List<IndicatorStickyScrollView.TabModel>, isNeedAddAll: Boolean = true) {
        tabScrollView.setTabData(data, isNeedAddAll)
    }

    fun setTabTextColors(normalColor: Int, focusColor: Int) {
        tabScrollView.normalTxtColor = normalColor
        tabScrollView.focusTxtColor = focusColor
    }

    fun setTabTextSizes(normalSize: Float, focusSize: Float) {
        tabScrollView.normalTxtSize = normalSize
        tabScrollView.focusTxtSize = focusSize
    }

    fun setIndicatorDrawable(drawable: Drawable) {
        tabScrollView.mIndicatorDrawable = drawable
    }

    fun setIndicatorMarginDp(marginDp: Float) {
        // Margin and padding are given in dp and converted with AppUtils.dpToPx before they are
        // stored.
        tabScrollView.indicatorMargin = AppUtils.dpToPx(marginDp, context)
    }

    fun setIndicatorPaddingDp(paddingDp: Float) {
        tabScrollView.indicatorPadding = AppUtils.dpToPx(paddingDp, context)
    }

    fun setOnItemClickListener(listener: (tab: IndicatorStickyScrollView.TabModel, tabIndex: Int, isChangeTab: Boolean) -> Unit) {
        // Assigning the listener replaces any earlier callback.
        tabScrollView.mOnclickListener = listener
    }
}
