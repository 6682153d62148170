/*
 * Renders the selectable game modes. Each row holds two name views inside two containers, and only
 * one container is visible depending on item.select. The raw mode name is turned into a fixed
 * display label before it is shown. Both name views always receive the same text, so whichever
 * container is visible shows the same label.
 */
package adapter

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qeeyou.apps.android.onlinetreasure.R
import models.GameModeModel

class GameModeAdapter : BaseQuickAdapter<GameModeModel, BaseViewHolder>(R.layout.item_node_game_area_clothing){
    override fun convert(helper: BaseViewHolder, item: GameModeModel) {
        val rel_select = helper.getView<RelativeLayout>(R.id.rel_select)
        val rel_select_press = helper.getView<RelativeLayout>(R.id.rel_select_press)

        val textNameOne = helper.getView<TextView>(R.id.text_name_one)
        val textNameTwo = helper.getView<TextView>(R.id.text_name_two)

        // These assignments are always overwritten by the when block below. Its else branch writes
        // the same item.name.
        helper.getView<TextView>(R.id.text_name_one).text = item.name
        helper.getView<TextView>(R.id.text_name_two).text = item.name

        // Exactly one of the two containers is visible. Both branches set both views, so a
        // recycled row never keeps the other state.
        if (item.select){
            rel_select.visibility = View.GONE
            rel_select_press.visibility = View.VISIBLE
        }else{
            rel_select.visibility = View.VISIBLE
            rel_select_press.visibility = View.GONE
        }
        // Matching is case-insensitive. For example, "OpenVPN" and "QY-VPN-UDP" both hit their
        // branches after lowercasing. Any unknown name, including an empty one, falls through to
        // show item.name unchanged.
        when (item.name.lowercase()) {
            "openvpn" -> {
                textNameOne.text = "模式四"
                textNameTwo.text = "模式四"
            }
            "qyproxy" -> {
                textNameOne.text = "模式三"
                textNameTwo.text = "模式三"
            }
            "qy-vpn-tcp" -> {
                textNameOne.text = "模式一"
                textNameTwo.text = "模式一"
            }
            "qy-vpn-udp" -> {
                textNameOne.text = "模式二"
                textNameTwo.text = "模式二"
            }
            else -> {
                textNameOne.text = item.name
                textNameTwo.text = item.name
            }
        }
    }

}
