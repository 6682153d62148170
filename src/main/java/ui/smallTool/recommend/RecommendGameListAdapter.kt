/*
 * Binds each DiscountGameItem to an item_recommend_game row: name texts, cover image, platform
 * badge and a fixed image height, and opens the details screen when the row is tapped. The
 * isHotGameList flag is fixed at construction. It controls whether the badge shows and which list
 * kind is sent to the details screen. The image height is worked out once and shared by every row.
 */
package ui.smallTool.recommend

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qeeyou.apps.android.onlinetreasure.App
import com.qeeyou.apps.android.onlinetreasure.R
import app.ext.setVisible
import app.ui.binding.ItemRecommendGameBinding
import navigation.ActivityNavigator
import models.DiscountGameListModel.DiscountGameItem
import ui.discount.DiscountGameDetailsActivity
import utils.bindSingleClick

/**
 * 游戏列表Adapter
 */
class RecommendGameListAdapter(private val isHotGameList: Boolean)
    : BaseQuickAdapter<DiscountGameItem, BaseViewHolder>(R.layout.item_recommend_game) {

    /**
     * Half the screen width minus 60dp converted to pixels, rounded by adding 0.5. Example: width
     * 1080px, density 3 gives a margin of 180 and a height of 540 - 180 = 360. It is computed
     * lazily on the first bind and then kept.
     */
    private val itemImageHeight by lazy {
        val imgScreenMargin = (60 * App.getAppContext().resources.displayMetrics.density + 0.5).toInt()
        ScreenUtils.getScreenWidth() / 2 - imgScreenMargin
    }

    override fun convert(holder: BaseViewHolder, item: DiscountGameItem) {
        val binding = ItemRecommendGameBinding.bind(holder.itemView)
        binding.apply {
            nameText.text = item.name
            descriptionText.text = item.name_en
            Glide.with(icon).load(item.cover).into(icon)
            // Any platformType other than "ns" or "ps" maps to 0, which leaves the badge ImageView
            // with no drawable.
            val platFlagResId = when (item.platformType) {
                "ns" -> R.drawable.icon_ns_smalltool
                "ps" -> R.drawable.icon_ps_smalltool
                else -> 0
            }
            platformFlagIv.setImageResource(platFlagResId)
            platformFlagIv.setVisible(isHotGameList)

            // Reassigning layoutParams makes the view lay out again with the new height. The width
            // keeps its XML value.
            icon.layoutParams = icon.layoutParams.apply {
                height = itemImageHeight
            }

            root.bindSingleClick {
                // If neither activity source gives an activity, the tap does nothing. The details
                // screen gets the id as a string, plus "hot" or "psplus" as the list kind.
                val currentActivity = App.globals.currentActivity ?: ActivityUtils.getTopActivity()
                currentActivity?.let {
                    ActivityNavigator.from(it)
                        .putExtra("ParamBase", item.id.toString())
                        .putExtra("ParamData", if(isHotGameList) "hot" else "psplus")
                        .to(DiscountGameDetailsActivity::class.java)
                        .start()
                }
            }
        }
    }
}
