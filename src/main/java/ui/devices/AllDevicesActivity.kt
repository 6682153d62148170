/*
 * Shows the current device's known and unknown device lists in two RecyclerViews and offers an
 * edit mode for picking favorite devices. The activity only renders and forwards input: title-bar
 * buttons, the save button, item clicks and the unknown-section header all call
 * AllDevicesViewModel. Its LiveData (knownDeviceList, unknownDeviceList, isEditMode,
 * isExpandedUnknownList) then drive visibility through the observers. A sticky EventBus handler
 * asks the view model to rebuild the lists after device info changes.
 */
package ui.devices

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.ext.setVisible
import app.ui.binding.AllDevicesBinding
import app.ui.binding.LjbGameEmptyStateBinding
import adapter.DeviceListAdapter
import com.blankj.utilcode.util.SizeUtils
import com.kennyc.view.MultiStateView
import com.qeeyou.apps.android.onlinetreasure.R
import events.MsgOperationEvent
import mqtt.DeviceManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.BaseActivity
import utils.AccManager
import utils.CommonUtils
import utils.bindSingleClick

class AllDevicesActivity : BaseActivity<AllDevicesBinding, AllDevicesViewModel>() {
    override val mBinding: AllDevicesBinding by lazy {
        AllDevicesBinding.inflate(layoutInflater)
    }
    override val mVM: AllDevicesViewModel by lazy {
        ViewModelProvider(this).get(AllDevicesViewModel::class.java)
    }

    /**
     * Built lazily on first use in initViews. The constructor flag is false only when a current
     * device bean exists and isPluginType() returns true; with no bean it is true.
     */
    private val mUnknownDeviceAdapter by lazy {
        val curLjbDeviceBean = DeviceManager.getCurLjbDeviceBean()
        DeviceListAdapter(!(curLjbDeviceBean != null && curLjbDeviceBean.isPluginType()))
    }
    private var mSetFavoriteTv: TextView? = null
    private var mCancelFavoriteTv: TextView? = null
    var mKnownDeviceAdapter: DeviceListAdapter? = null


    override var useEventBus: Boolean = true
    /**
     * Sticky delivery also hands over the last posted MsgOperationEvent, so the lists can refresh
     * for an update posted before this screen subscribed. Only the two flags below trigger a
     * rebuild; all other flags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onOpMsgEvent(msgEvent: MsgOperationEvent) {
        if (msgEvent.flag == MsgOperationEvent.MsgAllHostDevInfoUpdateOk || msgEvent.flag == MsgOperationEvent.MsgDevInfoEditedHandleOk) {
            mVM.handleAllDeviceListData()
        }
    }

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    override fun initViews() {
        super.initViews()
        initTitleBar(mBinding.titleBar.titleBar, mBinding.titleBar.titleBarBackImgV, true, mBinding.titleBar.titleBarTitleT, "全部设备")
        // The text view is kept in mSetFavoriteTv so the observers can show or hide it. It and
        // saveButton both call onClickSetFavorite.
        mBinding.titleBar.titleBarRightRy.addView(TextView(this).apply {
            text = "设置常用"
            setTextColor(Color.parseColor("#FF0089FF"))
            bindSingleClick { mVM.onClickSetFavorite() }
            mSetFavoriteTv = this
        }, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            addRule(RelativeLayout.CENTER_VERTICAL)
            marginEnd = SizeUtils.dp2px(18f)
        })
        mBinding.saveButton.bindSingleClick {
            mVM.onClickSetFavorite()
        }
        // The cancel text shares the left area with the back arrow; the isEditMode observer shows
        // exactly one of them.
        mBinding.titleBar.titleBarLeftRy.addView(TextView(this).apply {
            text = "取消"
            setTextColor(Color.parseColor("#FF888888"))
            bindSingleClick { mVM.disableEditMode() }
            mCancelFavoriteTv = this
        }, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            addRule(RelativeLayout.CENTER_VERTICAL)
            marginStart = SizeUtils.dp2px(18f)
        })
        // The maximum count is read once here, so the hint does not follow later changes to
        // AccManager.getMaxAccCount().
        mBinding.editModeHintTv.text = "常用设备联网后将自动加速，最多支持设置${AccManager.getMaxAccCount()}台常用设备。"
        // Assigning flags replaces every existing paint flag with underline alone, which is why
        // anti-aliasing is switched back on next.
        mBinding.unrecognizedTv.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        mBinding.unrecognizedTv.paint.isAntiAlias = true
        mBinding.unrecognizedTv.bindSingleClick {
            // Passes a fixed URL to CommonUtils.openWebView with this activity as context.
            CommonUtils.openWebView(this@AllDevicesActivity, "https://wj.qq.com/s2/12694833/1a23/", "", true)
        }

        // The item callback lets the view model decide the selection and redraws the whole list
        // only when it reports a change.
        mKnownDeviceAdapter = DeviceListAdapter(false) {
            mVM.onItemSelectedOrNot { isChanged: Boolean ->
                if (isChanged) {
                    mKnownDeviceAdapter?.notifyDataSetChanged()
                }
            }
        }
        mBinding.deviceListRv.adapter = mKnownDeviceAdapter
        mBinding.deviceListRv.layoutManager = LinearLayoutManager(this)

        mBinding.unknownDeviceListRv.adapter = mUnknownDeviceAdapter
        mBinding.unknownDeviceListRv.layoutManager = LinearLayoutManager(this)
        // Starts hidden; afterwards the isEditMode and isExpandedUnknownList observers decide
        // visibility.
        mBinding.unknownDeviceListRv.setVisible(false)

        mBinding.unknownDeviceLayout.bindSingleClick {
            mVM.toggleExpandedUnknownList()
        }
    }

    private fun showOrHideUnknownDeviceList(isShow: Boolean) {
        mBinding.unknownDeviceListRv.setVisible(isShow)
        // The arrow turns to 0° when the list opens and 180° when it closes, over 200 ms.
        mBinding.unknownDeviceArrow.animate().rotation(if (isShow) 0f else 180f).setDuration(200).start()
    }

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    override fun initObservers() {
        super.initObservers()

        mVM.knownDeviceList.observe(this) {
            mKnownDeviceAdapter?.setList(it)
            // Shown only when the firmware check for "set_name_new" passes and the list is
            // non-empty. The isEditMode observer also sets this view, so whichever fires last
            // wins.
            mSetFavoriteTv?.setVisible(DeviceManager.isFirmwareHighVersion("set_name_new", DeviceManager.getCurLjbDeviceBean()) && !it.isNullOrEmpty())
        }
        mVM.unknownDeviceList.observe(this) {
            mUnknownDeviceAdapter.setList(it)
            mBinding.unknownDeviceLayout.setVisible(!it.isNullOrEmpty())
            // The label depends on the same firmware check. A null list shows a count of 0.
            mBinding.unknownDeviceTv.text = "${if (DeviceManager.isFirmwareHighVersion("set_name_new", DeviceManager.getCurLjbDeviceBean())) "未知设备" else "其他设备"}（${it?.size ?: 0}）"
        }

        mVM.isEditMode.observe(this) {
            // A null mode counts as not editing for these four views, but the rest of the block is
            // skipped until a value exists.
            mCancelFavoriteTv?.setVisible(true == it)
            mBinding.titleBar.titleBarBackImgV.setVisible(it != true)
            mBinding.editModeHintTv.setVisible(it == true)
            mBinding.saveButton.setVisible(it == true)
            if (it == null) {
                return@observe
            }

            mBinding.unrecognizedTv.setVisible(mBinding.multiStateView.c() && DeviceManager.isFirmwareHighVersion("set_name_new", DeviceManager.getCurLjbDeviceBean()) && !it)

            mSetFavoriteTv?.setVisible(!it)
            // 只有当前不处于编辑模式，并且未知设备列表不为空时才显示
            mBinding.unknownDeviceLayout.setVisible(!it && !mVM.unknownDeviceList.value.isNullOrEmpty())

            // Outside edit mode this requires isExpandedUnknownList to already hold a value, or
            // the !! throws.
            val isExpanded = if (it) false else mVM.isExpandedUnknownList.value!!
            // 进入编辑模式默认关闭未知设备列表
            showOrHideUnknownDeviceList(isExpanded)
            // Rebinds every known row after the mode switches.
            mKnownDeviceAdapter?.notifyDataSetChanged()
        }

        mVM.isExpandedUnknownList.observe(this) {
            // Keeps the unknown list collapsed while editing, even if the header toggle changes
            // the expanded flag.
            if (mVM.isEditMode.value == true) {
                // 编辑模式下，不展示未知设备列表
                showOrHideUnknownDeviceList(false)
            } else {
                showOrHideUnknownDeviceList(it)

            }

        }

    }

    /**
     * The icon is chosen in order: isSteamDeck() first, then isElbeTro(), otherwise the default.
     * The back-home link finishes the activity.
     */
    override fun provideMultiStateView(): MultiStateView {
        val mmsv = mBinding.multiStateView
        val multiStateBinding = LjbGameEmptyStateBinding.inflate(layoutInflater)
        multiStateBinding.root.setBackgroundColor(Color.WHITE)
        multiStateBinding.iconImage.setImageResource(
            when {
                DeviceManager.getCurLjbDeviceBean()?.isSteamDeck() == true -> R.drawable.icon_not_ljb_sd_devices
                DeviceManager.getCurLjbDeviceBean()?.isElbeTro() == true -> R.drawable.icon_not_ljb_plugin_devices
                else -> R.drawable.icon_not_ljb_devices
            }
        )
        multiStateBinding.goToAllDeviceText.setVisible(false)
        multiStateBinding.goToBackHomeText.setVisible(true)
        multiStateBinding.goToBackHomeText.bindSingleClick {
            finish()
        }
        mmsv.setViewForState(multiStateBinding.root, MultiStateView.ViewState.EMPTY)
        // Uses the same visibility rule for unrecognizedTv as the isEditMode observer, so both
        // state changes and mode changes keep it consistent.
        mBinding.multiStateView.listener = object : MultiStateView.StateListener {
            override fun onStateChanged(viewState: MultiStateView.ViewState) {
                mBinding.unrecognizedTv.setVisible(mBinding.multiStateView.c() && DeviceManager.isFirmwareHighVersion("set_name_new", DeviceManager.getCurLjbDeviceBean()) && !(mVM.isEditMode.value == true))
            }
        }
        return mBinding.multiStateView
    }

}
