/*
 * Binds device-type cells whose height is set from the screen width, showing each type's name and
 * icon on a highlighted or plain rounded background chosen by isSelected. Taps only pass the item
 * to onItemSelected; the adapter never changes isSelected, so the highlight moves only after the
 * caller updates the data and the cell is bound again.
 */
package adapter

import android.graphics.Color
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qeeyou.apps.android.onlinetreasure.R
import app.ui.binding.DeviceTypeItemBinding
import models.DeviceTypeBean
import utils.AccManager
import utils.ShapeDrawableHelper

class DeviceTypeAdapter(private val onItemSelected: (DeviceTypeBean) -> Unit) : BaseQuickAdapter<DeviceTypeBean, BaseViewHolder>(R.layout.item_device_type) {

    override fun convert(holder: BaseViewHolder, item: DeviceTypeBean) {
        val binding = DeviceTypeItemBinding.bind(holder.itemView)
        //每项高度取屏幕宽度扣除边距和间距后的1/3
        val sizePicture = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(16f) * 2 - SizeUtils.dp2px(12f) * 2) / 3
        val layoutParams = binding.root.layoutParams
        // The height is written back only when the root already has layout params; otherwise the
        // layout's own height stays.
        if (layoutParams != null) {
            layoutParams.height = sizePicture
            binding.root.layoutParams = layoutParams
        }
        binding.deviceTypeName.text = item.devType.type
        binding.deviceTypeIcon.setImageResource(AccManager.getInstance().getDeviceIconRes(item.devType))
        // Both branches reapply a shape, so a recycled cell never keeps the previous item's style.
        if (item.isSelected) {
            ShapeDrawableHelper.applyShape(
                context = context,
                view = binding.container,
                solidColor = Color.parseColor("#240089FF"),
                radiusSimple = 16f,
                strokeWidth = SizeUtils.dp2px(1f),
                strokeColor = Color.parseColor("#FF0089FF")
            )
        } else {
            ShapeDrawableHelper.applyShape(
                context = context,
                view = binding.container,
                solidColor = Color.parseColor("#FFF8F9FD"),
                radiusSimple = 16f
            )
        }
        binding.root.setOnClickListener {
            onItemSelected.invoke(item)
        }
    }
}
