/*
 * Binds one row per host device: its name, IP address, a star for a commonly used host, the chosen
 * game and its icon, the acceleration button, a looping strip of live acceleration stats, and a
 * grid of assistant tools. The full convert rebuilds every view from the HostDeviceEntity and its
 * originDev. It also reads the fragment's shared view model (mVM.curDeviceBean) for firmware and
 * model checks. The payload overload only handles "updateDevicePartInfo": it swaps the row's
 * entity into the nested stats adapter instead of rebinding the whole row. Taps go to the
 * fragment's device selection, to AccManager pages, or start acceleration.
 */
package ui.fragments.homePage.ljbBoxAcc.device

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qeeyou.apps.android.onlinetreasure.App
import com.qeeyou.apps.android.onlinetreasure.R
import app.ui.binding.DevHostItemBinding
import entity.HostDeviceEntity
import app.ext.setVisible
import models.BaseAppEventInfo
import models.BeanAppEventForAction
import models.GameAssistantDetailBean
import mqtt.DeviceManager
import ui.ljbBoxAccDetails.BoxAccDetailsActivity
import utils.AccManager
import utils.AppHelper
import utils.DrawableUtils
import utils.bindSingleClick
import utils.formatByteSizeWithPattern
import utils.loadImageWithDefaults
import utils.truncateWithEllipsis
import widget.LooperLayoutManager

/**
 * Items are nullable, and every binding step checks for null. The fragment is held so rows can
 * reach its view model, its activity and changeSelectedGameDevice.
 */
class HostDevicesAdapter(private val fragment: LjbDeviceFragment) :
    BaseQuickAdapter<HostDeviceEntity?, HostDevicesAdapter.ViewHolder>(R.layout.view_ljb_dev_host_item) {

    /**
     * The holder is built from the view binding instead of the layout id given to the base class,
     * so each ViewHolder carries its DevHostItemBinding.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DevHostItemBinding.inflateWithParent(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun convert(holder: ViewHolder, item: HostDeviceEntity?, payloads: List<Any>) {
        // An empty payload list means a full bind. Any payload other than "updateDevicePartInfo",
        // or a device that is not accelerating, leaves the row untouched.
        if (payloads.isEmpty()) {
            convert(holder, item)
        } else {
            for (payload in payloads) {
                if (payload == "updateDevicePartInfo" && (item?.originDev?.isAccSuccess() == true)) {
                    //上报的数据，只更新绑定时的部分信息
                    val gameAccInfoRcy = holder.binding.gameAccInfoMRcy
                    // The nested adapter only exists after a full bind has seen this holder in the
                    // accelerating state, so until then there is nothing to patch.
                    if (!gameAccInfoRcy.hasAdapter()) {
                        continue
                    }
                    val adapter = gameAccInfoRcy.adapter as BaseQuickAdapter<HostDeviceEntity, *>
                    // The full bind always sets a one-item list, so slot 0 is the row's own
                    // entity. An empty list is skipped rather than indexed.
                    if (adapter.data.isNotEmpty()) {
                        // item is non-null here because the surrounding condition required
                        // item?.originDev?.isAccSuccess() to be true.
                        adapter.data[0] = item!!
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: ViewHolder, item: HostDeviceEntity?) {
        // The same value is passed as width and height for the star drawable.
        val mGameIconSize = 12
        val deviceNameT = holder.binding.deviceNameT
        deviceNameT.text = buildString {
            append(item?.originDev?.getDeviceName(fragment.mVM.curDeviceBean))
            item?.originDev?.apply {
                if (isSelfMachine() == true) {
                    append("-本机")
                }
            }
        }

        holder.binding.netIpAddressT.text = "IP  ${item?.originDev?.ip}"

        // gameId falls back to 0 when unknown. Together with gamePlatformType it is captured by
        // the tool-click analytics event below.
        val gameId = item?.originDev?.gameid ?: 0
        // The platform is found by matching this device's MAC among the online game hosts. It
        // becomes an empty string when that list is null or has no match.
        val gamePlatformType = DeviceManager.getLjbDevOnlineGameHosts()?.find { hostItem ->
            hostItem?.mac == item?.originDev?.mac
        }?.gamePlatform ?: ""

        // A non-negative result from isCommonlyHostDevice marks the device as commonly used. Both
        // branches set the name's drawables on every bind because holders are recycled.
        if (DeviceManager.isCommonlyHostDevice(item?.mac) >= 0) {
            DrawableUtils.setCompoundDrawableFromRes(
                context,
                deviceNameT,
                R.drawable.ic_star_selected,
                mGameIconSize,
                mGameIconSize,
                2,
                Gravity.END
            )
        } else {
            DrawableUtils.setCompoundDrawables(
                context,
                deviceNameT
            )
        }

        val deviceLogoImgV = holder.binding.deviceIconImage
        item?.originDev?.showDeviceIcon(deviceLogoImgV)

        val gameLogoImgV = holder.binding.gameIconImage

        val gameNameT = holder.binding.gameNameT
        DrawableUtils.setCompoundDrawableFromRes(
            context, gameNameT, R.drawable.device_arrow, 16, 16, 2, Gravity.END
        )

        // The button width is derived from density. For example, at density 2.75, 92dp gives (253
        // + 0.5).toInt() = 253 px, and the disabled branch's 62dp gives (170.5 + 0.5).toInt() =
        // 171 px.
        if (item != null && item.originDev?.hasGameAccInfo() == true) {
            val devAccBtnRy = holder.binding.devAccBtnRy
            devAccBtnRy.alpha = 1f
            devAccBtnRy.isEnabled = true
            val layoutParams = devAccBtnRy.layoutParams
            val density = App.getContext().resources.displayMetrics.density
            layoutParams.width = (density * 92 + 0.5).toInt()
            devAccBtnRy.layoutParams = layoutParams

            gameNameT.text = item.originDev!!.accGameNameShow
            holder.binding.devAccBtnT.text = item.originDev?.acczone ?: StringUtils.getString(R.string.text_acc_no)
            val cacheGameIconUrl = item.cacheGameIconUrl
            // The cached icon URL is reused only if it was cached for the same gameid. Choosing
            // another game falls through to a fresh load.
            if (!cacheGameIconUrl.isNullOrBlank() && (item.cacheIconGameId == item.originDev!!.gameid)) {
                gameLogoImgV.loadImageWithDefaults(
                    cacheGameIconUrl,
                    placeholder = R.drawable.icon_game_play,
                    error = R.drawable.icon_game_play
                )
            } else {
                // The callback loads the icon into the captured image view and stores the URL and
                // gameid on the entity, so later binds take the cached branch.
                AccManager.getInstance()
                    .loadAccGameIcon(item.originDev!!.gameid, item.originDev!!) { iconUrl, _ ->
                        gameLogoImgV.loadImageWithDefaults(
                            iconUrl,
                            placeholder = R.drawable.icon_game_play,
                            error = R.drawable.icon_game_play
                        )
                        item.cacheGameIconUrl = iconUrl
                        item.cacheIconGameId = item.originDev!!.gameid
                    }
            }
        } else {
            val devAccBtnRy = holder.binding.devAccBtnRy
            devAccBtnRy.alpha = 0.5f
            devAccBtnRy.isEnabled = false
            val layoutParams = devAccBtnRy.layoutParams
            val density = App.getContext().resources.displayMetrics.density
            layoutParams.width = (density * 62 + 0.5).toInt()
            devAccBtnRy.layoutParams = layoutParams
            // Without game info the button is dimmed and disabled, and the texts and icon fall
            // back to fixed defaults.
            gameNameT.text = "请选择游戏"
            holder.binding.devAccBtnT.text = StringUtils.getString(R.string.text_acc_no)
            gameLogoImgV.setImageResource(R.drawable.icon_game_play)
        }

        // The area row depends only on having game info, not on whether acceleration has
        // succeeded.
        val devAccAreaRy = holder.binding.devAccAreaRy
        devAccAreaRy.visibility =
            if (item?.originDev?.hasGameAccInfo() == true) View.VISIBLE else View.GONE

        // The accelerating and idle branches each set every view the other changes, so a recycled
        // holder never keeps the other state's animations or visibility.
        if (item != null && item.originDev?.isAccSuccess() == true) {
            val devAccBtnLy = holder.binding.devAccBtnLy
            devAccBtnLy.visibility = View.GONE
            val devAccIngRy = holder.binding.devAccIngRy
            devAccIngRy.visibility = View.VISIBLE

            val gameAccInfoRcy = holder.binding.gameAccInfoMRcy
            // The stats strip is shown only when the selected box's firmware passes the
            // "get_acc_success_data" version check.
            val isHighFirmware = DeviceManager.isFirmwareHighVersion("get_acc_success_data", fragment.mVM.curDeviceBean)
            gameAccInfoRcy.visibility =
                if (isHighFirmware) View.VISIBLE else View.GONE

            // The nested adapter and looping layout manager are built once per holder. A full
            // rebind swaps in the row's item; partial updates go through the payload path.
            if (!gameAccInfoRcy.hasAdapter()) {
                // Renders one device's stats. The speed views are hidden unless curDeviceBean is a
                // V4 or X1 Pro model; a null bean also hides them. A null delay or loss prints
                // "-".
                val gameAccInfoAdapter = object : BaseQuickAdapter<HostDeviceEntity, BaseViewHolder>(R.layout.item_ljb_dev_host_acc_info) {
                    @SuppressLint("SetTextI18n")
                    override fun convert(holder: BaseViewHolder, item: HostDeviceEntity) {
                        item.originDev!!.run {
                            holder.setText(R.id.devNetTypeT, devType.netType)
                            holder.setGone(
                                R.id.devDownSpeedImgV,
                                fragment.mVM.curDeviceBean?.isOlboxV4OrX1Pro() != true
                            )
                            holder.setGone(
                                R.id.devDownSpeedT,
                                fragment.mVM.curDeviceBean?.isOlboxV4OrX1Pro() != true
                            )
                            holder.setText(
                                R.id.devDownSpeedT,
                                "${down_speed.formatByteSizeWithPattern()}/s"
                            )
                            holder.setText(R.id.devNodeDelayT, "${delay ?: "-"}ms")
                            holder.setText(R.id.devNodeLossT, "${lossPkg ?: "-"}%")
                        }
                    }
                }
                gameAccInfoAdapter.setNewInstance(mutableListOf(item))
                gameAccInfoRcy.adapter = gameAccInfoAdapter

                // The looping layout manager scrolls horizontally with no gap between copies. It
                // is installed only alongside the first adapter.
                val linearLayoutManager = LooperLayoutManager()
                linearLayoutManager.setFixedSpacing(0)
                linearLayoutManager.setVertical(false)
                gameAccInfoRcy.layoutManager = linearLayoutManager

            } else {
                (gameAccInfoRcy.adapter as BaseQuickAdapter<HostDeviceEntity, *>).setNewInstance(mutableListOf(item))
            }
            // Auto-scroll is restarted on every accelerating bind and stopped in the idle branch.
            gameAccInfoRcy.startAutoScroll()

            val accAreaFlipper = holder.binding.accAreaFlipper
            // A null acczone gives an empty area name rather than "null".
            accAreaFlipper.areaName = item.originDev?.acczone.orEmpty()
            holder.binding.accAreaFlipper.startScrolling()
            holder.binding.accBgArrow.startAnim()

            holder.binding.devAccBtnRy.isSelected = true
            // shadow color while accelerating
            holder.binding.devAccBtnSly.setmShadowColor(0x4227FF01)
        } else {
            val devAccBtnLy = holder.binding.devAccBtnLy
            devAccBtnLy.visibility = View.VISIBLE
            val devAccIngRy = holder.binding.devAccIngRy
            devAccIngRy.visibility = View.GONE

            val gameAccInfoRcy = holder.binding.gameAccInfoMRcy
            gameAccInfoRcy.visibility = View.GONE
            gameAccInfoRcy.stopAutoScroll()
            holder.binding.accAreaFlipper.stopScrolling()
            holder.binding.accBgArrow.stopAnim()
            holder.binding.devAccBtnRy.isSelected = false
            // default shadow color
            holder.binding.devAccBtnSly.setmShadowColor(0x42017CFF)
        }

        val toolListRcy = holder.binding.toolListRcy
        val lists = item?.ljbAssistantDetailBean?.acct_assist_item_list
        if (lists.isNullOrEmpty()) {
            setVisible(toolListRcy, false)
        } else {
            setVisible(toolListRcy, true)
            // The grid caps at four columns. For example, 2 tools give 2 columns, while 5 tools
            // give 4 columns and wrap onto a second row.
            val colCount = if (lists.size > 3) {
                4
            } else {
                lists.size
            }
            // Scrolling is disabled in both directions so the grid lays out all its cells inside
            // the row instead of scrolling by itself.
            toolListRcy.layoutManager = object : GridLayoutManager(context, colCount) {
                override fun canScrollHorizontally(): Boolean {
                    return false
                }

                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            // A new adapter and layout manager are created on each bind with tools, because
            // colCount is captured from this bind.
            val toolAdapter = object : BaseQuickAdapter<GameAssistantDetailBean.AcctAssistItem?, BaseViewHolder>(R.layout.view_ljb_dev_host_tool) {

                override fun convert(holder: BaseViewHolder, item: GameAssistantDetailBean.AcctAssistItem?) {
                    // Titles are cut to 6 characters with an empty ellipsis. The separator below
                    // is hidden when layoutPosition % colCount equals colCount - 1; with 4
                    // columns, positions 3 and 7 hide it and position 5 keeps it.
                    val s = item?.item_title?.truncateWithEllipsis(6,"") ?: ""
                    holder.setText(R.id.toolNameT, s)
                    //竖线显示，最右侧一列不显示
                    holder.setGone(
                        R.id.rightLineV, (holder.layoutPosition % colCount) >= (colCount - 1)
                    )

                    // Opens the assistant for the tapped tool, then reports an event whose name
                    // ends with the tool title and carries this row's gameId and platform.
                    holder.getView<View>(R.id.toolInfoRy).bindSingleClick {
                        AccManager.getInstance().openGameAssistant(item, null, null)
                        //应用事件统计
                        val event = BeanAppEventForAction(
                            "game_toolbox_connect_list_${item?.item_title ?: ""}",
                            BaseAppEventInfo.ActionExtraInfo(
                                game_id = gameId,
                                platform = gamePlatformType
                            ))
                        AppHelper.reportAppEvent(event)
                    }
                }
            }
            // The tool list is copied into a new mutable list for the adapter.
            toolAdapter.setNewInstance(lists?.toMutableList<GameAssistantDetailBean.AcctAssistItem?>())
            toolListRcy.adapter = toolAdapter

        }

        // The details screen opens only when changeSelectedGameDevice accepts the device as the
        // selected one.
        holder.binding.deviceInfoRy.bindSingleClick {
            if (fragment.changeSelectedGameDevice(item, "ManualSelectedGameDevice")) {
                ActivityUtils.startActivity(BoxAccDetailsActivity::class.java)
            }
        }
        // Taps on the game area and on the accelerating panel reuse the device tap through
        // performClick, so all three follow one path.
        holder.binding.gameInfoRy.bindSingleClick {
            holder.binding.deviceInfoRy.performClick()
        }
        holder.binding.gameNameT.bindSingleClick {
            AccManager.getInstance()
                .openGameLibraryPage(fragment.activity, item?.originDev, "deviceList")
        }
        holder.binding.devAccBtnLy.bindSingleClick {
            // The listener sits on devAccBtnLy while the enabled flag lives on devAccBtnRy, so the
            // disabled state is checked here.
            if (!holder.binding.devAccBtnRy.isEnabled) return@bindSingleClick
            val devAccBtnItem = item?.originDev
            if (item != null && devAccBtnItem?.hasGameAccInfo() == true) {
                // A device with jumps opens the game detail page. Otherwise the tap is reported as
                // "boostBtn_tap" and acceleration starts with a config built from the selected
                // box's MAC.
                if (devAccBtnItem.jumps != null) {
                    AccManager.getInstance().openGameDetailPage(fragment.activity, devAccBtnItem, source = "deviceList")
                } else {
                    AppHelper.reportAppEvent(
                        BeanAppEventForAction("boostBtn_tap", mapOf("page" to "deviceList"))
                    )
                    AccManager.getInstance().startAccWithDefaults(
                        fragment.activity,
                        devAccBtnItem.generateStartAccConfigModel(fragment.mVM.curDeviceBean?.getDeviceMac()),
                        item.originDev,
                        true
                    )
                }
            } else { //如果未设置游戏
                // With no game set, the tap acts like a tap on the game name, which opens the game
                // library.
                holder.binding.gameNameT.performClick()
            }
        }
        holder.binding.devAccIngRy.bindSingleClick {
            holder.binding.deviceInfoRy.performClick()
        }
        // The area row always opens the game detail page, even for devices without jumps.
        holder.binding.devAccAreaRy.bindSingleClick {
            AccManager.getInstance().openGameDetailPage(fragment.activity, item?.originDev, source = "deviceList")
        }
    }

    /**
     * Exposes the row's binding so convert can reach views without id lookups.
     */
    class ViewHolder(val binding: DevHostItemBinding) : BaseViewHolder(binding.root)
}
