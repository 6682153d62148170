/*
 * Shows live acceleration details for one game host, the one matched by mVM.curGameDeviceMac: a
 * score, delay and packet-loss readout, a two-line delay/loss chart, four link-segment statuses
 * and a list of network exception records. initData wires the clicks, the slide-up exception
 * panel, the list adapter and the chart, then fills the header from the current device; initViews
 * sets up the title bar and zeroed readouts. Data arrives on the main thread through EventBus,
 * where MsgOperationEvent payloads are routed to processSingleData, processAllRecentData and
 * processNetworkExceptionData, which write straight to the views. Chart history lives in
 * mVM.chatDates and mVM.index, so chart updates in this class go through setChatData. Several
 * events close the page once getCurSelectGameHostDev no longer finds the device.
 */
package ui.settingLjb

import android.animation.ObjectAnimator
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.puy.puymvpjava.imageloader.ImageLoader
import com.android.puy.puymvpjava.imageloader.ImageLoaderFactory
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.gyf.immersionbar.ImmersionBar
import com.qeeyou.apps.android.onlinetreasure.App
import com.qeeyou.apps.android.onlinetreasure.R
import com.robinhood.ticker.TickerUtils
import app.ui.binding.ActivityLjbAccelerateDetailsBinding
import events.MsgOperationEvent
import events.ReadAccConfigEvent
import events.UnbindEvent
import models.ConnectionStatusDelayLostModel
import models.Dev
import models.LjbAccDelayLostModel
import models.NetworkExceptionRecordModel
import mqtt.DeviceManager
import mqtt.model.BaseMqttDataBean
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.BaseActivity
import utils.AccManager
import utils.AppUtils
import utils.ShapeDrawableHelper
import utils.TimeUtils
import utils.bindSingleClick
import views.SlideBottomLayout

class LjbAccelerateDetailsActivity : BaseActivity<ActivityLjbAccelerateDetailsBinding, LjbAccelerateDetailsViewModel>() {


    //页面是否使用事件总线
    override var useEventBus: Boolean = true

    //视图绑定类
    override val mBinding: ActivityLjbAccelerateDetailsBinding by lazy {
        ActivityLjbAccelerateDetailsBinding.inflate(layoutInflater)
    }

    //视图模型
    override val mVM: LjbAccelerateDetailsViewModel by lazy {
        LjbAccelerateDetailsViewModel()
    }

    override fun initData() {
        bindSingleClick(mBinding.backView) {
            finish()
        }

        // Opens the game detail page for the current host; the device passed is null if the host
        // has since gone offline.
        bindSingleClick(mBinding.areaLayout) {
            AccManager.getInstance()
                .openGameDetailPage(this@LjbAccelerateDetailsActivity, getCurSelectGameHostDev(), source = "gameDetail")
        }


        bindSingleClick(mBinding.finishButton) {
            // Acts only while the host is found and accelerating; the stop config is built with
            // the current box MAC, which may be null when no box is current, and the page closes
            // only when the callback reports true.
            val moveGameHostDev = getCurSelectGameHostDev()
            if (moveGameHostDev != null && moveGameHostDev.isAccSuccess) {
                AccManager.getInstance().startAccWithPrecheck(
                    this@LjbAccelerateDetailsActivity,
                    moveGameHostDev.generateStopAccConfigModel(DeviceManager.getCurLjbDeviceBean()?.getDeviceMac()),
                    moveGameHostDev
                ) {
                    if (it) {
                        finish()
                    }
                }
            }
        }

        bindSingleClick(mBinding.customerServiceView) {
            // Stays null unless the host is accelerating, so customer service then opens without
            // the prefilled problem text naming the device type and game.
            var customChatExplain: String? = null
            if (getCurSelectGameHostDev()?.isAccSuccess == true) {
                customChatExplain = "我在加速【${getCurSelectGameHostDev()?.devType?.name}】【${
                    getCurSelectGameHostDev()?.accGameNameShow
                }】时遇到了问题"
            }
            AppUtils.openCustomerService(this@LjbAccelerateDetailsActivity, customChatExplain)
            AppUtils.trackEvent(
                this@LjbAccelerateDetailsActivity,
                "accdetail_customer_click"
            )
        }

        mBinding.slideBottomLayout.setClickable(false)

        // Showing the panel switches the empty view to its expanded variant, lets the list take
        // touches and flips the arrow down; hiding reverses all three, so the two callbacks must
        // stay mirror images of each other.
        mBinding.slideBottomLayout.shortSlideListener = object : SlideBottomLayout.ShortSlideListener {
            override fun onShow() {
                AppUtils.setViewsShowOrGone(false, noData)
                AppUtils.setViewsShowOrGone(true, noDataOpen)
                mBinding.recyclerView.setTouchStatus(true)
                mBinding.bottomSwitchImage.setImageResource(R.drawable.icon_acc_down_arrow)
                AppUtils.trackEvent(
                    this@LjbAccelerateDetailsActivity,
                    "accdetail_helper_click"
                )
            }

            override fun onHide() {
                AppUtils.setViewsShowOrGone(true, noData)
                AppUtils.setViewsShowOrGone(false, noDataOpen)
                mBinding.recyclerView.setTouchStatus(false)
                mBinding.bottomSwitchImage.setImageResource(R.drawable.icon_acc_up_arrow)
            }

            override fun onShortSlide(eventY: Float) {

            }
        }

        // Part of the bottom panel left visible when collapsed, 145dp converted to pixels for the
        // screen density.
        mBinding.slideBottomLayout.visibilityHeight = SizeUtils.dp2px(145F).toFloat()

        mBinding.switchOpenLayout.setOnClickListener {
            mBinding.slideBottomLayout.hide()
        }

        mBinding.recyclerView.bottomLayout = mBinding.slideBottomLayout

        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)

        mVM.adapter = object : BaseQuickAdapter<NetworkExceptionRecordModel.NetworkExceptionData, BaseViewHolder>(
            R.layout.item_network_exception
        ) {
            // Each row shows the message and tip joined by a full-width comma, plus the record
            // time.
            override fun convert(holder: BaseViewHolder, item: NetworkExceptionRecordModel.NetworkExceptionData) {

                item?.let {
                    holder.setText(R.id.msg, it.msg + "，" + it.tips)
                    // time is treated as seconds, since it is multiplied by 1000 before
                    // formatting, so 90 becomes 90000 ms; a null time leaves the text null.
                    holder.setText(R.id.time, it.time?.toLong()?.let { usingTime -> TimeUtils.format(usingTime * 1000, "HH:mm") })
                }
            }
        }

        mBinding.recyclerView.adapter = mVM.adapter

        // Inflated without a parent; both empty-state variants live inside it and are kept in
        // noData and noDataOpen for the slide callbacks.
        val emptyView = View.inflate(this, R.layout.item_acc_detail_empty_view, null)

        noDataOpen = emptyView.findViewById<View>(R.id.no_data_open)
        noData = emptyView.findViewById<View>(R.id.no_data)

        // Shown by the adapter whenever its list is empty, including after an empty exception
        // record list arrives.
        mVM.adapter?.setEmptyView(emptyView)

        initChat()

        // Posted so the tops are read after layout. Before layout they are still 0 and the height
        // would be wrong. The row's top is in the scrolling content, which starts under the title.
        mBinding.arrowPercentList.post {
            mBinding.slideBottomLayout.layoutParams.height =
                mBinding.accFinishLayout.top - mBinding.titleLayout.bottom - mBinding.arrowPercentList.top
        }

        // Fills the header from whatever device state is already known, before any event arrives.
        checkShowCurDevDataUi()

        AppUtils.trackEvent(this, "accdetail_uv")
    }

    override fun initViews() {
        AppUtils.setupTitleBar(
            activity = this,
            titleBar = mBinding.titleLayout,
            statusBarTopPadding = ImmersionBar.getStatusBarHeight(this).toFloat(),
            isDarkFont = false,
        )
        initArrowPercentLyt()

        // Zero placeholders until the first ConnectionStatusDelayLostModel arrives; the summary
        // arrow starts at 0° and the other two at 180°.
        refreshArrowPercentSummaryInfo("0", "%", false)
        refreshArrowPercentDelayInfo("0", "ms", true)
        refreshArrowPercentPacketLossInfo("0", "%", true)

    }

    /**
     * Collapsed and expanded variants of the list's empty view, looked up in initData and null
     * until then.
     */
    private var noData: View? = null
    private var noDataOpen: View? = null


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBaseDevBeanEvent(data: BaseMqttDataBean) {
        // Events for other boxes are ignored; while no host is found the comparison is made
        // against null.
        if (data.ljbMac != getCurSelectGameHostDev()?.mac) {
            return
        }
        // Only a re-read acc config refreshes the header; other BaseMqttDataBean types are dropped
        // here.
        if (data is ReadAccConfigEvent) {
            checkShowCurDevDataUi()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpMsgEvent(
        msgEvent: MsgOperationEvent
    ) {
        when (msgEvent.flag) {
            //网络异常记录
            MsgOperationEvent.MsgNetworkExceptionRecord -> {
                // Payloads of the wrong type are ignored silently, and a null list leaves the
                // records already displayed.
                if (msgEvent.param0 is NetworkExceptionRecordModel) {
                    val model = msgEvent.param0 as NetworkExceptionRecordModel

                    model.list?.let { processNetworkExceptionData(it) }
                }
            }
            //最近的延迟丢包数据
            MsgOperationEvent.MsgLjbAccDelayLostData -> {
                if (msgEvent.param0 is LjbAccDelayLostModel) {
                    val model = msgEvent.param0 as LjbAccDelayLostModel

                    // Recent history is charted first; mVM.getGamerAccQuality is then called even
                    // when the list was null.
                    model.list?.let { processAllRecentData(it) }
                    mVM.getGamerAccQuality()
                }
            }
            //单次连接状态与延迟丢包
            MsgOperationEvent.MsgConnectedStatusDelayLost -> {
                if (msgEvent.param0 is ConnectionStatusDelayLostModel) {
                    val model = msgEvent.param0 as ConnectionStatusDelayLostModel
                    processSingleData(model)
                }
            }
            //当前设备已不在加速时关闭页面
            MsgOperationEvent.MsgAllHostDevInfoUpdateOk -> {
                // Closes with a "disconnected" toast only once the refreshed host list no longer
                // contains this device.
                if (getCurSelectGameHostDev() != null) {
                    return
                }
                finish()
                AppUtils.showMessage("加速已断开", true)
            }
            // Same presence check as above, but the page closes without a toast.
            MsgOperationEvent.MsgNodeSelectCloseEvent, MsgOperationEvent.MsgBoxDeviceOffLineEvent -> {
                if (getCurSelectGameHostDev() != null) {
                    return
                }
                finish()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnbindEvent(event: UnbindEvent?) {
        // Closes only when the device can no longer be found; the event itself is not inspected
        // and may be null.
        if (getCurSelectGameHostDev() != null) {
            return
        }
        finish()
    }

    /**
     * The three readouts and the chart update only when all is present; link statuses update on
     * every call.
     */
    fun processSingleData(data: ConnectionStatusDelayLostModel) {
        data.all?.let {
            refreshArrowPercentSummaryInfo(it.score.toString(), "%", false)
            refreshArrowPercentDelayInfo(it.delay.toString(), "ms", true)
            refreshArrowPercentPacketLossInfo(it.loss.toString(), "%", true)

            setChatData(it)
        }
        // A segment counts as connected only for the exact string "normal"; any other value or a
        // missing segment shows it as broken.
        setLinkStatus(
            linkSuccessOne = data.host?.status == "normal",
            linkSuccessTwo = data.route?.status == "normal",
            linkSuccessThree = data.front?.status == "normal",
            linkSuccessFour = data.after?.status == "normal"
        )

    }

    /**
     * Empties the history, then charts one placeholder point so the chart is not left without
     * data; that point passes through setChatData's clamping like any other.
     */
    fun clearChartData() {
        mVM.chatDates.clear()
        setChatData(ConnectionStatusDelayLostModel.All(3, 1, 0))
    }

    private fun initChat() {
        val description = Description()
        description.text = ""
        // The chart is display only: zoom and touch are off, description and no-data text are
        // blank, and the legend and x axis are hidden.
        mBinding.lineChart.setScaleEnabled(false)
        mBinding.lineChart.setTouchEnabled(false)
        mBinding.lineChart.description = description
        mBinding.lineChart.setNoDataText("")
        mBinding.lineChart.legend.isEnabled = false

        val leftYAxis = mBinding.lineChart.axisLeft
        val rightYAxis = mBinding.lineChart.axisRight
        val xAxis = mBinding.lineChart.xAxis
        xAxis.isEnabled = false
        // Left labels read as percent for loss and right labels as milliseconds for delay, while
        // both lines share one coordinate space; see the scaling in setChatData.
        leftYAxis.valueFormatter = PercentValueFormatter()
        rightYAxis.valueFormatter = MillisecondValueFormatter()
        leftYAxis.p0(1.5f)
        leftYAxis.r(1.5f, 20f, 0f)
        leftYAxis.n0(ContextCompat.getColor(this@LjbAccelerateDetailsActivity, R.color.color_579EA3B0))
        leftYAxis.h0(true)
        leftYAxis.g0(false)
        leftYAxis.i(10f)
        leftYAxis.h(ContextCompat.getColor(this@LjbAccelerateDetailsActivity, R.color.color_757579))

        rightYAxis.h0(false)
        rightYAxis.g0(false)
        rightYAxis.i(10f)
        rightYAxis.h(ContextCompat.getColor(this@LjbAccelerateDetailsActivity, R.color.color_757579))
        leftYAxis.c0(100f)
        leftYAxis.e0(0f)
        rightYAxis.c0(333f)
        rightYAxis.e0(0f)
        leftYAxis.q0(3)
        rightYAxis.q0(3)

    }

    /**
     * toInt truncates, so 99.7 is shown as "99%". MillisecondValueFormatter does the same with "ms".
     */
    class PercentValueFormatter : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            return "${value.toInt()}%"
        }

    }

    class MillisecondValueFormatter : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            return "${value.toInt()}ms"
        }

    }

    /**
     * Replaces the whole list rather than appending; an empty list brings back the empty view.
     */
    fun processNetworkExceptionData(networkExceptionData: List<NetworkExceptionRecordModel.NetworkExceptionData>) {
        mVM.adapter?.setNewInstance(networkExceptionData.toMutableList())
    }

    /**
     * Mutates the passed object in place before storing it, so callers see the clamped values
     * afterwards.
     */
    fun setChatData(event: ConnectionStatusDelayLostModel.All) {

        //对最大值做限制，最低值做限制
        if (event.delay > 300) {
            event.delay = 300
        }
        if (event.delay == 0) {
            event.delay = 3
        }
        if (event.loss == 0) {
            event.loss = 1
        }
        if (event.loss == 100) {
            event.loss = 99
        }

        // Sliding window of ten points: at ten the oldest is dropped before the add, so the new
        // point always becomes the tenth.
        if (mVM.chatDates.size >= 10) {
            mVM.chatDates.removeAt(0)
        }
        mVM.chatDates.add(event)



        val lineEntriesDelay = ArrayList<Entry>()
        val lineEntriesLost = ArrayList<Entry>()


        // Every call rebuilds both lines from the whole window and bumps mVM.index once per point,
        // so x values keep growing: the first call plots at 1, the second at 2 and 3, the third at
        // 4, 5 and 6, leaving index at 6.
        for (i in 0 until mVM.chatDates.size) {
            mVM.index++
            lineEntriesDelay.add(Entry(mVM.index.toFloat(), (mVM.chatDates[i].delay.toFloat() / 333f) * 100))
            lineEntriesLost.add(Entry(mVM.index.toFloat(), mVM.chatDates[i].loss.toFloat()))

        }

        val dataDelay = LineDataSet(lineEntriesDelay, "")
        // Both datasets are configured alike with horizontal Bezier smoothing; they differ only in
        // fade drawable and colour.
        dataDelay.mode = LineDataSet.Mode.HORIZONTAL_BEZIER

        dataDelay.w2(false)

        dataDelay.f2(2f)

        dataDelay.O0(true)

        dataDelay.v2(false)
        dataDelay.fillDrawable = ContextCompat.getDrawable(
            App.context,
            R.drawable.chart_fade_bg
        )
        dataDelay.x1(ContextCompat.getColor(App.context, R.color.color_8031D9AC))

        dataDelay.X(false)

        // Loss is plotted as its raw percentage, with no scaling.
        val dataLost = LineDataSet(lineEntriesLost, "")
        dataLost.mode = LineDataSet.Mode.HORIZONTAL_BEZIER

        dataLost.w2(false)

        dataLost.f2(2f)

        dataLost.O0(true)

        dataLost.v2(false)
        dataLost.fillDrawable = ContextCompat.getDrawable(
            App.context,
            R.drawable.chart_fade_two_bg
        )
        dataLost.x1(ContextCompat.getColor(App.context, R.color.color_0498FE))
        dataLost.X(false)


        // Delay is the first dataset and loss the second.
        refreshChartData(LineData(dataDelay, dataLost))
    }

    /**
     * areaPopup is assigned before the null check, so it is cleared to null when the host is
     * missing.
     */
    private fun checkShowCurDevDataUi() {
        mBinding.connectionStatusView.areaPopup = getCurSelectGameHostDev()?.acczone
        getCurSelectGameHostDev()?.let {
            if (it.isAccSuccess) {
                mBinding.finishButton.text = getString(R.string.text_acc_finish)
                mBinding.gameNameText.visibility = View.VISIBLE
                mBinding.gameNameText.text = it.accgame

                mBinding.gameIconView.visibility = View.VISIBLE
                // A blank icon URL falls back to the bundled drawable for both the background and
                // the icon; otherwise the same URL is loaded into both, center-cropped, with that
                // drawable given as both Options arguments.
                AccManager.getInstance().loadAccGameIcon(it.gameid, it) { gameIconUrl, gameName ->
                    if (gameIconUrl.isNullOrBlank()) {
                        mBinding.imageTopBg.setImageResource(R.drawable.icon_game_play2)
                        mBinding.gameIconView.setImageResource(R.drawable.icon_game_play2)
                    } else {
                        val options = ImageLoader.Options(
                            R.drawable.icon_game_play2,
                            R.drawable.icon_game_play2
                        ).withScaleType(
                            android.widget.ImageView.ScaleType.CENTER_CROP
                        )
                        ImageLoaderFactory.getInstance()
                            .load(mBinding.imageTopBg, gameIconUrl, options)

                        ImageLoaderFactory.getInstance()
                            .load(
                                mBinding.gameIconView,
                                gameIconUrl,
                                ImageLoader.Options(
                                    R.drawable.icon_game_play2,
                                    R.drawable.icon_game_play2
                                ).withScaleType(android.widget.ImageView.ScaleType.CENTER_CROP)
                            )
                    }
                }

                mBinding.areaLayout.visibility = View.VISIBLE
                mBinding.areaText.text = it.acczone
            } else {
                // A host that is found but not accelerating shows the toast and closes through
                // delayFinish.
                AppUtils.showMessage("加速已断开", true)
                delayFinish(1500)
            }
        } ?: let {
            // No host: area and icon are removed from the layout, while the name goes INVISIBLE
            // and keeps its space.
            mBinding.areaLayout.visibility = View.GONE

            mBinding.gameIconView.visibility = View.GONE
            mBinding.gameNameText.visibility = View.INVISIBLE
        }
    }

    /**
     * Rescans the online game hosts on every call and returns the originDev of the first entry
     * whose own MAC and originDev MAC both equal mVM.curGameDeviceMac; otherwise null, including
     * when the host list is null.
     */
    private fun getCurSelectGameHostDev(): Dev? {
        var find: Dev? = null
        DeviceManager.getLjbDevOnlineGameHosts()?.let {
            it.forEach { gameHostEntity ->
                gameHostEntity?.originDev?.let { dev ->
                    if (gameHostEntity.mac == mVM.curGameDeviceMac && dev.mac == mVM.curGameDeviceMac) {
                        return gameHostEntity.originDev
                    }
                }

            }
        }
        return find
    }

    /**
     * At most ten x units are visible at once, matching the ten-point window; E0 receives index
     * minus one, e.g. 5 after a call that left index at 6.
     */
    fun refreshChartData(lineData: LineData?) {
        mBinding.lineChart.setData(lineData)
        mBinding.lineChart.E0((mVM.index - 1).toFloat())
        mBinding.lineChart.setVisibleXRangeMaximum(10f)

    }

    /**
     * Argument order follows host, route, front and after as passed from processSingleData.
     */
    fun setLinkStatus(
        linkSuccessOne: Boolean,
        linkSuccessTwo: Boolean,
        linkSuccessThree: Boolean,
        linkSuccessFour: Boolean
    ) {
        mBinding.connectionStatusView.setLinkStatus(
            linkSuccessOne, linkSuccessTwo, linkSuccessThree, linkSuccessFour
        )
    }


    /**
     * Walks the list from last to first, so the first element is charted last and ends up newest;
     * with 15 items only the first ten of the given list stay in the window. Items without all are
     * skipped.
     */
    fun processAllRecentData(data: List<LjbAccDelayLostModel.Data>) {
        data.reversed().forEach {
            it.all?.let {
                setChatData(it)
            }
        }

    }

    /**
     * Each readout's number is a ticker limited to the digit list; the summary has no colour dot,
     * while delay and loss get filled dots with rounded corners.
     */
    private fun initArrowPercentLyt() {

        mBinding.summaryLayout.numView.setCharacterLists(TickerUtils.provideNumberList())
        mBinding.summaryLayout.nameView.text = getString(R.string.summary)
        mBinding.summaryLayout.pointView.visibility = View.GONE

        mBinding.delayLayout.numView.setCharacterLists(TickerUtils.provideNumberList())
        mBinding.delayLayout.nameView.text = getString(R.string.delay)
        mBinding.delayLayout.pointView.visibility = View.VISIBLE
        ShapeDrawableHelper.applyShapeBackground(
            mBinding.delayLayout.pointView.context,
            mBinding.delayLayout.pointView,
            colorFill = Color.parseColor("#FF31D9AC"),
            radiusCorner = 1f
        )

        mBinding.packetLossLayout.numView.setCharacterLists(TickerUtils.provideNumberList())
        mBinding.packetLossLayout.nameView.text = getString(R.string.packet_loss)
        mBinding.packetLossLayout.pointView.visibility = View.VISIBLE
        ShapeDrawableHelper.applyShapeBackground(
            mBinding.packetLossLayout.pointView.context,
            mBinding.packetLossLayout.pointView,
            colorFill = Color.parseColor("#FF0089FF"), radiusCorner = 1f
        )


    }

    /**
     * Sets the text, then rotates the arrow with a zero-duration animator so it jumps rather than
     * turns: arrowTop true leaves it at 180°, false at 0°.
     */
    fun refreshArrowPercentSummaryInfo(num: String, unit: String, arrowTop: Boolean) {

        mBinding.summaryLayout.numView.text = num
        mBinding.summaryLayout.unitView.text = unit

        if (arrowTop) {
            ObjectAnimator.ofFloat(
                mBinding.summaryLayout.arrowView,
                "rotation",
                0f, 180f
            )
                .setDuration(0).start()
        } else {
            ObjectAnimator.ofFloat(
                mBinding.summaryLayout.arrowView,
                "rotation",
                180f, 0f
            )
                .setDuration(0).start()
        }

    }

    /**
     * Same text and arrow handling as the summary readout, applied to the delay layout.
     */
    fun refreshArrowPercentDelayInfo(num: String, unit: String, arrowTop: Boolean) {
        mBinding.delayLayout.numView.text = num
        mBinding.delayLayout.unitView.text = unit

        if (arrowTop) {
            ObjectAnimator.ofFloat(
                mBinding.delayLayout.arrowView,
                "rotation",
                0f, 180f
            )
                .setDuration(0).start()
        } else {
            ObjectAnimator.ofFloat(
                mBinding.delayLayout.arrowView,
                "rotation",
                180f, 0f
            )
                .setDuration(0).start()
        }
    }

    /**
     * Same text and arrow handling as the summary readout, applied to the packet-loss layout.
     */
    fun refreshArrowPercentPacketLossInfo(num: String, unit: String, arrowTop: Boolean) {
        mBinding.packetLossLayout.numView.text = num
        mBinding.packetLossLayout.unitView.text = unit

        if (arrowTop) {
            ObjectAnimator.ofFloat(
                mBinding.packetLossLayout.arrowView,
                "rotation",
                0f, 180f
            )
                .setDuration(0).start()
        } else {
            ObjectAnimator.ofFloat(
                mBinding.packetLossLayout.arrowView,
                "rotation",
                180f, 0f
            )
                .setDuration(0).start()
        }
    }

}
