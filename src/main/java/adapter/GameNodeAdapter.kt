/*
 * Renders the server node list. Each row shows the node name, its node delay and an optional game
 * delay. setNewData scans the new list before binding to decide whether the game delay column
 * appears. Fixed and exclusive nodes share a tinted background, a flag icon and gold text that
 * override the normal selection colours. The selection icon and marquee still follow item.select
 * for every row.
 */
package adapter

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
import models.NodesBean.GameNodeModel
import utils.ShapeDrawableHelper

class GameNodeAdapter : BaseQuickAdapter<GameNodeModel, BaseViewHolder>(R.layout.item_node_game_node) {

    /**
     * This is true when at least one node in the last list passed to setNewData has a positive
     * gameDelay. convert reads it so the game delay column is shown on every row or on none.
     */
    private var hasGameDelayNode = false

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: GameNodeModel) {
        val nodeNameT = holder.getView<TextView>(R.id.nodeNameT)
        val nodeDelayT = holder.getView<TextView>(R.id.nodeDelayT)
        val gameDelayT = holder.getView<TextView>(R.id.gameDelayT)

        nodeNameT.text = item.name
        // A delay of 0 or 999 shows as blank. Any other value gets a suffix; for example, 45
        // becomes "45ms".
        nodeDelayT.text = if (999 == item.nodeDelay || item.nodeDelay == 0) "" else "${item.nodeDelay}ms"
        holder.getView<View>(R.id.nodeGameDelayLy).setVisible(hasGameDelayNode)
        gameDelayT.text = if (item.gameDelay == 0) "" else "${item.gameDelay}ms"

        val recommendNode = item.isFixNode()
        val exclusiveNode = item.isExclusiveNode()

        ShapeDrawableHelper.orientationTopBottom(context, holder.getView(R.id.itemMainFy), null,
            if (recommendNode || exclusiveNode) Color.parseColor("#FEF5E6") else 0, null, null, null, null, 4.0f)

        val flagImgV = holder.getView<ImageView>(R.id.flagImgV)
        flagImgV.setVisible(recommendNode || exclusiveNode)
        // If a node is both fixed and exclusive, the recommend flag wins because it is checked
        // first. Other rows get a transparent image, although the view is hidden anyway.
        flagImgV.setImageResource(if (recommendNode) R.drawable.icon_recommend_flag else if (exclusiveNode) R.drawable.icon_exclusive_flag else R.drawable.transparent_bg)

        // Selection colours apply only to plain nodes. Fixed and exclusive nodes use gold text
        // whether or not they are selected.
        if (!recommendNode && !exclusiveNode) {
            if (item.select) {
                nodeNameT.setTextColor(ContextCompat.getColor(context, R.color.color_0189FF))
                nodeDelayT.setTextColor(ContextCompat.getColor(context, R.color.color_BDBDBD))
                gameDelayT.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
            }else {
                nodeNameT.setTextColor(ContextCompat.getColor(context, R.color.color_212121))
                nodeDelayT.setTextColor(ContextCompat.getColor(context, R.color.color_BDBDBD))
                gameDelayT.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
            }
        }else {
            nodeNameT.setTextColor(Color.parseColor("#BF8826"))
            nodeDelayT.setTextColor(Color.parseColor("#BF8826"))
            gameDelayT.setTextColor(Color.parseColor("#BF8826"))
        }

        val selectImgV = holder.getView<ImageView>(R.id.selectImgV)
        selectImgV.setBackgroundResource(if (item.select) R.drawable.icon_node_select_press else
            R.drawable.icon_node_select_normal)

        // Only the selected row scrolls a long name as a marquee. The others truncate with an
        // ellipsis at the end.
        nodeNameT.ellipsize = if (item.select) TextUtils.TruncateAt.MARQUEE else TextUtils.TruncateAt.END
    }

    override fun setNewData(data: MutableList<GameNodeModel>?) {
        // The flag must be set before super.setNewData so that the rows bound from the new data
        // already see it. A null or empty list gives false.
        this.hasGameDelayNode = data?.firstOrNull { it.gameDelay > 0 } != null
        super.setNewData(data)
    }

}
