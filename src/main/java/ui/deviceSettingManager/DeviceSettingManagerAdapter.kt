/*
 * Binds each DeviceBean to a row with its name, status icon and a tag marking the device that
 * DeviceManager reports as current. After layout, the name's maximum width is set from the info
 * area's measured width, leaving room for the tag only on the current row.
 */
package ui.deviceSettingManager

import android.widget.TextView
import app.ui.binding.DeviceSettingManagerItemBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qeeyou.apps.android.onlinetreasure.R
import app.ext.setVisible
import mqtt.DeviceBean
import mqtt.DeviceManager
import utils.AppUtils
import utils.ViewUtils

class DeviceSettingManagerAdapter :
    BaseQuickAdapter<DeviceBean, BaseViewHolder>(R.layout.item_device_setting_manager) {

    override fun convert(holder: BaseViewHolder, item: DeviceBean) {
        val itemBinding: DeviceSettingManagerItemBinding =
            DeviceSettingManagerItemBinding.bind(holder.itemView)

        val curDevButton = DeviceManager.getCurLjbDeviceBean()

        // If there is no current device, the left side is null, so a row is marked only when its
        // own curDeviceFlag is also null.
        val isSelect = curDevButton?.curDeviceFlag == item.curDeviceFlag

        itemBinding.curTagText.setVisible(isSelect)

        itemBinding.deviceNameText.text = item.getDeviceName()

        itemBinding.deviceIconImage.setImageResource(item.devTypeStatusIcon)

        //因为有的item不需要选中标签，所以计算TextView的最大宽度
        itemBinding.deviceInfoLayout.post {
            val viewWidth = itemBinding.deviceInfoLayout.width
            calcSetTextNameMaxWidth(viewWidth, itemBinding.deviceNameText, isSelect)
        }
    }

    @Suppress("SameParameterValue")
    private fun calcSetTextNameMaxWidth(
        deviceInfoW: Int,
        deviceNameT: TextView,
        isSelect: Boolean
    ) {
        val textWidth = deviceInfoW
        AppUtils
            .logLongMessage("==calcSetTextNameMaxWidth==>deviceInfoW:" + deviceInfoW)

        // For example, a width of 600px on the current row at density 2 gives 600 − 92 = 508px;
        // other rows keep the full 600px.
        deviceNameT.maxWidth = textWidth - if (isSelect) {
            ViewUtils.dpToPx(context, 46f)
        } else {
            0
        }
    }
}
