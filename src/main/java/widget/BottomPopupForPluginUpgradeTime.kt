/*
 * Shows a bottom sheet where the user picks a weekday and an hourly time slot, then passes the
 * choice to the callback. onCreate first checks that the weekday index is in range and that the
 * start and end lists are non-empty and the same size. If a check fails, it shows an error view
 * and closes itself. Otherwise it builds both columns in code. Each click updates the current
 * index or hours and rebuilds that column from scratch. The busy flag makes clicks do nothing
 * while the time list is being drawn or is waiting to scroll to the preselected slot.
 */
package widget

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.kennyc.view.MultiStateView
import com.lxj.xpopup.core.BottomPopupView
import app.ui.binding.LayoutStateEmptyBinding
import app.ext.setVisible
import utils.AppUtils
import utils.CommonExtensions
import utils.ViewUtils
import utils.singleClick

/**
 * The start and end lists are parallel: index i is the slot from timeStartDataAry[i] to
 * timeEndDataAry[i]. The two current-time values hold hours, not indices, and a negative one is
 * treated as not yet chosen.
 */
class BottomPopupForPluginUpgradeTime(
    val context: Activity,
    private val weekDataAry: List<String>,
    private val timeStartDataAry: List<Int>,
    private val timeEndDataAry: List<Int>,
    private var curWeekDataIndex: Int, //传递下标
    private var curStartTimeData: Int, //传递时间
    private var curEndTimeData: Int, //传递时间
    val callBack: (position: Int, curStartTime: Int, curEndTime: Int, weekInfo: String, startTimeInfo: String, endTimeInfo: String) -> Unit
) : BottomPopupView(context) {

    private var weekInfoLayout: LinearLayout? = null
    private var timeInfoScroll: ScrollView? = null
    private var timeInfoLayout: LinearLayout? = null
    /**
     * Set at the end of renderTimeList and cleared either at once or after the delayed scroll;
     * every click handler returns early while it is true.
     */
    private var busy = false

    override fun getImplLayoutId(): Int {
        return com.qeeyou.apps.android.onlinetreasure.R.layout.dialog_plugin_upgrade_time
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        weekInfoLayout = findViewById(com.qeeyou.apps.android.onlinetreasure.R.id.weekInfoLy)
        timeInfoScroll = findViewById(com.qeeyou.apps.android.onlinetreasure.R.id.timeInfoSy)
        timeInfoLayout = findViewById(com.qeeyou.apps.android.onlinetreasure.R.id.timeInfoLy)
        val sureT = findViewById<View>(com.qeeyou.apps.android.onlinetreasure.R.id.sureT)
        val stateV = findViewById<MultiStateView>(com.qeeyou.apps.android.onlinetreasure.R.id.multiStateV)
        // Both failure branches hide the confirm button and close the sheet after 2000 ms, so an
        // out-of-range index never reaches weekDataAry.
        if (curWeekDataIndex in 0 until weekDataAry.size) {
            if (timeStartDataAry.isNotEmpty() && timeEndDataAry.isNotEmpty() && timeStartDataAry.size == timeEndDataAry.size) {
                sureT.singleClick {
                    if (busy) return@singleClick
                    // The popup is dismissed before the callback runs. The text arguments are the
                    // weekday string and each hour passed through padTwoDigits with a ":00"
                    // suffix.
                    if (curStartTimeData >= 0 && curEndTimeData >= 0) {
                        dismiss()
                        callBack.invoke(curWeekDataIndex, curStartTimeData, curEndTimeData, weekDataAry[curWeekDataIndex], CommonExtensions.padTwoDigits(curStartTimeData, ":00"), CommonExtensions.padTwoDigits(curEndTimeData, ":00"))
                    } else {
                        ToastHelper.getInstance().showToast(context, "请选择升级时间", 1)
                    }
                }
                //成功状态
                stateV.viewState = MultiStateView.ViewState.CONTENT
                //渲染周函数
                renderWeekList()
                //渲染时间函数
                renderTimeList(true)
            } else {
                sureT.setVisible(false)
                //空状态
                val emptyViewList = LayoutStateEmptyBinding.inflate(context.getLayoutInflater())
                emptyViewList.msgTv.text = "时间选择数据异常，请检查"
                stateV.setViewForState(emptyViewList.getRoot(), MultiStateView.ViewState.ERROR, true)
                delayDismiss(2000L)
            }
        } else {
            sureT.setVisible(false)
            //空状态
            val emptyViewList = LayoutStateEmptyBinding.inflate(context.getLayoutInflater())
            emptyViewList.msgTv.text = "周几选择数据异常，请检查"
            stateV.setViewForState(emptyViewList.getRoot(), MultiStateView.ViewState.ERROR, true)
            delayDismiss(2000L)
        }
    }

    //渲染周函数
    private fun renderWeekList() {
        // Clearing first stops each redraw from appending a second copy of the rows.
        weekInfoLayout?.removeAllViews()
        weekDataAry.forEachIndexed { index, s ->
            val itemWeekView = TextView(context)
            itemWeekView.setTextColor(Color.parseColor("#1A1A1A"))
            itemWeekView.textSize = 14F
            itemWeekView.text = s
            itemWeekView.gravity = Gravity.CENTER
            // Only the row at curWeekDataIndex gets a white background, so redrawing after a click
            // moves the highlight.
            itemWeekView.setBackgroundColor(ColorUtils.getColor(if (index == curWeekDataIndex) com.puy.updateapp.R.color.white else com.android.puy.puymvpjava.R.color.transparent))
            itemWeekView.singleClick {
                if (busy) return@singleClick
                curWeekDataIndex = index
                renderWeekList()
            }
            weekInfoLayout?.addView(itemWeekView, ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(context, 48F))
        }
    }

    //渲染时间函数
    @SuppressLint("SetTextI18n", "UseKtx")
    private fun renderTimeList(isInit: Boolean) {
        timeInfoLayout?.removeAllViews()
        // The selection is matched by start hour only. If no start hour equals curStartTimeData,
        // curTimeIndex stays 0 and no row is highlighted; if several match, the last one wins.
        var curTimeIndex = 0
        for (index in timeStartDataAry.indices) {
            val curSelect = timeStartDataAry[index] == curStartTimeData
            if (curSelect) curTimeIndex = index
            val itemTimeView = TextView(context)
            // A selected row gets blue text, a white background and a check icon at its end. Other
            // rows have no icon.
            itemTimeView.setTextColor(Color.parseColor(if (curSelect) "#0089FF" else "#585F6E"))
            itemTimeView.textSize = 14F
            itemTimeView.text = "${CommonExtensions.padTwoDigits(timeStartDataAry[index], ":00")}-${CommonExtensions.padTwoDigits(timeEndDataAry[index], ":00")}"
            itemTimeView.gravity = Gravity.CENTER
            itemTimeView.setBackgroundColor(ColorUtils.getColor(if (curSelect) com.puy.updateapp.R.color.white else com.android.puy.puymvpjava.R.color.transparent))
            val itemTimeViewSub = ImageView(context)
            if (curSelect) {
                itemTimeViewSub.setImageResource(com.qeeyou.apps.android.onlinetreasure.R.drawable.icon_game_select_flag)
            } else {
                itemTimeViewSub.setImageDrawable(null)
            }
            val itemTimeViewLayout = RelativeLayout(context)
            itemTimeViewLayout.singleClick {
                if (busy) return@singleClick
                // Both hours come from the same index, so the stored start and end always form one
                // listed slot.
                curStartTimeData = timeStartDataAry[index]
                curEndTimeData = timeEndDataAry[index]
                renderTimeList(false)
            }
            val itemTimeLineStart = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            itemTimeLineStart.addRule(RelativeLayout.ALIGN_PARENT_START)
            itemTimeLineStart.addRule(RelativeLayout.CENTER_VERTICAL)
            itemTimeViewLayout.addView(itemTimeView, itemTimeLineStart)

            val itemTimeLineEnd = RelativeLayout.LayoutParams(ViewUtils.dpToPx(context, 20F), ViewUtils.dpToPx(context, 20F))
            itemTimeLineEnd.addRule(RelativeLayout.ALIGN_PARENT_END)
            itemTimeLineEnd.addRule(RelativeLayout.CENTER_VERTICAL)
            itemTimeViewLayout.addView(itemTimeViewSub, itemTimeLineEnd)

            val itemTimeViewSubLine = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(context, 48F))
            itemTimeViewSubLine.setMarginStart(ViewUtils.dpToPixel(context, 24F))
            itemTimeViewSubLine.setMarginEnd(ViewUtils.dpToPixel(context, 24F))
            timeInfoLayout?.addView(itemTimeViewLayout, itemTimeViewSubLine)
        }
        busy = true
        // Scrolling happens only on the first render and only when the selected row is past index
        // 6. For example, index 10 scrolls down 10 row heights of 48 dp after 1000 ms, and clicks
        // are ignored until then. Later redraws never scroll.
        if (isInit && curTimeIndex > 6) {
            AppUtils.runDelayed(1000L) {
                timeInfoScroll?.scrollTo(0, curTimeIndex * ViewUtils.dpToPixel(context, 48F))
                busy = false
            }
        } else {
            busy = false
        }
    }

}
