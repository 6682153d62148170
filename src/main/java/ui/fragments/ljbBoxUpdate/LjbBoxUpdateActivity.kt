/*
 * Shows a device's firmware or plugin update screen as a pager of update fragments, one per
 * offered release channel, with a custom tab row above it. initData reads the selected device's
 * fwUpdateModel from DeviceManager, fills the view model's versionFragmentMap, builds the tabs and
 * attaches the adapter, which reads pages and titles from that map by position. MQTT status beans
 * and message events drive mVM.isEnabled, which while false blocks back navigation, pager swiping
 * and tab clicks and dims the back button and tabs. Page changes store the new index in the view
 * model and rebuild the tab row.
 */
package ui.fragments.ljbBoxUpdate

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import app.ext.setVisible

import app.ui.binding.BoxUpdateBinding

import events.FirmwareUpdateStatusBean
import events.MsgOperationEvent

import mqtt.DeviceManager
import mqtt.model.BaseMqttDataBean

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import ui.BaseActivity

import utils.AppUtils
import utils.ShapeDrawableHelper
import utils.bindSingleClick

class LjbBoxUpdateActivity : BaseActivity<BoxUpdateBinding, LjbBoxUpdateViewModel>() {
    override var useEventBus = true

    override val mBinding: BoxUpdateBinding by lazy {
        BoxUpdateBinding.inflate(layoutInflater)
    }

    override val mVM: LjbBoxUpdateViewModel by lazy {
        LjbBoxUpdateViewModel()
    }

    override fun onBackPressedSupport() {
        // Back only leaves the screen while isEnabled is true; during an upload or download the
        // press is ignored, and the title bar back button is routed through here too.
        if (mVM.isEnabled) {
            finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBaseMqttDataBean(data: BaseMqttDataBean) {
        // Status messages for any other device are dropped, so another device's update cannot lock
        // or unlock this screen.
        if (!data.isCurrentDevice(DeviceManager.setBothDeviceBean)) {
            return
        }
        if (data is FirmwareUpdateStatusBean) {
            // Status values other than the listed ones leave the UI as it is. In-progress states
            // set isEnabled false, stop pager scrolling and dim the back icon to 0.2 and the tabs
            // to 0.4; success and failure states restore full opacity and scrolling.
            when (data.status) {
                "uping" -> {
                    mVM.isEnabled = false
                    mBinding.versionPager.setScroll(mVM.isEnabled)
                    mBinding.titleBar.titleBarBackImgV.alpha = 0.2f
                    mBinding.topTitleTabLy.alpha = 0.4f
                }
                "upok" -> {
                    mVM.isEnabled = true
                    mBinding.versionPager.setScroll(mVM.isEnabled)
                    mBinding.titleBar.titleBarBackImgV.alpha = 1f
                    mBinding.topTitleTabLy.alpha = 1f

                    // On success the selected device also calls getMustTopic with the
                    // firmwareUpdateOk key; with no selected device this is skipped.
                    DeviceManager.setBothDeviceBean?.getMustTopic("firmwareUpdateOk")
                }
                "downing" -> {
                    mVM.isEnabled = false
                    mBinding.versionPager.setScroll(mVM.isEnabled)
                    mBinding.titleBar.titleBarBackImgV.alpha = 0.2f
                    mBinding.topTitleTabLy.alpha = 0.4f
                }
                "downfail", "upfail" -> {
                    mVM.isEnabled = true
                    mBinding.versionPager.setScroll(mVM.isEnabled)
                    mBinding.titleBar.titleBarBackImgV.alpha = 1f
                    mBinding.topTitleTabLy.alpha = 1f
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        /**
         * showType字段       （含义：用来控制升级列表里的版本显示
         * -1没有升级版本显示当前固件版本） ：
         *      0 弹窗显示最近一次小版本号没有正式版本按钮 ，
         *      1 弹窗里面只有正式版按钮，
         *      2 弹窗里面只有尝鲜版按钮，
         *      3 弹窗里面同时有正式版、尝鲜版
         */
        val deviceBean = DeviceManager.setBothDeviceBean
        deviceBean?.fwUpdateModel?.apply {
            // Only showType 1, 2 and 3 add pages; 0, -1, null or any other value leave the map as
            // it was. With 3 the second entry is created with isTabDefaultShowing false, so only
            // the first starts as the shown tab.
            when (this.showType) {
                1 -> mVM.versionFragmentMap["正式版"] =
                    mVM.getFirmwareUpdateFragment(true, true)
                2 -> mVM.versionFragmentMap["尝鲜版"] =
                    mVM.getFirmwareUpdateFragment(false, true)
                3 -> {
                    mVM.versionFragmentMap["正式版"] =
                        mVM.getFirmwareUpdateFragment(true, true)
                    mVM.versionFragmentMap["尝鲜版"] =
                        mVM.getFirmwareUpdateFragment(false, isTabDefaultShowing = false)
                }
            }
        }
        // Built before the adapter is set because it only needs the map; it hides the tab row
        // unless there are at least two entries.
        generateTopTitleTab()

        mBinding.versionPager.adapter = FragmentAdapter(supportFragmentManager)

        // With no update model, or with showType -1, the row shows the device's
        // hardwareFirmwareVersion; for example a hardware version of 1.2 yields text ending in
        // V1.2.
        if (DeviceManager.setBothDeviceBean?.fwUpdateModel == null ||
            (DeviceManager.setBothDeviceBean?.fwUpdateModel != null && -1 == DeviceManager.setBothDeviceBean?.fwUpdateModel?.showType)
        ) {
            mBinding.lastVerLy.setVisible(true)
            mBinding.curVersionT.text =
                "当前版本V${DeviceManager.setBothDeviceBean?.hardwareFirmwareVersion}"
        }
        // This runs after the check above, so whenever a model exists its showType has the final
        // say. 0 shows the row with the model's version, -1 keeps the row set above, and any other
        // value hides it.
        DeviceManager.setBothDeviceBean?.fwUpdateModel?.apply {
            if (showType != null && showType == 0) {
                mBinding.lastVerLy.setVisible(true)
                mBinding.curVersionT.text = "当前版本V${version}"
            } else if (showType != -1) {
                mBinding.lastVerLy.setVisible(false)
            }
        }

        DeviceManager.setBothDeviceBean?.also { deviceBean ->
            if (deviceBean.isPluginType) {
                // Plugin devices log this analytics event on every initData run.
                AppUtils.logEvent(this, "plug_inupgrade_uv")
            }
        }

        DeviceManager.setBothDeviceBean?.fwUpdateModel?.also {
            // The extra only picks a page when both channels are present: true opens position 0,
            // false opens position 1. The hasExtra check keeps the pager on its default page when
            // the caller passes nothing.
            if (it.showType != null && 3 == it.showType && intent.hasExtra("ParamBoolean")) {
                mBinding.versionPager.currentItem = if (intent.getBooleanExtra("ParamBoolean", false)) 0 else 1
            }
        }
    }

    /**
     * Pages and titles are both read by index from the map's values and keys, so the pager page,
     * its title and its tab at position n all follow the map's iteration order.
     */
    inner class FragmentAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getCount(): Int {
            return mVM.versionFragmentMap.size
        }

        override fun getItem(position: Int): LjbBoxUpdateFragment {
            return mVM.versionFragmentMap.values.elementAt(position)
        }

        override fun getPageTitle(position: Int): String {
            return mVM.versionFragmentMap.keys.elementAt(position)
        }
    }

    private fun generateTopTitleTab() {
        // Zero or one entry hides the row; the views are removed and recreated on every call, so
        // each rebuild picks up the current curTitleTabIndex.
        mBinding.topTitleTabLy.setVisible(mVM.versionFragmentMap.size > 1)
        mBinding.topTitleTabLy.removeAllViews()
        if (mBinding.topTitleTabLy.visibility == View.VISIBLE) {
            mVM.versionFragmentMap.keys.forEachIndexed { index, it ->
                val itemLy = LinearLayout(this).apply {
                    orientation = LinearLayout.VERTICAL
                    addView(TextView(context).apply {
                        // The selected tab gets dark text and the others grey.
                        setTextColor(Color.parseColor(if (mVM.curTitleTabIndex == index) "#1A1A1A" else "#9EA5B5"))
                        textSize = 16f
                        text = it
                    }, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                    addView(View(context).apply {
                        ShapeDrawableHelper.orientationTopBottom(
                            context,
                            this,
                            radius = 3f,
                            orientation = 6,
                            startColor = Color.parseColor("#14BAF8"),
                            centerColor = Color.parseColor("#4a99f4"),
                            endColor = Color.parseColor("#007BFF")
                        )
                        // Unselected underlines use INVISIBLE rather than GONE so they still take
                        // their 20 by 4 dp space and the tab heights stay equal when the selection
                        // moves.
                        if (mVM.curTitleTabIndex == index) {
                            visibility = View.VISIBLE
                        } else {
                            visibility = View.INVISIBLE
                        }
                    }, LinearLayout.LayoutParams(AppUtils.dpToPx(20f, context), AppUtils.dpToPx(4f, context)).apply {
                        topMargin = AppUtils.dpToPx(2f, context)
                        gravity = Gravity.CENTER_HORIZONTAL
                    })

                    bindSingleClick(this) {
                        // Clicks are ignored while an update is running, matching the disabled
                        // pager swipe.
                        if (mVM.isEnabled)
                            mBinding.versionPager.currentItem = index
                    }
                }
                mBinding.topTitleTabLy.addView(
                    itemLy,
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // Every tab after the first is spaced 16 dp from the one before it.
                        if (index > 0) {
                            leftMargin = AppUtils.dpToPx(16f, this@LjbBoxUpdateActivity)
                        }
                    }
                )
            }
        }
    }

    override fun initObservers() {
        super.initObservers()
        bindSingleClick(mBinding.titleBar.titleBarBackImgV) {
            onBackPressedSupport()
        }

        mBinding.versionPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Each fragment is told whether it is now the shown one; selecting position 1
                // passes false to index 0 and true to index 1.
                mVM.versionFragmentMap.values.forEachIndexed { index, fragment ->
                    fragment.changeCurTabShowing(
                        index == position
                    )
                }
                mVM.curTitleTabIndex = position
                // Rebuilding the tabs after storing the index moves the dark text and underline to
                // the new page.
                generateTopTitleTab()
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }
        })
    }


    override fun initViews() {
        initTitleBar(
            mBinding.titleBar.titleBar,
            mBinding.titleBar.titleBarBackImgV,
            false,
            mBinding.titleBar.titleBarTitleT,
            "${if (DeviceManager.setBothDeviceBean?.isPluginType == true) "插件" else "固件"}升级"
        )
    }

    override fun isImmersionBarDarkFont(): Boolean = true


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsgOperationEvent(msgEvent: MsgOperationEvent) {
        when (msgEvent.flag) {
            // A failure message unlocks the screen the same way the downfail and upfail statuses
            // do.
            MsgOperationEvent.MsgLjbDevicesFirmwareUpdateFail -> {
                mVM.isEnabled = true
                mBinding.versionPager.setScroll(mVM.isEnabled)
                mBinding.titleBar.titleBarBackImgV.alpha = 1f
                mBinding.topTitleTabLy.alpha = 1f
            }
            MsgOperationEvent.MsgLjbDevicesRefresh -> {
                // Looks up the device in the full list whose mac matches the selected one and
                // hands it to createCacheSettingDevice; if none matches, nothing changes.
                val tempDevice = DeviceManager.allDeviceList
                    .find { it.deviceUdpModel.mac == DeviceManager.setBothDeviceBean?.deviceUdpModel?.mac }
                tempDevice?.also {
                    DeviceManager.createCacheSettingDevice(it)
                }
            }
        }
    }
}
