/*
 * Binds each string in the list to the name text view of one layout_device_unbind_dialog_item row.
 */
package widget

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qeeyou.apps.android.onlinetreasure.R

class DeviceUnbindTipsAdapter internal constructor() : BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_device_unbind_dialog_item) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.name, item)
    }
}
