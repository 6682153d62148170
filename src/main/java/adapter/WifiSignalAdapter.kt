/*
 * Binds Wi-Fi signal rows: a signal label, a bar showing progress and an image visible only for
 * the selected item.
 */
package adapter

import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import app.ext.setVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qeeyou.apps.android.onlinetreasure.R
import models.WifiSignalModel

class WifiSignalAdapter : BaseQuickAdapter<WifiSignalModel, BaseViewHolder>(R.layout.item_wifi_signal) {

    override fun convert(helper: BaseViewHolder, item: WifiSignalModel) {
        val textSignal = helper.getView<TextView>(R.id.textSignal)
        val seekBar = helper.getView<SeekBar>(R.id.modify_trackbar)
        helper.getView<ImageView>(com.lihang.R.id.image).setVisible(item.select)
        textSignal.text = item.signalNum
        seekBar.progress = item.progress
        // Disabled so the bar only displays item.progress and cannot be dragged.
        seekBar.isEnabled = false
    }
}
