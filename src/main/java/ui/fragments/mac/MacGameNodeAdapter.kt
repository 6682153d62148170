/*
 * Shows a flat list of nodes and their delays, without grouping. Replacing the list through
 * setNewInstance first checks whether any node has a game delay. convert then shows or hides the
 * game-delay area in every row by that single flag. Fixed and exclusive nodes get a tinted
 * background, a flag image and gold text, while other nodes colour the name by selection.
 */
package ui.fragments.mac

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ext.setVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qeeyou.apps.android.onlinetreasure.R
import models.MacNodeListBean
import branch.BranchSelector
import utils.ShapeDrawableHelper

/**
 * 节点list直接展示的，不显示节点分组
 */
class MacGameNodeAdapter : BaseQuickAdapter<MacNodeListBean.Node, BaseViewHolder>(R.layout.item_node_game_node) {

    /**
     * Shared by all rows and assigned only in setNewInstance.
     */
    private var showGameDelay = false

    override fun setNewInstance(data: MutableList<MacNodeListBean.Node>?) {

        // True when at least one node's gameDelay is above zero: delays [0, 0] give false, [0, 35]
        // give true, and null data gives false.
        showGameDelay = null !== data?.firstOrNull { it.gameDelay > 0 }

        super.setNewInstance(data)
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: MacNodeListBean.Node) {
        val nodeNameT = holder.getView<TextView>(R.id.nodeNameT)
        val nodeDelayT = holder.getView<TextView>(R.id.nodeDelayT)
        val gameDelayT = holder.getView<TextView>(R.id.gameDelayT)

        // A null name falls back to host_name.
        nodeNameT.text = item.name ?: item.host_name
        nodeDelayT.text = BranchSelector.select({ 999 == item.sortDelay || 0 == item.sortDelay }, { "" }, { "${item.sortDelay}ms" })

        holder.getView<View>(R.id.nodeGameDelayLy).setVisible(showGameDelay)
        gameDelayT.text = BranchSelector.select({ 0 == item.gameDelay }, { "" }, { "${item.gameDelay}ms" })

        val fixNode = item.isFixNode()

        val exclusiveNode = item.isExclusiveNode()

        // Background colour 0 is fully transparent, so plain nodes show no fill, while fixed or
        // exclusive nodes get the tint with 4f corners.
        ShapeDrawableHelper.orientationTopBottom(
            context = context,
            view = holder.getView(R.id.itemMainFy),
            backgroundColor = if (!fixNode && !exclusiveNode) 0 else Color.parseColor("#FEF5E6"),
            cornerSize = 4f
        )

        val flagImgV = holder.getView<ImageView>(R.id.flagImgV)
        flagImgV.setVisible(fixNode || exclusiveNode)
        // A node that is both fixed and exclusive shows the recommend flag. The transparent
        // drawable is set only while the image is hidden.
        flagImgV.setImageResource(
            if (fixNode) R.drawable.icon_recommend_flag
            else if (exclusiveNode) R.drawable.icon_exclusive_flag
            else R.drawable.transparent_bg
        )
        // Only plain nodes vary by selection, and only the name colour changes; the delay colours
        // are the same in both branches.
        if (!fixNode && !exclusiveNode) {
            if (item.select) {
                nodeNameT.setTextColor(ContextCompat.getColor(context, R.color.color_0189FF))
                nodeDelayT.setTextColor(ContextCompat.getColor(context, R.color.color_BDBDBD))
                gameDelayT.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
            } else {
                nodeNameT.setTextColor(ContextCompat.getColor(context, R.color.color_212121))
                nodeDelayT.setTextColor(ContextCompat.getColor(context, R.color.color_BDBDBD))
                gameDelayT.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
            }
        } else {
            nodeNameT.setTextColor(Color.parseColor("#BF8826"))
            nodeDelayT.setTextColor(Color.parseColor("#BF8826"))
            gameDelayT.setTextColor(Color.parseColor("#BF8826"))
        }


        holder.getView<ImageView>(R.id.selectImgV).setBackgroundResource(if (item.select) R.drawable.icon_node_select_press else R.drawable.icon_node_select_normal)
        // The selected row scrolls a long name as a marquee; other rows cut it with an ending
        // ellipsis.
        nodeNameT.ellipsize = if (item.select) TextUtils.TruncateAt.MARQUEE else TextUtils.TruncateAt.END

    }
}
