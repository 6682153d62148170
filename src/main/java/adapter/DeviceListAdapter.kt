/*
 * Renders the device list in item_all_device through view binding, with one Dev per row, which may
 * be null. Each bind recomputes text, icons, rounded backgrounds and colors from the item and from
 * DeviceManager's current device bean. It then reattaches the click handlers, because recycled
 * holders keep listeners and styles from earlier rows. In edit mode, selection is written straight
 * into the Dev and reported through onItemSelectedOrNotCallback. Name edits and blacklisting go
 * through popups, the event bus and AccManager.
 */
package adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableString
import android.view.Gravity
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qeeyou.apps.android.onlinetreasure.R
import app.ui.binding.ItemAllDeviceBinding
import events.MsgOperationEvent
import events.post
import app.ext.setVisible
import models.Dev
import models.DeviceNameListData
import mqtt.DeviceManager
import navigation.ActivityNavigator
import ui.devices.EditDeviceActivity
import utils.AccManager
import utils.AppUtils
import utils.CommonDialog
import utils.ShapeDrawableHelper
import utils.bindSingleClick
import widget.CenterPopupForInputName

class DeviceListAdapter(
    private val showBlacklistBtn: Boolean,
    private val onItemSelectedOrNotCallback: ((Dev) -> Unit)? = null
) : BaseQuickAdapter<Dev?, BaseViewHolder>(R.layout.item_all_device) {


    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: Dev?) {
        val binding = ItemAllDeviceBinding.bind(holder.itemView)

        // getItemPosition searches the adapter's data, so an absent item gives -1 and a repeated
        // item gives its first index. Both -1 and 0 fall to the branch that leaves every root
        // corner square, while later rows round the top-right corner by 12.
        val position = getItemPosition(item)

        if (position > 0){
            AppUtils.helpers.applyCornerRadius(this.context, binding.root, topLeft = 0f,
                topRight = 12f, bottomLeft = 0f, bottomRight = 0f)
        }else{
            AppUtils.helpers.applyCornerRadius(this.context, binding.root, topLeft = 0f,
                topRight = 0f, bottomLeft = 0f, bottomRight = 0f)
        }

        // The name comes from getDeviceName with the current bean, plus a suffix when
        // isSelfMachine is true. A null item renders as the text null.
        binding.nameText.text = "${item?.getDeviceName(DeviceManager.getCurLjbDeviceBean())}${if (item?.isSelfMachine == true) "（本机）" else ""}"
        // The first match wins. A forbid value of 1 gives the blacklist label; otherwise any
        // positive offline_time gives the offline label; otherwise the IP is shown. The MAC is
        // always appended, so forbid 0 with offline_time 0 reads IP: then the ip, then MAC: then
        // the mac.
        binding.ipText.text =
            (if (item?.forbid == 1) {
                "黑名单"
            } else if ((item?.offline_time ?: 0L) > 0L) {
                "设备已离线"
            } else {
                "IP: ${item?.ip}"
            }) + " MAC: ${item?.mac}"

        // The favorite icon shows outside edit mode when isCommonlyHostDevice returns zero or more
        // for the MAC.
        binding.favoriteIcon.setVisible(
            item?.isEditMode != true && DeviceManager.isCommonlyHostDevice(item?.mac) >= 0
        )

        // The edit icon shows outside edit mode when the current bean passes the set_name_new
        // firmware check, or when isCanAccDevice is true for that bean.
        binding.editIcon.setVisible(
            item?.isEditMode != true && (DeviceManager.isFirmwareHighVersion(
                "set_name_new",
                DeviceManager.getCurLjbDeviceBean()
            ) ||
                    item?.isCanAccDevice(DeviceManager.getCurLjbDeviceBean()) == true)
        )


        item?.showDeviceIcon(binding.iconImage)

        if (item?.isEditMode == true) {
            // In edit mode, optional items get the radio icon and opaque colors. Non-optional
            // items hide the icon with INVISIBLE, which keeps its space, and use the same colors
            // with an 80 alpha prefix, which is about half opacity.
            if (item.isOptional) {
                binding.selectedIcon.visibility = View.VISIBLE
                binding.selectedIcon.setImageResource(
                    if (item.isSelected) R.drawable.icon_radio_circle_selected else R.drawable.icon_radio_circle_unselected)


                ShapeDrawableHelper.instance.applyShapeBackground(
                    this.context,binding.deviceInfoLayout,
                    backgroundColor = Color.parseColor("#FFF8F9FD"),
                    cornerRadius = 16.0f
                )

                // In edit mode only the bottom-left corner of the info panel is rounded. In normal
                // mode the top-left corner is rounded as well.
                AppUtils.helpers.applyCornerRadius(this.context, binding.deviceInfoLayout, topLeft = 0f,
                    topRight = 0f, bottomLeft = 16f, bottomRight = 0f)

                binding.nameText.setTextColor(Color.parseColor("#FF333333"))
                binding.ipText.setTextColor(Color.parseColor("#FF888888"))
            } else {
                binding.selectedIcon.visibility = View.INVISIBLE
                ShapeDrawableHelper.instance.applyShapeBackground(
                    this.context,binding.deviceInfoLayout,
                    backgroundColor = Color.parseColor("#80F8F9FD"),
                    cornerRadius = 16.0f
                )

                AppUtils.helpers.applyCornerRadius(this.context, binding.deviceInfoLayout, topLeft = 0f,
                    topRight = 0f, bottomLeft = 16f, bottomRight = 0f)

                binding.nameText.setTextColor(Color.parseColor("#80333333"))
                binding.ipText.setTextColor(Color.parseColor("#80888888"))
            }
        } else {

            binding.selectedIcon.setVisible(false)
            ShapeDrawableHelper.instance.applyShapeBackground(
                this.context,binding.deviceInfoLayout,
                backgroundColor = Color.parseColor("#FFF8F9FD"),
                cornerRadius = 16.0f
            )

            AppUtils.helpers.applyCornerRadius(this.context, binding.deviceInfoLayout, topLeft = 16f,
                topRight = 0f, bottomLeft = 16f, bottomRight = 0f)
            binding.nameText.setTextColor(Color.parseColor("#FF333333"))
            binding.ipText.setTextColor(Color.parseColor("#FF888888"))
        }

        // The click toggles isSelected on the Dev itself and redraws only this icon, without
        // notifying the adapter, then reports the item. Null and non-optional items ignore the
        // click, whether or not edit mode is on.
        binding.root.setOnClickListener {
            if (item != null && item.isOptional) {
                item.isSelected = !item.isSelected

                binding.selectedIcon.setImageResource(
                    if (item.isSelected) R.drawable.icon_radio_circle_selected
                    else R.drawable.icon_radio_circle_unselected
                )

                onItemSelectedOrNotCallback?.invoke(item)
            }
        }

        binding.editIcon.bindSingleClick {
            ActivityUtils.getTopActivity()?.let { flyContext ->
                DeviceManager.checkFirmwareHighOrLowVersion(
                    "set_name_new",
                    DeviceManager.getCurLjbDeviceBean(),
                    {
                        // The top activity is the context for both paths, and nothing happens if
                        // no activity is on top. One firmware-check callback opens
                        // EditDeviceActivity with the Dev under extraKeyDevice; the other edits
                        // the name in a popup.
                        ActivityNavigator.from(flyContext)
                            .to(EditDeviceActivity::class.java)
                            .putExtra("extraKeyDevice", item).start()
                    },
                    {
                        CommonDialog.showPopup(
                            CenterPopupForInputName(
                                flyContext,
                                DeviceManager.getCurLjbDeviceBean(),
                                item
                            ) { nameResponse: DeviceNameListData? ->
                                nameResponse?.let {
                                    // The response is matched to this row by MAC. With a null
                                    // response or no match, the item stays unchanged and no event
                                    // is posted.
                                    val device =
                                        nameResponse.device_list?.find { it?.device_mac == item?.mac }
                                    device?.let {
                                        // The alias is copied into name, set_name and
                                        // serverAliasName before the MsgDevInfoEditCompleted event
                                        // carries the item to listeners.
                                        item?.name = it.device_alias_name
                                        item?.set_name = it.device_alias_name
                                        item?.serverAliasName = it.device_alias_name
                                        AppUtils.helpers.logLongMessage(" AllDeviceLog-->post EditedDeviceEvent-->serverAliasName: ${item?.serverAliasName}")
                                        post(
                                            MsgOperationEvent(
                                                flag = MsgOperationEvent.MsgDevInfoEditCompleted,
                                                paramHostDev = item
                                            )
                                        )
                                    }
                                }
                            }
                        )
                    }
                )
            }
        }

        binding.blacklistText.setVisible(showBlacklistBtn && item?.isSelfMachine != true)

        // The edit icon's bottom-left corner is square when the blacklist button is offered and
        // rounded by 6 otherwise.
        AppUtils.helpers.applyCornerRadius(
            binding.blacklistText.context,
            binding.editIcon,
            bottomLeft = if(showBlacklistBtn) 0f else 6f
        )

        if (showBlacklistBtn) {
            binding.blacklistText.bindSingleClick {
                val spannableString = SpannableString("禁止该设备访问网络\n可在设置黑名单中恢复")
                // Confirming forbids the item for the current bean, passing an empty list when the
                // item is null. It then reloads all devices with the blackList tag. The cancel
                // button does nothing.
                CommonDialog.showPopup(
                    CommonDialog(
                        title = spannableString,
                        gravity = Gravity.CENTER,
                        leftBtnString = "取消",
                        rightBtnString = "加入黑名单",
                        leftBtnClickListener = {},
                        rightBtnClickListener = {
                            AccManager.getInstance().forbidDevices(
                                DeviceManager.getCurLjbDeviceBean(),
                                true,
                                listOfNotNull(item)
                            )
                            DeviceManager.getCurLjbDeviceBean()
                                ?.loadAllDevList("blackList")
                        })
                )
            }
        }

    }
}
