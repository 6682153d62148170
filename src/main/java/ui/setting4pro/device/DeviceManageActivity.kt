/*
 * Shows device groups as an expandable list whose device rows are built by hand inside each group
 * row. The view model's mDeviceListData feeds the groups into the adapter through setNewInstance.
 * Two EventBus events drive updates: one asks the view model to refresh speeds, the other to
 * rebuild the list, and the result comes back through the same observer. Tapping a group flips its
 * isExpanded flag and rebinds that row. Tapping a device opens DeviceDetailsActivity with the
 * device passed as an extra.
 */
package ui.setting4pro.device

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import cn.droidlover.xrecyclerview.f_2

import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kennyc.view.MultiStateView
import com.qeeyou.apps.android.onlinetreasure.R

import app.ui.binding.DeviceManageBinding

import events.MsgOperationEvent

import app.ext.setVisible

import mqtt.DeviceManager

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import navigation.ActivityNavigator as Router

import ui.BaseActivity
import ui.setting4pro.device.bean.DeviceManageBean

import utils.AppUtils
import utils.CommonExtensions
import utils.TimeUtils

/**
 * 类说明：设备管理列表
 */
class DeviceManageActivity :
    BaseActivity<DeviceManageBinding, DeviceManageViewModel>() {

    /**
     * Created in initData; the observer reaches it with a safe call, so a list delivered while it
     * is still null is skipped.
     */
    private var mDeviceListAdapter: BaseQuickAdapter<DeviceManageBean, BaseViewHolder>? = null

    override val mBinding: DeviceManageBinding by lazy { DeviceManageBinding.inflate(layoutInflater) }

    override val mVM: DeviceManageViewModel by lazy { ViewModelProvider(this)[DeviceManageViewModel::class.java] }

    override var useEventBus: Boolean = true

    /**
     * Builds the group adapter; each call to convert rebuilds the whole device sub-list of a group
     * from the bean.
     */
    override fun initData() {
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)

        mDeviceListAdapter =
            object : BaseQuickAdapter<DeviceManageBean, BaseViewHolder>(R.layout.item_device_manage_main) {
                @SuppressLint("SetTextI18n")
                override fun convert(holder: BaseViewHolder, item: DeviceManageBean) {
                    holder.setText(R.id.titleT, item.title ?: "")
                    // A null devList shows as a count of 0.
                    holder.setText(R.id.numberT, "（${item.devList?.size ?: 0}）")//设备个数

                    holder.getView<ImageView>(R.id.expandImgV).setImageResource(
                        if (item.isExpanded == true) R.drawable.icon_device_manage_up else R.drawable.icon_device_manage_dw
                    )

                    // Bound holders are reused, so the old device rows must be cleared first;
                    // without this, rows would pile up on every rebind.
                    holder.getView<LinearLayout>(R.id.subListLy).let { subListLy ->
                        subListLy.removeAllViews()
                        if (item.isExpanded == true) {
                            // Each device gets its own inflated row and is followed by a divider
                            // unless it is last.
                            item.devList.forEachIndexed { index, dev ->
                                val subDeviceView = LayoutInflater.from(this@DeviceManageActivity)
                                    .inflate(R.layout.item_device_manage_sub, null)
                                subDeviceView.findViewById<ImageView>(R.id.iconImgV).run {
                                    dev.showDeviceIcon(this)
                                }
                                subDeviceView.findViewById<TextView>(R.id.nameT).run {
                                    text = dev.getDeviceName(DeviceManager.setBothDeviceBean)
                                }

                                subDeviceView.findViewById<TextView>(R.id.joinHertzT).run {
                                    // When ct is 1 the fixed wired text is shown. When it is 2,
                                    // wifi_ct is shown and hidden if empty. Any other value hides
                                    // the label.
                                    when (dev.ct) {
                                        1 -> {
                                            setVisible(true)
                                            text = "有线接入"
                                        }

                                        2 -> {
                                            text = "${dev.wifi_ct}接入"
                                            setVisible(
                                                !dev.wifi_ct.isNullOrEmpty()
                                            )
                                        }

                                        else -> setVisible(false)
                                    }
                                }

                                subDeviceView.findViewById<TextView>(R.id.joinDateT).run {
                                    // The time label shows only for rows where forbid is not 1.
                                    // Online devices use online_time, with null counted as 0.
                                    // Offline devices use offline_time.
                                    if (dev.forbid != 1) {
                                        //是在线设备
                                        if (dev.isOnlineDevice()) {
                                            text =
                                                "${TimeUtils.formatElapsed(dev.online_time ?: 0)}前"
                                            setVisible(true)
                                        } else {//离线且有离线时长，才显示时间
                                            // A null offline_time counts as -1, so null and 0 both
                                            // hide the label, while 120 shows the formatted
                                            // elapsed time.
                                            if ((dev.offline_time
                                                    ?: -1) > 0
                                            ) {
                                                text =
                                                    "${TimeUtils.formatElapsed(dev.offline_time ?: 0)}前"
                                                setVisible(true)
                                            } else {
                                                setVisible(false)
                                            }
                                        }
                                    } else {
                                        setVisible(false)
                                    }
                                }
                                (dev.forbid == 1 && item.title != "黑名单设备").apply {
                                    // The blacklist badge shows for a forbidden device only when
                                    // the row sits in a group other than the one titled with this
                                    // literal, since that group already implies it.
                                    AppUtils.setViewsShowOrGone(
                                        this@apply,
                                        subDeviceView.findViewById<View>(R.id.blackDevT)
                                    )
                                }


                                // Upload and download speeds show only in the group whose title
                                // equals the literal checked here. Other groups hide both labels
                                // and leave their text unset.
                                subDeviceView.findViewById<TextView>(R.id.speedUpT)
                                    .run {//设备的上行网速
                                        AppUtils.setViewsShowOrGone(
                                            item.title == "在线设备",
                                            this
                                        )
                                        if (item.title == "在线设备") {
                                            text =
                                                "${CommonExtensions.formatByteSizeWithPattern(dev.up_speed)}/s"
                                        }
                                    }
                                subDeviceView.findViewById<TextView>(R.id.speedDwT)
                                    .run {//设备的下行网速
                                        AppUtils.setViewsShowOrGone(
                                            item.title == "在线设备",
                                            this
                                        )
                                        if (item.title == "在线设备") {
                                            text =
                                                "${CommonExtensions.formatByteSizeWithPattern(dev.down_speed)}/s"
                                        }
                                    }

                                // Each device row gets a fixed height of 90dp, converted to
                                // pixels.
                                subListLy.addView(
                                    subDeviceView,
                                    LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        SizeUtils.dp2px(90f)
                                    )
                                )

                                // Opens the detail screen for the tapped device. The device object
                                // travels under the key KeyDeviceDetails.
                                subDeviceView.setOnClickListener {
                                    Router.newIntent(this@DeviceManageActivity)
                                        .to(DeviceDetailsActivity::class.java)
                                        .putExtra("KeyDeviceDetails", dev)
                                        .launch()
                                }
                                // Adds a divider only between rows. For 3 devices, dividers follow
                                // indices 0 and 1 but not 2.
                                if (index < item.devList.size - 1) {
                                    subListLy.addView(
                                        View(this@DeviceManageActivity).apply {
                                            setBackgroundColor(
                                                Color.parseColor("#FFE7E7E7")
                                            )
                                        },
                                        LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            SizeUtils.dp2px(0.5f)
                                        ).apply {
                                            // The divider is 0.5dp tall and starts 30dp in from
                                            // the left.
                                            marginStart = SizeUtils.dp2px(30f) //分隔线左边缩进
                                        })

                                }
                            }
                        }
                    }

                    // Toggles the group, then rebinds only this position. The rebind reruns
                    // convert, which adds or clears the sub-rows and swaps the arrow icon.
                    holder.itemView.setOnClickListener {
                        // Null or false becomes true, and true becomes false.
                        item.isExpanded = item.isExpanded != true
                        notifyItemChanged(holder.layoutPosition)
                    }
                }
            }


        // The quick adapter is wrapped in f_2 before being attached, so the built adapter must not
        // be null here.
        mBinding.recyclerView.adapter = f_2(mDeviceListAdapter!!)
    }

    override fun initViews() {
        // Sets up the title bar with the back arrow, its top button view and the screen title.
        initTitleBar(
            mBinding.titleBar.titleBar,
            mBinding.titleBar.titleBarBackImgV,
            true,
            mBinding.titleBar.titleBarTopBtnT,
            "设备管理"
        )
    }

    override fun initObservers() {
        super.initObservers()
        // Each new list replaces the adapter's data. Groups keep their expanded state only if the
        // beans carry isExpanded.
        mVM.mDeviceListData.observe(this) {
            //刷新列表数据
            mDeviceListAdapter?.setNewInstance(it)
        }
    }

    /**
     * As a sticky subscriber, it also receives the last sticky MsgOperationEvent of this type when
     * it registers. This works because useEventBus is true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onOpMsgEvent(msgEvent: MsgOperationEvent) {
        // Only two flags are handled here, and any other flag is ignored. Both hand the work to
        // the view model, whose list result returns through the mDeviceListData observer.
        when (msgEvent.flag) {
            MsgOperationEvent.MsgGlobalIntervalData -> {
                mVM.checkRefreshAllDeviceSpeed()
            }
            //获取所有设备数据成功之后操作
            MsgOperationEvent.MsgAllHostDevInfoUpdateOk -> {
                mVM.onReceivedDeviceListData()
            }
        }
    }

    /**
     * Gives the base activity the state view that switches between its content and state layouts.
     */
    override fun provideMultiStateView(): MultiStateView = mBinding.multiStateView
}
