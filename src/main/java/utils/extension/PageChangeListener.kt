/*
 * Adapts three lambdas to ViewPager.OnPageChangeListener and forwards each event's arguments
 * unchanged; setPageChangeListeners builds it, using no-op objects for omitted callbacks.
 */
package utils.extension

import androidx.viewpager.widget.ViewPager

/**
 * The constructor takes scrolled, selected, state, an order unlike setPageChangeListeners.
 */
class PageChangeListener(
    private val onScrolled: (Int, Float, Int) -> Unit,
    private val onSelected: (Int) -> Unit,
    private val onScrollStateChanged: (Int) -> Unit
) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) = onScrollStateChanged(state)

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) =
        onScrolled(position, positionOffset, positionOffsetPixels)

    override fun onPageSelected(position: Int) = onSelected(position)
}
