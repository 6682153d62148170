/*
 * Binds each game mode into a cell with a normal and a pressed layout, showing one of them
 * according to the select flag. Both layouts carry a display name. Four mode names, matched
 * ignoring case, are replaced by fixed labels, and any other name is shown as it stands.
 */
package ui.fragments.pc

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qeeyou.apps.android.onlinetreasure.R
import models.GameModeModel
import java.util.Locale

class PcGameModeAdapter : BaseQuickAdapter<GameModeModel, BaseViewHolder> {

    constructor() : super(R.layout.item_node_game_area_clothing)

    override fun convert(holder: BaseViewHolder, item: GameModeModel) {
        val relSelect = holder.getView<RelativeLayout>(R.id.rel_select)
        val relSelectPress = holder.getView<RelativeLayout>(R.id.rel_select_press)
        val modeOne = holder.getView<TextView>(R.id.text_name_one)
        val modeTwo = holder.getView<TextView>(R.id.text_name_two)

        // These assignments are overwritten by the when block below, which sets both labels in
        // every branch.
        holder.getView<TextView>(R.id.text_name_one).text = item.name
        holder.getView<TextView>(R.id.text_name_two).text = item.name

        if (item.select) {
            relSelect.visibility = View.GONE
            relSelectPress.visibility = View.VISIBLE
        } else {
            relSelect.visibility = View.VISIBLE
            relSelectPress.visibility = View.GONE
        }

        //增加模式别名
        when (item.name.lowercase(Locale.ROOT)) {
            "qy-vpn-tcp" -> {
                modeOne.text = "模式一"
                modeTwo.text = "模式一"
            }
            "qy-vpn-udp" -> {
                modeOne.text = "模式二"
                modeTwo.text = "模式二"
            }
            "qyproxy" -> {
                modeOne.text = "模式三"
                modeTwo.text = "模式三"
            }
            "openvpn" -> {
                modeOne.text = "模式四"
                modeTwo.text = "模式四"
            }
            else -> {
                modeOne.text = item.name
                modeTwo.text = item.name
            }
        }
    }

}
