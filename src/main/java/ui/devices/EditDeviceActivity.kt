/*
 * Lets the user rename a device passed in through the launching intent and pick its type from a
 * three-column grid. initData hands the device to the view model and puts its current name in the
 * field's hint. A title-bar action saves the typed name, or the hint when the field is empty,
 * through the view model. The screen closes only when the view model calls back. The type list and
 * a loading popup follow values observed from the view model. Adapter clicks let the view model
 * update the selection before the whole grid is redrawn.
 */
package ui.devices

import adapter.DeviceTypeAdapter
import android.graphics.Color
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ActivityEditDevicesBinding
import com.blankj.utilcode.util.SizeUtils
import models.Dev
import mqtt.DeviceManager
import ui.BaseActivity
import utils.AppUtils
import utils.EmojiInputFilter
import utils.bindSingleClickDefault

class EditDeviceActivity : BaseActivity<ActivityEditDevicesBinding, EditDeviceViewModel>() {

    override val mBinding: ActivityEditDevicesBinding by lazy {
        ActivityEditDevicesBinding.inflate(layoutInflater)
    }

    override val mVM: EditDeviceViewModel by lazy {
        ViewModelProvider(this).get(EditDeviceViewModel::class.java)
    }

    override fun initData() {
        super.initData()
        // If the extra is missing or is not a Dev, the method returns early, so neither the view
        // model nor the hint is set.
        val device = intent?.getSerializableExtra("extraKeyDevice") as? Dev? ?: return
        AppUtils.helpers.logLongMessage("EditDeviceActivityLog-->initData: $device")
        mVM.initDeviceInfo(device)
        // The hint also serves as the name saved when the field is left empty.
        mBinding.deviceNameEt.hint = device.getDeviceName(DeviceManager.getCurLjbDeviceBean())
    }

    override fun initObservers() {
        super.initObservers()
        mVM.mDeviceTypeList.observe(this) {
            // Each emitted list replaces the adapter's whole content.
            mDeviceTypeAdapter.setList(it)
        }
        mVM.showLoadingDialog.observe(this) {
            if (it) {
                AppUtils.helpers.showLoading(context = this)
            } else {
                AppUtils.helpers.dismissLoadingPopup()
            }
        }
    }

    override fun initViews() {
        super.initViews()
        initTitleBar(mBinding.titleBar.titleBar, mBinding.titleBar.titleBarBackImgV, true, mBinding.titleBar.titleBarTitleT, "")
        mBinding.titleBar.titleBarRightRy.addView(
            TextView(this).apply {
                text = "确定"
                setTextColor(Color.parseColor("#FF0089FF"))
                bindSingleClickDefault {
                    // An empty field falls back to the hint, so saving without typing keeps the
                    // name shown at startup.
                    val curName = mBinding.deviceNameEt.text.toString().let {
                        if (it.isEmpty()) {
                            mBinding.deviceNameEt.hint.toString()
                        } else {
                            it
                        }
                    }
                    // finish runs only if the view model invokes this callback.
                    mVM.execSaveOperation(curName) {
                        finish()
                    }
                }
            },
            RelativeLayout.LayoutParams(-2, -2).apply {
                addRule(RelativeLayout.CENTER_VERTICAL)
                marginEnd = SizeUtils.dp2px(18f)
            }
        )
        mBinding.deviceTypeListRv.adapter = mDeviceTypeAdapter
        mBinding.deviceTypeListRv.layoutManager = GridLayoutManager(this, 3)
        mBinding.deviceTypeListRv.addItemDecoration(object : RecyclerView.ItemDecoration() {

            // This must match the span count given to the GridLayoutManager for the column
            // arithmetic to hold.
            private val spanCount = 3

            // First column is spaced only on its right, last column only on its left, middle ones on both sides
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val childLayoutPosition = parent.getChildLayoutPosition(view)
                // For example, positions 0, 3 and 6 get 8dp on the right, 2, 5 and 8 get 8dp on
                // the left, and 1, 4 and 7 get 4dp on each side, so every item gives up 8dp and
                // all columns stay the same width.
                when(childLayoutPosition % spanCount) {
                    0 -> {
                        outRect.left = SizeUtils.dp2px(0f)
                        outRect.right = SizeUtils.dp2px(8f)
                    }
                    spanCount - 1 -> {
                        outRect.left = SizeUtils.dp2px(8f)
                        outRect.right = SizeUtils.dp2px(0f)
                    }
                    else -> {
                        outRect.left = SizeUtils.dp2px(4f)
                        outRect.right = SizeUtils.dp2px(4f)
                    }
                }
            }
        })
        // Assigning a new array replaces any filters already set on the field.
        mBinding.deviceNameEt.filters = arrayOf(EmojiInputFilter())
        mBinding.deviceNameEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // This fires after every edit, and the text itself is not passed along.
                mVM.onInputDeviceNameChanged()
            }
        })
    }

    /**
     * It is created on first access, so the observer and the grid setup share one instance.
     */
    private val mDeviceTypeAdapter by lazy {
        DeviceTypeAdapter {
            // The view model applies the selection change and then calls back to redraw the grid.
            mVM.onSelectDeviceTypeItem(it) {
                refreshDeviceTypeList()
            }
        }
    }

    private fun refreshDeviceTypeList() {
        // Every item is rebound because no changed range is reported.
        mDeviceTypeAdapter.notifyDataSetChanged()
    }
}
