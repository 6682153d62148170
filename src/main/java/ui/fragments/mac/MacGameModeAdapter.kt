/*
 * Binds network mode entries. Each row puts the mode name into a normal and a selected text view
 * and shows one of two layers by the select flag. It then replaces known mode identifiers with
 * fixed display labels.
 */
package ui.fragments.mac

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qeeyou.apps.android.onlinetreasure.R
import models.GameModeModel

/**
 * 模式切换适配器
 */
class MacGameModeAdapter : BaseQuickAdapter<GameModeModel, BaseViewHolder>(R.layout.item_node_game_area_clothing) {

    override fun convert(holder: BaseViewHolder, item: GameModeModel) {
        val relSelect = holder.getView<RelativeLayout>(R.id.rel_select)
        val relSelectPress = holder.getView<RelativeLayout>(R.id.rel_select_press)
        val textNameOne = holder.getView<TextView>(R.id.text_name_one)
        val textNameTwo = holder.getView<TextView>(R.id.text_name_two)

        //正常
        holder.getView<TextView>(R.id.text_name_one).text = item.name
        //选中
        holder.getView<TextView>(R.id.text_name_two).text = item.name

        // Exactly one of the two layers is visible, so both text views must always hold the same
        // label.
        if (item.select) {

            relSelect.visibility = View.GONE
            relSelectPress.visibility = View.VISIBLE

        } else {
            relSelect.visibility = View.VISIBLE
            relSelectPress.visibility = View.GONE
        }

        //重新命名
        when (item.name.lowercase()) {

            "qy-vpn-udp" -> {

                // Matching uses the lowercased name, so "QY-VPN-UDP" and "qy-vpn-udp" get the same
                // label. The labels are fixed per identifier and do not depend on list order: tcp
                // is mode one and udp is mode two.
                textNameOne.text = "模式二"
                textNameTwo.text = "模式二"
            }

            "qy-vpn-tcp" -> {

                textNameOne.text = "模式一"
                textNameTwo.text = "模式一"
            }

            "qyproxy" -> {

                textNameOne.text = "模式三"
                textNameTwo.text = "模式三"
            }

            "openvpn" -> {

                textNameOne.text = "模式四"
                textNameTwo.text = "模式四"
            }

            else -> {
                // Unknown names fall back to the raw name unchanged, in both views.
                textNameOne.text = item.name
                textNameTwo.text = item.name
            }
        }
    }
}
