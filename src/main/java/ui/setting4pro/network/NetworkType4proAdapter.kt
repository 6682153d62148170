/*
 * Binds one network-type row: its name, a text color that is blue when selected and dark
 * otherwise, and a check image.
 */
package ui.setting4pro.network

import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qeeyou.apps.android.onlinetreasure.R
import models.NetworkTypeBean

//网络设置条目
class  NetworkType4proAdapter : BaseQuickAdapter<NetworkTypeBean, BaseViewHolder>(R.layout.item_network_type_4pro){
    override fun convert(
        holder: BaseViewHolder,
        item: NetworkTypeBean
    ) {
        holder.run {
            setText(R.id.nameTv, item.name)
            setTextColor(R.id.nameTv, ColorUtils.getColor(if (item.select) {
                R.color.color_FF007FFF
            } else {
                R.color.color_FF1A1A1A
            }))

            // setGone hides the view when passed true, so the check shows only on the selected
            // row.
            setGone(R.id.imageSelect, !item.select)
        }

    }
}
