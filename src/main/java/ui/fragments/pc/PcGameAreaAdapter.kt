/*
 * Draws each PC game zone with a normal and a pressed layout, both carrying the zone name, and
 * shows only one of them according to the zone's select flag. An arrow marks zones that have
 * sub-zones, and an icon marks exclusive or hot zones. Spacers pad the two ends of the list. Null
 * items are allowed in the list and leave their cell untouched.
 */
package ui.fragments.pc

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import app.ext.setVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qeeyou.apps.android.onlinetreasure.R
import models.GameLibraryPcModel

class PcGameAreaAdapter :
    BaseQuickAdapter<GameLibraryPcModel.Game.ZoneInfo?, BaseViewHolder>(R.layout.item_node_game_area) {

    override fun convert(holder: BaseViewHolder, item: GameLibraryPcModel.Game.ZoneInfo?) {
        // A null item returns without touching any view, so a recycled holder keeps whatever the
        // last zone bound to it showed.
        if (item != null) {
            val relSelect = holder.getView<RelativeLayout>(R.id.rel_select)
            val relSelectPress = holder.getView<RelativeLayout>(R.id.rel_select_press)

            val iconFlag = holder.getView<ImageView>(R.id.imageFlagImgV)

            val spaceStart = holder.getView<Space>(R.id.spaceStart)
            val spaceEnd = holder.getView<Space>(R.id.spaceEnd)

            holder.getView<TextView>(R.id.text_name_one).text = item.name
            holder.getView<TextView>(R.id.text_name_two).text = item.name

            val arrowNormal = holder.getView<ImageView>(R.id.image_arrow_normal)
            val arrowPress = holder.getView<ImageView>(R.id.image_arrow_press)
            // A null or empty second_zone hides both arrows, so only zones that have sub-zones
            // show one.
            val haveSubGa = !(item.second_zone.isNullOrEmpty())
            arrowNormal.setVisible(haveSubGa)
            arrowPress.setVisible(haveSubGa)

            // Exclusive wins over hot: an exclusive zone shows the crown even if is_hot is 1.
            // Otherwise an is_hot of 1 shows the fire icon, and any other value, or null, hides
            // the icon.
            if (1 == item.is_exclusive) {
                // 专属
                iconFlag.setVisible(true)
                iconFlag.setImageResource(R.drawable.icon_crown)
            } else {
                item.is_hot?.let { hustTag ->
                    if (1 == hustTag) {
                        // 热门
                        iconFlag.setVisible(true)
                        iconFlag.setImageResource(R.drawable.icon_fire)
                    } else {
                        iconFlag.setVisible(false)
                    }
                } ?: run {
                    iconFlag.setVisible(false)
                }
            }

            // Exactly one of the two layouts is visible for each bound item.
            if (item.select) {
                relSelect.visibility = View.GONE
                relSelectPress.visibility = View.VISIBLE
            } else {
                relSelect.visibility = View.VISIBLE
                relSelectPress.visibility = View.GONE
            }

            // Only the first item gets a start spacer and only the last gets an end spacer. A
            // single-item list takes the first branch, where it is also the last, so it shows both.
            if (data.indexOf(item) == 0) {
                spaceStart.setVisible(true)
                spaceEnd.setVisible(data.size == 1)
            } else {
                if (data.indexOf(item) == data.size - 1) {
                    spaceStart.setVisible(false)
                    spaceEnd.setVisible(true)
                } else {
                    spaceStart.setVisible(false)
                    spaceEnd.setVisible(false)
                }
            }
        }
    }

}
