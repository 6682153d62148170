/*
 * Binds each PC node into a row with its name, a node delay, an optional game delay column, a flag
 * icon and a select indicator. setNewInstance decides once per new list whether any node has a
 * positive gameDelay. convert then shows or hides the game delay column for all rows alike, so
 * data must arrive through setNewInstance for that choice to be made. Fixed and exclusive nodes
 * get an amber background and text, which replaces the select colouring for them.
 */
package ui.fragments.pc

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ext.setVisible
import branch.BranchSelector
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qeeyou.apps.android.onlinetreasure.R
import models.PcNodeListBean
import utils.ShapeDrawableHelper

class PcGameNodeAdapter : BaseQuickAdapter<PcNodeListBean.Node, BaseViewHolder>(R.layout.item_node_game_node) {

    //是否显示游戏延迟(PC)
    private var showGameDelay = false

    override fun setNewInstance(data: MutableList<PcNodeListBean.Node>?) {
        // For example, delays 0, 0, 35 give true, while all zeros or a null or empty list give
        // false.
        showGameDelay = data?.firstOrNull {
            it.gameDelay > 0
        } != null
        super.setNewInstance(data)
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: PcNodeListBean.Node) {

        val nodeNameT = holder.getView<TextView>(R.id.nodeNameT)
        val nodeDelayT = holder.getView<TextView>(R.id.nodeDelayT)
        val gameDelayT = holder.getView<TextView>(R.id.gameDelayT)

        nodeNameT.text = item.name


        // A sortDelay of 999 or 0 shows an empty label; any other value shows as, for example,
        // 42ms.
        nodeDelayT.text = BranchSelector.choose({ item.sortDelay == 999 || item.sortDelay == 0 }, {
            ""
        }, {
            "${item.sortDelay}ms"
        })

        val gameDelayLy = holder.getView<View>(R.id.nodeGameDelayLy)
        gameDelayLy.setVisible(showGameDelay)
        // Only a gameDelay of 0 is blanked here, unlike the node delay, which also blanks 999.
        gameDelayT.text = BranchSelector.choose({ item.gameDelay == 0 }, {
            ""
        }, {
            "${item.gameDelay}ms"
        })

        //父布局
        val itemMainFy = holder.getView<View>(R.id.itemMainFy)
        //是否固定节点
        val isFlowNode = item.isFixNode()
        //是否专属
        val isExclusiveNode = item.isExclusiveNode()
        //设置一下背景色
        ShapeDrawableHelper.orientationTopBottom(
            context!!, itemMainFy,
            backgroundColor = if (isFlowNode || isExclusiveNode) Color.parseColor("#FEF5E6") else 0,
            radiusTL = 4f
        )

        //标记
        val flagImage = holder.getView<ImageView>(R.id.flagImgV)
        flagImage.setVisible(isFlowNode || isExclusiveNode)
        // A node that is both fixed and exclusive gets the recommend flag. A node that is neither
        // gets a transparent image, while its flag view is already hidden.
        val imageResId = if (isFlowNode) {
            //挂接
            R.drawable.icon_recommend_flag
        } else {
            //专属
            if (isExclusiveNode) {
                R.drawable.icon_exclusive_flag
            } else {
                R.drawable.transparent_bg
            }
        }
        flagImage.setImageResource(imageResId)

        // Fixed and exclusive rows keep the amber text even when selected; only the other rows
        // change their name colour on selection.
        if (isFlowNode || isExclusiveNode) {
            nodeNameT.setTextColor(Color.parseColor("#BF8826"))
            nodeDelayT.setTextColor(Color.parseColor("#BF8826"))
            gameDelayT.setTextColor(Color.parseColor("#BF8826"))
        } else {
            //不是挂接,自己处理
            if (item.select) {
                nodeNameT.setTextColor(ContextCompat.getColor(context!!, R.color.color_0189FF))
                nodeDelayT.setTextColor(ContextCompat.getColor(context!!, R.color.color_BDBDBD))
                gameDelayT.setTextColor(ContextCompat.getColor(context!!, R.color.color_333333))
            } else {
                nodeNameT.setTextColor(ContextCompat.getColor(context!!, R.color.color_212121))
                nodeDelayT.setTextColor(ContextCompat.getColor(context!!, R.color.color_BDBDBD))
                gameDelayT.setTextColor(ContextCompat.getColor(context!!, R.color.color_333333))
            }
        }

        val select = holder.getView<ImageView>(R.id.selectImgV)
        select.setBackgroundResource(if (item.select) R.drawable.icon_node_select_press else R.drawable.icon_node_select_normal)

        // A selected row has its name set to marquee, while other rows cut it off with an ellipsis
        // at the end.
        nodeNameT.ellipsize = if (item.select) TextUtils.TruncateAt.MARQUEE else TextUtils.TruncateAt.END
    }

}
