/*
 * Shows the online consoles from the view model as a horizontal list, lets the user pick one, and
 * on confirm posts a PsPortalAccDevEvent with that device and closes. initViews builds the
 * adapter, the item spacing and the confirm button. initObservers rebuilds the selection each time
 * onLinePsDev emits. The EventBus handlers ask the view model to refetch or clear the list. The
 * selection lives in two fields: selectIndex, which the adapter uses to draw its highlight, and
 * selectDev, which lets a refreshed list find the same device again.
 */
package ui.psPortalGuide

import android.graphics.Rect
import android.os.Build
import android.text.Html
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cy.necessaryview.shapeview.RecShapeRelativeLayout
import com.kennyc.view.MultiStateView
import com.qeeyou.apps.android.onlinetreasure.R
import app.ui.binding.PsPortalGuideBinding
import entity.HostDeviceEntity
import events.MsgOperationEvent
import events.NetworkStatusEvent
import events.PsPortalAccDevEvent
import events.UnbindEvent
import events.post
import app.ext.setVisible
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import models.MqttDeviceListModel
import mqtt.model.BaseMqttDataBean
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.BaseActivity
import utils.AppUtils
import utils.ViewUtils
import utils.bindSingleClick
import utils.extension.collectWithActivityLifecycle
import widget.ToastHelper

class PsPortalGuidePage : BaseActivity<PsPortalGuideBinding, PsPortalGuideViewModel>() {


    override val mBinding: PsPortalGuideBinding by lazy(LazyThreadSafetyMode.NONE) {
        PsPortalGuideBinding.inflate(layoutInflater)
    }
    override val mVM: PsPortalGuideViewModel by viewModels()
    /**
     * -1 means no selection; the confirm button and the observer both treat -1 as "nothing
     * chosen".
     */
    private var selectIndex = -1
    override var useEventBus = true
    /**
     * Kept beside selectIndex because list positions can shift between refreshes; the observer
     * matches this device by curDevFlag to find its new index.
     */
    private var selectDev: HostDeviceEntity? = null
    override fun initData() {
        mVM.getOnlinePsDev()
    }

    override fun initViews() {
        initTitleBar(mBinding.titleBar.titleBar, mBinding.titleBar.titleBarBackImgV, true, mBinding.titleBar.titleBarTitleT, getString(R.string.ps_portal_page_title))

        val textContent = "<p>PS Portal 串流需要确保您的PS主机能通过<font color='#0089FF'>联机宝</font>或者<font color='#0089FF'>路由器插件</font>进行加速</p>"
        val fromHtml = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
            textContent,
            Html.FROM_HTML_MODE_COMPACT
        ) else Html.fromHtml(textContent)
        mBinding.info.text = fromHtml


        val animation = AnimationUtils.loadAnimation(this, R.anim.recycle_view_anim)
        val layoutAnimationController = LayoutAnimationController(animation)
        layoutAnimationController.apply {
            order = LayoutAnimationController.ORDER_NORMAL
            delay = 0.1f
            interpolator = AccelerateDecelerateInterpolator()
        }

        with(mBinding.recyclerView) {
            layoutAnimation = layoutAnimationController
            layoutManager = LinearLayoutManager(this@PsPortalGuidePage, RecyclerView.HORIZONTAL, false)
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                // Spacing works by adapter position: the first item gets 16dp on the left, the
                // last gets 10dp left and 16dp right, and the rest get 10dp left. With a single
                // item, position 0 is also itemCount - 1, so the last-item branch wins and the
                // item gets 10dp left and 16dp right.
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    val itemCount = state.itemCount
                    if (parent.getChildAdapterPosition(view) == itemCount - 1) {
                        outRect.left = ViewUtils.dpToPx(view.context, 10f)
                        outRect.right = ViewUtils.dpToPx(view.context, 16f)
                    } else {
                        if (parent.getChildAdapterPosition(view) == 0) {
                            outRect.left = ViewUtils.dpToPx(view.context, 16f)
                        } else {
                            outRect.left = ViewUtils.dpToPx(view.context, 10f)
                        }
                    }


                }
            })
            adapter = object: BaseQuickAdapter<HostDeviceEntity, BaseViewHolder>(R.layout.item_ps_portal_guide_dev) {
                override fun convert(holder: BaseViewHolder, item: HostDeviceEntity) {
                    holder.setText(R.id.devName, item.originDev?.name)
                    holder.setText(R.id.devIp, "IP ${item.originDev?.ip}")
                    val ry = holder.getView<View>(R.id.content) as RecShapeRelativeLayout
                    // Only the row whose bound position equals selectIndex shows the select line
                    // and icon; every other row hides them, so recycled views don't keep a stale
                    // highlight.
                    if (holder.bindingAdapterPosition == selectIndex){
                        holder.setGone(R.id.selectLine, false)
                        holder.setGone(R.id.imageSelect, false)
                    }else {
                        holder.setGone(R.id.selectLine, true)
                        holder.setGone(R.id.imageSelect, true)
                    }
                    // Saves the old index before overwriting it, then refreshes both rows, so the
                    // old row drops its highlight and the new one gains it. Example: moving from 0
                    // to 2 rebinds rows 0 and 2. selectDev is updated too, so a later refresh can
                    // restore this choice.
                    bindSingleClick(ry){
                        val  lastPosition = selectIndex
                        selectIndex = holder.bindingAdapterPosition
                        selectDev = getItem(selectIndex)
                        notifyItemChanged(lastPosition)
                        notifyItemChanged(selectIndex)
                    }
                }
            }.also { this@PsPortalGuidePage.adapter = it }
        }
        // Sends the device at selectIndex and finishes the page. With no selection (-1) it shows a
        // warning toast instead and the page stays open.
        bindSingleClick(mBinding.button){
            if (selectIndex != -1){
                val devEntity = adapter?.getItem(selectIndex)
                if (devEntity != null){
                    post(PsPortalAccDevEvent(devEntity))
                    finish()
                }
            }else{
                ToastHelper.getInstance().showIconToast(
                    this,
                    getString(R.string.ps_portal_page_toast_select_dev),
                    ToastHelper.IconType.WARNING,
                    2
                )
            }
        }
        // The button starts disabled at half opacity; the observer enables it only once a
        // non-empty list arrives.
        mBinding.button.isEnabled = false
        mBinding.button.alpha = 0.5f
        bindSingleClick(mBinding.notLjbTip){
            AppUtils.openLjbGuide(this)
        }
        startLineAnimation()
    }

    /**
     * Set in the also block when initViews creates the adapter; it is null until then, hence the
     * safe calls.
     */
    private var adapter : BaseQuickAdapter<HostDeviceEntity, BaseViewHolder>? = null

    override fun initObservers() {
        super.initObservers()
        // Collected while the activity is at least CREATED; a null emission is ignored. For a
        // non-empty list the code resets selectIndex to -1 and then picks a row. Example: a device
        // with curDevFlag X was selected and the new list has X at index 1, so selectIndex becomes
        // 1. If X is gone, or nothing was selected yet, index 0 is chosen and selectDev becomes
        // dev[0].
        mVM.onLinePsDev.collectWithActivityLifecycle(this, Lifecycle.State.CREATED){
            it?.let {dev ->
                if (dev.isNotEmpty()){
                    //重新刷新时尽可能保持之前选中的项 除非删掉了
                    selectIndex = -1   //先设置-1，后面如果有匹配到，设置成真实下标
                    if (selectDev != null){
                        var indexSelectDev = dev.indexOfFirst  {
                                hostDevEntity ->
                            hostDevEntity.originDev?.curDevFlag == selectDev?.originDev?.curDevFlag
                        }
                        if (indexSelectDev != -1){
                            selectIndex = indexSelectDev
                        }else {   //匹配的真实数据不匹配，选择数据的第一项
                            selectIndex = 0
                            selectDev = dev[0]
                        }
                    }else{   //刚刚进来数据为空时，选择列表的第一项
                        selectIndex = 0
                        selectDev = dev[0]
                    }
                    // The list is swapped in only after selectIndex is fixed, so convert draws the
                    // highlight on the right row.
                    adapter?.setNewInstance(dev.toMutableList())
                    mVM.updatePageState(MultiStateView.ViewState.CONTENT)
                    mBinding.button.isEnabled = true
                    mBinding.button.alpha = 1f
                    mBinding.notLjbTip.setVisible(false)
                }else {
                    // An empty list clears both selection fields, disables the button, shows the
                    // hint for users without the booster and switches to the EMPTY state.
                    selectIndex = -1
                    selectDev = null
                    adapter?.setNewInstance(ArrayList())
                    mBinding.button.isEnabled = false
                    mBinding.button.alpha = 0.5f
                    mBinding.notLjbTip.setVisible(true)
                    mVM.updatePageState(MultiStateView.ViewState.EMPTY)
                }
            }
        }

    }

    override fun provideMultiStateView() = mBinding.multiStateView

    /**
     * Only MQTT device-list messages trigger a forced refetch; other BaseMqttDataBean types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBaseDevBeanEvent(data: BaseMqttDataBean) {
        if (data is MqttDeviceListModel) {
            mVM.getOnlinePsDev(true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkStatusEvent(event: NetworkStatusEvent) {
        // Losing the connection clears the view model's list; reconnecting forces a refetch.
        if (!event.isConnect) {
            mVM.clearOnlinePsDev()
        } else {
            mVM.getOnlinePsDev(true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnbindEvent(event: UnbindEvent){
        // Any unbind forces a refetch.
        mVM.getOnlinePsDev(true)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpMsgEvent(msgEvent: MsgOperationEvent) {
        // A device-offline message refetches the list, logout closes the page, and all other flags
        // are ignored.
        when(msgEvent.flag){
            MsgOperationEvent.MsgBoxDeviceOffLineEvent ->{
                mVM.getOnlinePsDev(true)
            }

            MsgOperationEvent.MsgLogoutEventInfo ->{
                finish()
            }
        }
    }


    /**
     * Waits 500ms, then starts the five lines in order. Each next line's start is passed as the
     * block to the previous line's startAnimation. The coroutine runs in lifecycleScope, so it is
     * tied to this activity's lifecycle.
     */
    fun startLineAnimation(){
        lifecycleScope.launch {
            delay(500)
            mBinding.lineOne.startAnimation {
                mBinding.lineTwo.startAnimation {
                    mBinding.lineThree.startAnimation {
                        mBinding.lineFour.startAnimation {
                            mBinding.lineFive.startAnimation()
                        }
                    }
                }
            }
        }
    }

    fun stopLineAnimation(){
        mBinding.lineOne.stopAnimation()
        mBinding.lineTwo.stopAnimation()
        mBinding.lineThree.stopAnimation()
        mBinding.lineFour.stopAnimation()
        mBinding.lineFive.stopAnimation()
    }

    /**
     * Stops all five line animations before the base class tears the activity down.
     */
    override fun onDestroy() {
        stopLineAnimation()
        super.onDestroy()
    }

}
