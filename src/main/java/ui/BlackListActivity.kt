/*
 * Lists blacklisted devices. The presenter builds the adapter and starts the rule request, and the
 * answer comes back as a MsgOperationEvent received on the main thread, since useEventBus returns
 * true. A device-list payload is handed to the presenter; anything else turns on the adapter's
 * empty view. The clear button asks the presenter to show a restore dialog, and its visibility is
 * set through setRightClearBtnShow.
 */
package ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.puy.puymvpjava.mvp.XActivity
import com.qeeyou.apps.android.onlinetreasure.R
import events.MsgOperationEvent
import models.Dev
import models.MqttDeviceListModel
import branch.BranchSelector
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import presents.BlackListPresenter
import utils.ViewClickUtils
import utils.ViewUtils
import views.SearchHintView

class BlackListActivity : XActivity<BlackListPresenter>() , SearchHintView{
    override fun getLayoutId(): Int {
        return R.layout.activity_black_list
    }

    override fun initData(savedInstanceState: Bundle?) {
        initStatusBar(R.id.ly_title_bar, true, com.puy.updateapp.R.color.white)
        ViewClickUtils.bindSingleClick(findViewById<LinearLayout>(R.id.ly_close)){
            finish()
        }
        ViewClickUtils.bindSingleClick(findViewById<RelativeLayout>(R.id.clearRy)) {
            getP()?.showRestoreDialog(this@BlackListActivity)
        }

        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this.context)
        // The adapter must exist before the empty view is set and before the request starts, so a
        // quick reply has something to fill.
        findViewById<RecyclerView>(R.id.recyclerView).adapter = getP().initAdapter(context)

        val emptyView = (LayoutInflater.from(this)
            .inflate(R.layout.item_no_message, null))
        emptyView.findViewById<TextView>(R.id.msgStrT).text = "暂无黑名单数据"

        getP()?.adapter?.setEmptyView(emptyView)
        getP()?.requestDeviceRules(this)
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun newP(): BlackListPresenter = BlackListPresenter()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpMsgEvent(msgEvent: MsgOperationEvent) {
        when (msgEvent.flag) {
            MsgOperationEvent.MsgBlackListData -> {
                // The loading dialog is dismissed for every reply, whether or not it holds data.
                ViewUtils.dismissLoadingDialog()
                if (msgEvent.param0 != null && msgEvent.param0 is MqttDeviceListModel) {
                    getP()?.updateDevices((msgEvent.param0 as MqttDeviceListModel).dev_list as MutableList<Dev>)
                } else {
                    // Any other payload, null included, is treated as an empty list.
                    changeEmptyHintShow(true)
                }
            }
        }
    }

    override fun changeEmptyHintShow(isEmpty: Boolean) {
        getP()?.adapter?.isUseEmpty = isEmpty
    }

    override fun setRightClearBtnShow(isShow: Boolean) {
        findViewById<RelativeLayout>(R.id.clearRy).visibility =
            BranchSelector.select({ isShow }, { View.VISIBLE }, { View.INVISIBLE })
    }
}
