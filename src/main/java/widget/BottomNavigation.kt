/*
 * Builds a bottom tab bar from TitleBarItem entries, keeps the highlighted tab in step with an
 * optional ViewPager, and reports selections to a listener. The order in which addItem is called
 * becomes the tab index shared by itemViews, titleBarItems and the pager pages. A tap on an item
 * and a page change both go through selectTab, which restyles every item, moves the pager and
 * notifies the listener. Tabs should be added before bindViewPager or selectTab is used, because
 * every lookup only sees items already added.
 */
package widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.qeeyou.apps.android.onlinetreasure.R
import utils.AppUtils
import utils.bindSingleClick

class BottomNavigation @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr){
    /**
     * Inflated item views, kept index-aligned with titleBarItems; both lists grow only in addItem,
     * always together.
     */
    private val itemViews = ArrayList<View>()
    private var titleBarLayout: LinearLayout? = null
    private var onItemClickListener: OnItemClickListener? = null
    private val titleBarItems:  ArrayList<TitleBarItem> = ArrayList<TitleBarItem>()
    private var viewPager: ViewPager? = null
    private lateinit var mContext: Context

    /**
     * Stays null, and curTabIndex stays -1, until the first selectTab that succeeds; adding items
     * does not select anything, so the bar starts with no highlight.
     */
    var curTabFlag: TabFlag? = null
        private set

    var curTabIndex: Int = -1
        private set

    init {
        this.initView(context)
    }

    private fun initView(context: Context) {
        this.mContext = context
        val view = LayoutInflater.from(context).inflate(R.layout.layout_bottom_navigation, this, true)
        titleBarLayout = view.findViewById(R.id.titleBarLy)
        // Clears any children the inflated container already holds so only tabs added through
        // addItem appear in it.
        titleBarLayout?.removeAllViews()
        itemViews.clear()
    }

    fun addItem(titleBarItem: TitleBarItem) : Unit {
        val itemView = LayoutInflater.from(this.getContext()).inflate(R.layout.layout_bottom_navigation_item, null)
        this.itemViews.add(itemView)
        itemView.findViewById<TextView>(R.id.itemTxtT).text = titleBarItem.titleTxt
        // Width 0 with weight 1.0 and height -1 (MATCH_PARENT) gives each tab an equal share of
        // the bar, e.g. three tabs get a third each.
        this.titleBarLayout?.addView(itemView, LinearLayout.LayoutParams(0, -1, 1.0f))
        this.titleBarItems.add(titleBarItem)
        // A tap is routed through selectTab, so clicks and pager swipes share one selection path.
        itemView.bindSingleClick(action2 = { selectTab(titleBarItem.tabFlag) })
    }

    fun bindViewPager(viewPager: ViewPager) : Unit {
        this.viewPager = viewPager
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
            override fun onPageSelected(position: Int) {
                // Pages beyond the number of added tabs are ignored, so a pager with more pages
                // than tabs leaves the selection unchanged.
                if (titleBarItems.size > position) {
                    selectTab(titleBarItems[position].tabFlag)
                }
            }
            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    /**
     * Shows the tab's red dot only when msgNum is positive and hides it for null, 0 or negatives;
     * the dot's text is cleared either way. A tab that was never added is ignored.
     */
    fun showRedDot(tabFlag: TabFlag, msgNum: Int? = 0) {
        val index = indexOfTab(tabFlag)
        if (index < 0) {
            return
        }

        for (eachIndexValuePairs in this.itemViews.withIndex()) {
            if (eachIndexValuePairs.index == index) {
                val redPointItemT: TextView = eachIndexValuePairs.value.findViewById<TextView>(R.id.redPointItemT)
                redPointItemT.text = ""
                if ((msgNum ?: 0) > 0) {
                    AppUtils.helpers.setViewsShowOrGone(true, redPointItemT)
                } else {
                    AppUtils.helpers.setViewsShowOrGone(false, redPointItemT)
                }
                break
            }
        }
    }


    fun selectTab(tabFlag: TabFlag) : Unit {
        // Identity check on the enum; choosing the current tab again does nothing, which also
        // stops the pager callback from re-running the restyle and the listener.
        if (this.curTabFlag === tabFlag) {
            return
        }
        val tabIndex = this.indexOfTab(tabFlag)
        if (tabIndex < 0) {
            return
        }
        this.curTabIndex = tabIndex
        val titleBarItem: TitleBarItem? = this.findTitleBarItem(tabFlag)

        if (this.curTabIndex >= 0 && titleBarItem != null) {
            for (eachIndexValuePairs in this.itemViews.withIndex()) {
                val itemPagV: CompatiblePagView = eachIndexValuePairs.value.findViewById<CompatiblePagView>(R.id.itemPagV)
                val itemImgV: ImageView = eachIndexValuePairs.value.findViewById<ImageView>(R.id.itemImgV)
                val labelItemT: TextView = eachIndexValuePairs.value.findViewById<TextView>(R.id.itemTxtT)
                // Only the selected tab can show the animated PAG view, and only when its focus
                // path ends in .pag; every other case shows the ImageView.
                if (curTabIndex == eachIndexValuePairs.index && titleBarItem.hasPagPath()) {
                    AppUtils.helpers.setViewsShowOrGone(false, itemImgV)
                    AppUtils.helpers.setViewsShowOrGone(true, itemPagV)
                    itemPagV.loadAndPlay(titleBarItem.focusImgResIdNameOrPagPath, 1)
                } else {
                    AppUtils.helpers.setViewsShowOrGone(true, itemImgV)
                    AppUtils.helpers.setViewsShowOrGone(false, itemPagV)

                    val imgPath: String?;
                    // The selected tab loads its focus image and the others their own normal
                    // image, e.g. selecting index 1 of three tabs loads focus for item 1 and
                    // normal for items 0 and 2.
                    if (curTabIndex == eachIndexValuePairs.index) {
                        imgPath = titleBarItem.focusImgResIdNameOrPagPath
                    } else {
                        if (titleBarItems.size > eachIndexValuePairs.index) {
                            imgPath = titleBarItems[eachIndexValuePairs.index].normalImgResIdName
                        } else {
                            imgPath = "";
                        }
                    }
                    AppUtils.helpers.loadPicture(itemImgV, imgPath, this.mContext)
                }

                // Text colour follows the same rule: the selected item's focus colour, and each
                // other item's own normal colour, parsed by Color.parseColor.
                labelItemT.setTextColor(Color.parseColor(if (curTabIndex != eachIndexValuePairs.index) {
                    if (titleBarItems.size > eachIndexValuePairs.index) {
                        titleBarItems[eachIndexValuePairs.index].normalTxtColorHex
                    } else {
                        "#";
                    }
                } else {
                    titleBarItem.focusTxtColorHex
                }))
            }

            // curTabFlag is set before setCurrentItem so the onPageSelected callback it triggers
            // reaches the same-tab check in selectTab and returns early.
            curTabFlag = tabFlag
            this.viewPager?.setCurrentItem(this.curTabIndex)
            this.onItemClickListener?.onItemClick(this.curTabFlag, this.curTabIndex)
        }
    }

    /**
     * Linear search by identity; -1 means the flag was never added, and with duplicate flags the
     * first tab added wins.
     */
    fun indexOfTab(tabFlag: TabFlag) : Int {
        for (i in 0 until this.titleBarItems.size) {
            if (this.titleBarItems[i].tabFlag === tabFlag) {
                return i
            }
        }
        return -1
    }

    /**
     * Same search as indexOfTab but returns the item itself, or null when the flag is absent.
     */
    fun findTitleBarItem(tabFlag: TabFlag) : TitleBarItem? {
        for (i in 0 until this.titleBarItems.size) {
            if (this.titleBarItems[i].tabFlag === tabFlag) {
                return this.titleBarItems[i]
            }
        }
        return null
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) : Unit {
        this.onItemClickListener = onItemClickListener
    }


    data class TitleBarItem(val tabFlag: TabFlag, val titleTxt: String, val focusTxtColorHex: String,
                            val normalTxtColorHex: String, val focusImgResIdNameOrPagPath: String?, val normalImgResIdName: String?) {
        /**
         * Case-insensitive suffix check, so "intro.PAG" counts; a null path gives false.
         */
        fun hasPagPath(): Boolean {
            return focusImgResIdNameOrPagPath != null && focusImgResIdNameOrPagPath.endsWith(".pag", true)
        }
    }

    interface OnItemClickListener {
        fun onItemClick(tabFlag: TabFlag?, position: Int) : Unit
    }

    enum class TabFlag(val flag: Int)  {
        Acc(1),
        Tool(2),
        Mine(4)
    }
}
