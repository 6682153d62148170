/*
 * Shows each WifiModel's ssid, with a lock icon unless the network is marked open.
 */
package adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qeeyou.apps.android.onlinetreasure.R
import models.WifiModel

class WifiAdapter :  BaseQuickAdapter<WifiModel, BaseViewHolder>(R.layout.item_wifi) {


    override fun convert(helper: BaseViewHolder, item: WifiModel) {
        helper.getView<TextView>(R.id.text_wifi).text = item.ssid

        // Only the exact, case-sensitive encrypt value open hides the lock. INVISIBLE keeps the
        // icon's space in the row.
        if (item.encrypt == "open") {
            helper.getView<ImageView>(R.id.image_lock).visibility = View.INVISIBLE
        }else{
            helper.getView<ImageView>(R.id.image_lock).visibility = View.VISIBLE
        }


    }

}
