/*
 * Shows the user's bound hardware devices in a RecyclerView, with a footer button for adding
 * another device. initViews builds the adapter and stores it in the view model. It copies
 * DeviceManager.allDeviceList into the view model's mainDeviceList and hands that list to the
 * adapter. EventBus handlers later refill the list, redraw one changed row, or close the screen
 * after a bind or unbind. The add button shows only while fewer than five devices are listed.
 */
package ui.deviceSettingManager

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import android.widget.TextView
import app.ext.setVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.DeviceSettingManageBinding
import com.cy.necessaryview.shapeview.RecShapeLinearLayout
import com.qeeyou.apps.android.onlinetreasure.R
import events.BindDeviceSuccessEvent
import events.MsgOperationEvent
import events.RefreshDevicesStatus
import events.UnbindEvent
import mqtt.DeviceManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.BaseActivity
import utils.AppHelper
import utils.AppUtils
import utils.bindSingleClick

class DeviceSettingManagerActivity :
    BaseActivity<DeviceSettingManageBinding, DeviceSettingManagerViewModel>() {
    /**
     * Kept so the refresh handler can show or hide the footer button again.
     */
    private var addDeviceBtn: RecShapeLinearLayout? = null

    override var useEventBus: Boolean = true

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        /**设置默认标题栏配置*/
        initTitleBar(
            mBinding.titleBar.titleBar,
            mBinding.titleBar.titleBarBackImgV,
            true,
            mBinding.titleBar.titleBarTitleT,
            "我的硬件设备"
        )

        /**设置动画效果*/
        val animation = AnimationUtils.loadAnimation(this, R.anim.recycle_view_anim)
        // Rows animate in list order, each starting 0.1 of the animation's duration after the row
        // before it.
        val controller = LayoutAnimationController(animation)
        controller.order = LayoutAnimationController.ORDER_NORMAL
        controller.delay = 0.1f
        controller.interpolator = AccelerateDecelerateInterpolator()
        /**设置动画*/
        mBinding.recyclerView.layoutAnimation = controller

        mBinding.recyclerView.layoutManager =
            LinearLayoutManager(this)
        mBinding.recyclerView.adapter =
            DeviceSettingManagerAdapter().apply {
                // Stored in the view model so the event handlers can reach the adapter.
                mVM.allDevAdapter = this
                //设置Item点击事件
                setOnItemClickListener { _, _, position ->
                    val curDevBean = this.data[position]
                    AppHelper.openDeviceSettingPage(this@DeviceSettingManagerActivity, curDevBean)
                }
            }

        //设置footer
        val footerView = LayoutInflater.from(this)
            .inflate(R.layout.layout_device_setting_manage_footer, null)
        // Opens the bind page. The five-device limit is enforced only by hiding this button.
        addDeviceBtn =
            footerView.findViewById<RecShapeLinearLayout>(R.id.addDeviceBtn)?.apply {
                bindSingleClick {
                    //添加硬件设备
                    AppHelper.openBindPage(this@DeviceSettingManagerActivity)
                }
            }

        footerView.findViewById<TextView>(R.id.addDevTipsT)?.apply {
            text = "最多可绑定5台硬件设备"
        }
        mVM.allDevAdapter?.setFooterView(footerView)

        // The list is cleared and refilled rather than replaced, so the same list object stays in
        // the view model.
        mVM.mainDeviceList.run {
            clear()
            DeviceManager.allDeviceList.forEach { add(it) }
        }

        mVM.allDevAdapter?.setList(mVM.mainDeviceList)

        // With 5 devices the button is hidden; with 4 it is shown.
        addDeviceBtn?.setVisible(mVM.mainDeviceList.size < 5)

        AppUtils.trackPage(this, "deviceList_show")
    }

    override val mBinding: DeviceSettingManageBinding by lazy {
        DeviceSettingManageBinding.inflate(layoutInflater)
    }

    override val mVM: DeviceSettingManagerViewModel by lazy {
        DeviceSettingManagerViewModel()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindDeviceSuccessEvent(event: BindDeviceSuccessEvent) {
        // Closes this screen once a new device is bound.
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    fun onMsgOperationEvent(msgEvent: MsgOperationEvent) {
        // Only the device-refresh flag is handled; other message flags are ignored.
        if (msgEvent.flag == MsgOperationEvent.MsgLjbDevicesRefresh) {
            mVM.mainDeviceList.run {
                clear()
                DeviceManager.allDeviceList.forEach { add(it) }
            }
            // A full redraw, because devices may have been added or removed.
            mVM.allDevAdapter?.notifyDataSetChanged()

            addDeviceBtn?.setVisible(mVM.mainDeviceList.size < 5)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    fun onRefreshDevicesStatus(event: RefreshDevicesStatus) {
        // indexOf matches by DeviceBean equality and returns -1 for a device not in the list, so
        // no row is redrawn.
        mVM.mainDeviceList.indexOf(event.deviceBean).let {
            if (it != -1) {
                mVM.allDevAdapter?.notifyItemChanged(it)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnbindEvent(event: UnbindEvent) {
        // Closes this screen after a device is unbound.
        finish()
    }
}
