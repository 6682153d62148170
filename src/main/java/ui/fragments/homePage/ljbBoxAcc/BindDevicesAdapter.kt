/*
 * Binds each DeviceBean into a row of the top device list, and treats a row as selected when its
 * curDeviceFlag equals DeviceManager.curDevFragmentFlag. Selection drives the bold name, the
 * visible frame, the stroke-free background, the network icon and the firmware update label.
 * Tapping that label either opens a jump page or hands the device to DeviceManager and starts
 * LjbBoxUpdateActivity.
 */
package ui.fragments.homePage.ljbBoxAcc

import android.graphics.Typeface
import android.view.View
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qeeyou.apps.android.onlinetreasure.App
import com.qeeyou.apps.android.onlinetreasure.R
import app.ui.binding.ItemDeviceTopListBinding
import app.ext.setVisible
import mqtt.DeviceBean
import mqtt.DeviceManager
import navigation.ActivityNavigator
import ui.fragments.ljbBoxUpdate.LjbBoxUpdateActivity
import utils.AppUtils
import utils.ShapeDrawableHelper
import utils.bindSingleClickDefault

class BindDevicesAdapter() :
    BaseQuickAdapter<DeviceBean, BaseViewHolder>(R.layout.item_device_top_list) {

    /**
     * Rows are recycled, so every view state set here is also reset in the opposite case;
     * otherwise a row would keep a bold name or a frame from the device it showed before.
     */
    override fun convert(holder: BaseViewHolder, item: DeviceBean) {
        val view = ItemDeviceTopListBinding.bind(holder.itemView)
        val isSelect = DeviceManager.curDevFragmentFlag == item.curDeviceFlag
        // Only the row at position 0 gets 8f rounded corners, with the bottom radius always 0f.
        // indexOf searches the whole list for each bound row.
        AppUtils.helpers.loadImage(context, view.container, if (data.indexOf(item) == 0) 8f else 0f, bottomRadius = 0f)
        view.deviceTypeStateImage.setImageResource(item.devTypeStatusIcon)
        setVisible(view.deviceNetStateImage, isSelect && !item.isPluginType)
        setVisible(view.deviceNetStatePag, false)
        // The lambda runs only if getNetWorkStatusIcon invokes it. It then swaps the static icon
        // for the animated one and uses the same selected, non-plugin rule.
        view.deviceNetStateImage.setImageResource(item.getNetWorkStatusIcon {
            view.deviceNetStatePag.loadAndPlay(it)
            setVisible(view.deviceNetStatePag, isSelect && !item.isPluginType)
            setVisible(view.deviceNetStateImage, false)
        })//看看是否是插件设备 插件设备不显示
        view.deviceNameText.text = item.getDeviceName()
        // A null fwUpdateModel or a null showType falls back to -1, so the label stays hidden. For
        // example, showType 2 on a selected device that has a network status shows it.
        setVisible(view.deviceUpdateText, isSelect && item.isDevHasNetworkStatus && (item.fwUpdateModel?.showType
                ?: -1) > 0)
        view.deviceUpdateText.bindSingleClickDefault {
            val showType = item.fwUpdateModel?.showType
            // An external jump happens only for showType 1 or 3 with upgrade_type 1. In that case
            // jump_type 1 is passed as 2, and any other value is passed as 1.
            if ((showType == 1 || showType == 3) && 1 == item.fwUpdateModel?.release?.upgrade_type) {
                AppUtils.helpers.openJumpPage(
                    App.getInstance().getmCurrentActivity(),
                    if (1 == item.fwUpdateModel?.release?.jump_type) 2 else 1,
                    item.fwUpdateModel?.release?.jump_url,
                )
            } else {
                // The device is given to DeviceManager before the update activity is started.
                DeviceManager.createCacheSettingDevice(item)
                ActivityNavigator.from(App.getInstance().getmCurrentActivity()).to(LjbBoxUpdateActivity::class.java).start()
            }
        }
        if (isSelect) {//加粗
            // If the current typeface is null, the let returns null and the typeface stays null.
            view.deviceNameText.typeface = view.deviceNameText.typeface?.let { Typeface.create(it, Typeface.BOLD) };
            view.selectDeviceFrame.visibility = View.VISIBLE
            ShapeDrawableHelper.applyShapeBackground(
                context,
                view.unselectDeviceLayout,
                colorFill = ColorUtils.getColor(R.color.color_A7),
                radiusCorner = 11f
            )
        } else {//取消加粗
            view.deviceNameText.typeface = view.deviceNameText.typeface?.let { Typeface.create(it, Typeface.NORMAL) };
            // INVISIBLE rather than GONE keeps the frame's space, so selected and unselected rows
            // have the same size.
            view.selectDeviceFrame.visibility = View.INVISIBLE
            ShapeDrawableHelper.applyShapeBackground(
                context,
                view.unselectDeviceLayout,
                colorFill = ColorUtils.getColor(R.color.color_A7),
                radiusCorner = 11f,
                strokeWidth = AppUtils.helpers.dpToPx(0.5f, context),
                strokeColor = ColorUtils.getColor(R.color.color_B6)

            )
        }
    }
}
