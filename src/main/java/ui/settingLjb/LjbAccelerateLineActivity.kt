/*
 * Shows the list of acceleration lines so the user can pick one, marking the line whose value came
 * in as the int extra "ParamData". Tapping a line posts a MsgOperationEvent on the default
 * EventBus, carrying the "ParamBase" string extra and the chosen value, and then closes the
 * screen. The caller therefore learns the choice through that event rather than through an
 * activity result.
 */
package ui.settingLjb

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.AccLineAdapter
import app.ui.binding.AccelerateLineBinding
import events.MsgOperationEvent
import models.AccLineModel
import org.greenrobot.eventbus.EventBus
import ui.BaseActivity

@StabilityInferred(parameters = 0)
class LjbAccelerateLineActivity : BaseActivity<AccelerateLineBinding, LjbAccelerateLineViewModel>() {
    override val mBinding: AccelerateLineBinding by lazy { AccelerateLineBinding.inflate(layoutInflater) }
    override val mVM: LjbAccelerateLineViewModel by lazy { LjbAccelerateLineViewModel() }
    override fun initViews() {
        initTitleBar(
            mBinding.titleBarV.titleBar,
            mBinding.titleBarV.titleBarBackImgV,
            true,
            mBinding.titleBarV.titleBarTitleT,
            "选择线路"
        )
    }

    override fun initData() {
        val lineList = arrayListOf<AccLineModel>()
        LjbAccelerateConfigActivity.getConfigLineListAry().forEach { item ->
            item.isChecked = (item.value == intent?.getIntExtra("ParamData", 0))
            lineList.add(item)
        }
        showLineList(lineList)
    }


    private fun showLineList(list: ArrayList<AccLineModel>) {
        val rvPacketAccLines: RecyclerView = mBinding.rvLine
        rvPacketAccLines.layoutManager = LinearLayoutManager(this)
        val linkAdapter = AccLineAdapter {
            EventBus.getDefault()
                .post(MsgOperationEvent(MsgOperationEvent.MsgAccelerateLineConfigChange, intent?.getStringExtra("ParamBase"), it.value))
            finish()
        }
        linkAdapter.setNewData(list)
        rvPacketAccLines.setAdapter(linkAdapter)
    }


}
