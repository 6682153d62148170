/*
 * Binds each HostDeviceEntity to a streaming-host row. The row shows the device name and opens the
 * box details screen through HotSpotAccItemClickAction when tapped.
 */
package ui.fragments.homePage.hotSpotAcc

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qeeyou.apps.android.onlinetreasure.R
import entity.HostDeviceEntity
import utils.bindSingleClickDefault

class HotSpotAccHostAdapter : BaseQuickAdapter<HostDeviceEntity, BaseViewHolder>(R.layout.item_hotspot_p2p_streaming_host) {

    override fun convert(holder: BaseViewHolder, item: HostDeviceEntity) {
        // The name comes from originDev, using the owning device bean. If originDev is null, the
        // concatenation appends the text "null" after the prefix.
        holder.setText(
            R.id.p2pStreamingNameT,
            "可串流：" + item.originDev?.getDeviceName(item.belongLjbDevBean)
        )
        // Each bind creates a new click action that captures this row's item.
        holder.getView<View>(R.id.p2pStreamingRy).bindSingleClickDefault(
            onClick = HotSpotAccItemClickAction(item)
        )
    }
}
