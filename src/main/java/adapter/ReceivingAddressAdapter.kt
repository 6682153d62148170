/*
 * Binds each receiving-address row by setting the name and number texts. It then hands item.show
 * and the number view to AppUtils.setShowState.
 */
package adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qeeyou.apps.android.onlinetreasure.R
import models.ReceivingAddressModel
import utils.AppUtils

class ReceivingAddressAdapter : BaseQuickAdapter<ReceivingAddressModel, BaseViewHolder>(R.layout.item_receiving_address){


    override fun convert(helper: BaseViewHolder, item: ReceivingAddressModel) {
        var text_num = helper.getView<TextView>(R.id.text_num)
        helper.getView<TextView>(R.id.text_name).text = item.name
        text_num.text = item.num
        // This call comes after text_num gets its text, so it acts on the row's current number
        // view.
        AppUtils.setShowState(item.show,text_num)
    }
}
