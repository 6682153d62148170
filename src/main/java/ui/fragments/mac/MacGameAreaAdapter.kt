/*
 * Binds one game zone per row. The zone name goes into both a normal layer and a selected layer,
 * and the select flag decides which layer shows. An arrow marks zones that have second-level
 * zones, and a badge marks exclusive or hot zones. Leading and trailing spacers pad only the first
 * and last rows of the adapter's data list.
 */
package ui.fragments.mac

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import app.ext.setVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qeeyou.apps.android.onlinetreasure.R
import models.GameLibraryMacModel

/**
 * 游戏区域适配器
 */
class MacGameAreaAdapter : BaseQuickAdapter<GameLibraryMacModel.GameV2.ZoneInfo?, BaseViewHolder>(R.layout.item_node_game_area) {

    override fun convert(holder: BaseViewHolder, item: GameLibraryMacModel.GameV2.ZoneInfo?) {
        // Null zones in the list bind nothing and leave the row's views as they were.
        item ?: return

        val relSelect = holder.getView<RelativeLayout>(R.id.rel_select)
        val relSelectPress = holder.getView<RelativeLayout>(R.id.rel_select_press)
        val imageFlagImgV = holder.getView<ImageView>(R.id.imageFlagImgV)
        val spaceStart = holder.getView<Space>(R.id.spaceStart)
        val spaceEnd = holder.getView<Space>(R.id.spaceEnd)

        //正常
        holder.getView<TextView>(R.id.text_name_one).text = item.name
        //选中
        holder.getView<TextView>(R.id.text_name_two).text = item.name

        val imgArrowNormal = holder.getView<ImageView>(R.id.image_arrow_normal)
        val imgArrowPress = holder.getView<ImageView>(R.id.image_arrow_press)
        //有二级区域时显示箭头
        imgArrowNormal.setVisible(item.second_zone.isNullOrEmpty().not())
        // Both arrows follow the same rule, so the visible layer always agrees with the hidden
        // one; a null or empty second_zone hides them.
        imgArrowPress.setVisible(item.second_zone.isNullOrEmpty().not())

        // Exclusive outranks hot: a zone with is_exclusive 1 and is_hot 1 shows the crown, and a
        // non-exclusive zone with is_hot null or not 1 hides the badge.
        if (1 == item.is_exclusive) {
            imageFlagImgV.setVisible(true)
            imageFlagImgV.setImageResource(R.drawable.icon_crown)
        } else {
            if (null != item.is_hot && 1 == item.is_hot) {
                imageFlagImgV.setVisible(true)
                imageFlagImgV.setImageResource(R.drawable.icon_fire)
            } else {
                imageFlagImgV.setVisible(false)
            }
        }

        // Only one of the two layers is visible at a time, which is why both name views were
        // filled above.
        if (item.select) {

            relSelect.visibility = View.GONE
            relSelectPress.visibility = View.VISIBLE

        } else {
            relSelect.visibility = View.VISIBLE
            relSelectPress.visibility = View.GONE
        }

        //在第一个的前面添加一个spaceStart
        if (data.indexOf(item) == 0) {

            // In a one-item list index 0 is also the last, so both spaces show. indexOf uses
            // equals, so a duplicate item takes the first match's index.
            spaceStart.setVisible(true)
            spaceEnd.setVisible(data.size == 1)

            //在最后一个的后面添加一个spaceEnd
        } else if (data.indexOf(item) == data.size - 1) {

            // With three items, index 1 clears both spacers and index 2 shows only the end spacer.
            spaceStart.setVisible(false)
            spaceEnd.setVisible(true)

        } else {

            spaceStart.setVisible(false)
            spaceEnd.setVisible(false)
        }
    }
}
