/*
 * A horizontally scrolling tab strip: each TabModel in mDataList is inflated into a view inside
 * mTabContainer, and a gradient bar is drawn under the selected tab. A tap on a tab or a call to
 * selectTab moves mCurrentTab and previousTab, restyles every tab, then posts
 * updateIndicatorPosition. That method animates indicatorRect from the old tab's bounds to the new
 * one's, and onDraw paints the bar from indicatorRect. The scroll listener records the scroll
 * offset and, once scrolling settles, snaps a partly hidden leading tab to its left edge.
 * setTabData must run before any selection, because every other method indexes the container's
 * children by tab position.
 */
package widget

import android.animation.Animator
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.LinearLayout
import android.widget.TextView

import com.qeeyou.apps.android.onlinetreasure.R

import utils.AppUtils

/**
 * 可横向滚动的标签栏，选中标签下方的指示器以动画移动
 */
class IndicatorStickyScrollView : ObservableScrollView, ValueAnimator.AnimatorUpdateListener,
    Animator.AnimatorListener {

    val mDataList = ArrayList<TabModel>(0)
    var mCurrentTab = 0
    var mOnclickListener: (TabModel, Int, Boolean) -> Unit = { _, _, _ -> }
    /**
     * currentPoint and lastPoint are the same objects on every run: updateIndicatorPosition
     * rewrites them in place and then hands them back to the animator.
     */
    private val currentPoint = IndicatorPoint()
    private val lastPoint = IndicatorPoint()
    /**
     * Holds left and right in tab-container coordinates; only the horizontal span is used, because
     * onDraw computes the vertical bounds itself.
     */
    private val indicatorRect = Rect()
    private val indicatorAnimator: ValueAnimator
    /**
     * Makes the first onDraw that finds tabs compute indicatorRect from the laid-out tab, since
     * before that there is no animation to set it; setTabData sets it again.
     */
    private var firstDraw = true
    var mIndicatorDrawable: Drawable =
        GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(Color.parseColor("#FF51E098"), Color.parseColor("#FF00B374"))
        )
    var normalTxtColor = Color.parseColor("#BFC5D1")
    var focusTxtColor = Color.parseColor("#29CA87")
    var normalTxtSize = 14f
    var focusTxtSize = 18f
    private var previousTab = 0

    //指示器的margin
    var indicatorMargin = 0

    //指示器的高度
    private val indicatorHeight: Int

    //指示器的距离底部的距离
    var indicatorPadding = 0
    /**
     * The last horizontal scroll position reported by the listener, which the snap logic and
     * isCurrentTabVisible read.
     */
    private var scrollOffset = 0
    private var scrollToEnd: Boolean = false
    private val mTabContainer: LinearLayout

    constructor(context: Context) : super(context) {
        indicatorMargin = AppUtils.dpToPx(9f, context)
        indicatorPadding = AppUtils.dpToPx(4f, context)
        mTabContainer = LinearLayout(context)

        addView(mTabContainer)
        indicatorAnimator = ValueAnimator.ofObject(PointEvaluator(), lastPoint, currentPoint)
        indicatorAnimator.addListener(this)
        indicatorAnimator.addUpdateListener(this)
        isHorizontalScrollBarEnabled = false
        setWillNotDraw(false)
        // Only the last reported offset and the end-of-scroll flag are kept; snapping waits until
        // the state callback reports 0.
        setOnScrollListener(object : OnScrollListener {
            override fun onScrollChanged(
                scrollView: ObservableScrollView?,
                isTouchScroll: Boolean,
                l: Int,
                t: Int,
                oldl: Int,
                oldt: Int,
                scrollToEnd: Boolean
            ) {
                scrollOffset = l
                this@IndicatorStickyScrollView.scrollToEnd = scrollToEnd
            }

            override fun onScrollStateChanged(scrollView: ObservableScrollView?, scrollState: Int) {
                if (scrollState == 0) {

                    val lastIndex = (mDataList.size - 1)
                    // Looks for the tab whose span strictly contains the left edge of the
                    // viewport, checking each tab before the last one, and scrolls it flush left.
                    // For example, at offset 130 over a tab spanning 100..180 the strip scrolls to
                    // 100. It does nothing when the strip was scrolled to its end.
                    for (i in 0 until lastIndex) {
                        val childAt = mTabContainer.getChildAt(i)
                        if (scrollOffset > childAt.left && scrollOffset < childAt.right && !scrollToEnd) {
                            smoothScrollTo(childAt.left, 0)
                            break
                        }
                    }
                }
            }

        })


        indicatorHeight = AppUtils.dpToPx(3f, context)
    }

    /**
     * Sets colour and size on every tab's title. Both branches use the same typeface, so only
     * colour and sp size tell the selected tab apart.
     */
    private fun updateTabStyles(index: Int) {
        mDataList.forEachIndexed { i, data ->
            val tabView = mTabContainer.getChildAt(i)
            val isSelected = (i == index)
            val tab = tabView.findViewById<TextView>(R.id.tv_tab_title)
            if (isSelected) {
                tab.setTextColor(focusTxtColor)
                tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, focusTxtSize)
                tab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            } else {
                tab.setTextColor(normalTxtColor)
                tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, normalTxtSize)
                tab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            }
        }
    }

    private fun bindTabView(
        index: Int,
        tabView: View
    ) {
        tabView.findViewById<TextView>(R.id.tv_tab_title).text = mDataList[index].title
        // The listener reads its position from the tag set in rebuildTabs, not from this method's
        // parameter.
        tabView.setOnClickListener { v ->
            val index = v.tag as Int
            if (mCurrentTab != index) {
                previousTab = mCurrentTab
                mCurrentTab = index
                updateTabStyles(index)
                //指示器滚动
                mTabContainer.post {
                    updateIndicatorPosition()
                }
                // Scrolls only when the current tab is the one cut off by the viewport's right
                // edge.
                if (isCurrentTabVisible()) {
                    smoothScrollTo(mTabContainer.getChildAt(mCurrentTab).left, 0)
                }

            }
            // Called on every tap, including a tap on the tab already selected, with true as the
            // third argument; selectTab passes false.
            mOnclickListener.invoke(mDataList[index], index, true)
        }
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        mTabContainer.addView(tabView, index, layoutParams)

    }

    /**
     * Centres a bar 2 * indicatorMargin wide on the current tab. For example, with a tab spanning
     * 100..180 and a margin of 27px, the half width is 40, so the bar spans 113..167.
     */
    private fun syncIndicatorRect() {
        val currentTabView = mTabContainer.getChildAt(mCurrentTab)
        val halfWidth =
            (currentTabView.right.toFloat() - currentTabView.left.toFloat()) / 2f
        indicatorRect.left = (currentTabView.left.toFloat() + halfWidth - indicatorMargin).toInt()
        indicatorRect.right =
            (currentTabView.right.toFloat() - halfWidth + indicatorMargin.toFloat()).toInt()
        invalidate()
    }

    /**
     * Animates from previousTab's bounds to mCurrentTab's bounds. If both tabs have the same
     * bounds, it redraws without starting the animator.
     */
    private fun updateIndicatorPosition() {
        currentPoint.left = mTabContainer.getChildAt(mCurrentTab).left.toFloat()
        currentPoint.right = mTabContainer.getChildAt(mCurrentTab).right.toFloat()
        lastPoint.left = mTabContainer.getChildAt(previousTab).left.toFloat()
        lastPoint.right = mTabContainer.getChildAt(previousTab).right.toFloat()
        if (lastPoint.left == currentPoint.left && lastPoint.right == currentPoint.right) {
            invalidate()
            return
        }
        indicatorAnimator.setObjectValues(lastPoint, currentPoint)
        // The overshoot makes fractions above 1 reach onAnimationUpdate, so the bar briefly passes
        // the target before settling.
        indicatorAnimator.interpolator = OvershootInterpolator(1.5f)
        indicatorAnimator.duration = 500
        indicatorAnimator.start()
    }

    override fun onAnimationCancel(animator: Animator) {

    }

    override fun onAnimationEnd(animator: Animator) {
        // Snaps indicatorRect to the current tab's final layout after the overshoot.
        syncIndicatorRect()
    }

    override fun onAnimationRepeat(animator: Animator) {

    }

    override fun onAnimationStart(animator: Animator) {

    }

    /**
     * Applies the same centring as syncIndicatorRect to the interpolated span.
     */
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val point = valueAnimator.animatedValue as IndicatorPoint
        val currentTabWidth = point.right - point.left
        indicatorRect.left = (currentTabWidth / 2f + point.left - indicatorMargin).toInt()
        indicatorRect.right =
            (point.right - (point.right - point.left) / 2f + indicatorMargin).toInt()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (firstDraw && mTabContainer.childCount > 0) {
            firstDraw = false
            syncIndicatorRect()
        }

        // Offsets by paddingLeft because indicatorRect is in container coordinates. The bar is
        // indicatorHeight tall and sits indicatorPadding above the view's bottom.
        mIndicatorDrawable.setBounds(
            paddingLeft + indicatorRect.left,
            height - indicatorHeight - indicatorPadding,
            paddingLeft + indicatorRect.right,
            height - indicatorPadding
        )
        mIndicatorDrawable.draw(canvas)
    }

    /**
     * True only when the right edge of the viewport (scroll offset plus width) falls strictly
     * inside the current tab. For example, at offset 0 and width 400, a tab spanning 350..450
     * qualifies. The loop checks each tab before the last.
     */
    fun isCurrentTabVisible(): Boolean {
        val scrollEndPosition = (scrollOffset + width)
        val lastIndex = mDataList.size - 1
        repeat(lastIndex) {
            val tab = mTabContainer.getChildAt(it)
            val isOnTheScreen = (scrollEndPosition > tab.left && scrollEndPosition < tab.right)
            if (isOnTheScreen && mCurrentTab == it) {
                return true
            }
        }
        return false
    }

    inner class IndicatorPoint {
        var left: Float = 0f
        var right: Float = 0f
    }

    /**
     * Interpolates both edges linearly and returns a new point on each call. For example, at
     * fraction 0.5 from 0..80 to 100..180 it gives 50..130.
     */
    inner class PointEvaluator : TypeEvaluator<IndicatorPoint> {
        override fun evaluate(
            fraction: Float,
            startValue: IndicatorPoint,
            endValue: IndicatorPoint
        ): IndicatorPoint {
            val left: Float = startValue.left + fraction * (endValue.left - startValue.left)
            val right: Float = startValue.right + fraction * (endValue.right - startValue.right)
            val point = IndicatorPoint()
            point.left = left
            point.right = right
            return point
        }
    }

    /**
     * Resets the selection to the first tab and rebuilds every view; with isNeedAddAll, one extra
     * tab with a fixed title is appended after the given data.
     */
    fun setTabData(data: List<TabModel>, isNeedAddAll: Boolean = true) {
        mDataList.clear()
        mDataList.addAll(data)
        if (isNeedAddAll) {
            mDataList.add(TabModel("全部"))
        }
        mCurrentTab = 0
        previousTab = 0
        firstDraw = true
        rebuildTabs()
        updateTabStyles(0)
    }

    /**
     * The tag records each view's position, which its click listener reads back.
     */
    fun rebuildTabs() {
        mTabContainer.removeAllViews()
        mDataList.forEachIndexed { index, data ->
            val view = View.inflate(context, R.layout.item_sticky_tab, null)
            view.tag = index
            bindTabView(index, view)
        }
    }

    /**
     * Returns early if position is already selected. Otherwise, once the posted layout pass has
     * run, it always scrolls the chosen tab flush left, unlike the tap path.
     */
    fun selectTab(position: Int, isTriggerCall: Boolean? = false) {
        val lastTab = mCurrentTab
        if (lastTab == position) return
        previousTab = lastTab
        mCurrentTab = position
        updateTabStyles(position)
        //指示器滚动
        mTabContainer.post {
            updateIndicatorPosition()
            smoothScrollTo(mTabContainer.getChildAt(mCurrentTab).left, 0)
        }
        if (isTriggerCall!!) {
            mOnclickListener.invoke(mDataList[position], position, false)
        }

    }

    /**
     * Equality is by title alone.
     */
    class TabModel(val title: String) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as TabModel
            if (title != other.title) return false
            return true
        }
    }
}
