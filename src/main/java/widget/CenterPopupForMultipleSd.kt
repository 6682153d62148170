/*
 * A centered popup that lists the given devices as rows built in code and lets the user pick one.
 * Tapping a row stores that device in selectedDevice and rebuilds every row so the check icon
 * moves to it. After a 1000 ms delay it passes the selected device to the callback and closes.
 * renderDevices is the only place rows are created, and it reads selectedDevice to decide which
 * row shows the mark.
 */
package widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.qeeyou.apps.android.onlinetreasure.R
import mqtt.model.DeviceUdpModel
import utils.AppUtils
import utils.CommonUtils
import utils.ShapeDrawableHelper
import utils.ViewClickUtils

/**
 * @Description 连接多台设备弹窗
 */
class CenterPopupForMultipleSd(
    context: Context,
    private val deviceDevList: List<DeviceUdpModel>,
    private val callback: (DeviceUdpModel) -> Unit
) : CenterPopupView(context) {

    /**
     * This is null until a row is tapped, and it is compared by curDeviceFlag each time the rows
     * are drawn.
     */
    private var selectedDevice: DeviceUdpModel? = null

    override fun onCreate() {
        super.onCreate()
        val deviceListLy = findViewById<LinearLayout>(R.id.deviceListLy)
        renderDevices(deviceListLy)
    }

    @SuppressLint("SetTextI18n")
    private fun renderDevices(deviceListLy: LinearLayout) {
        // Clearing first lets the method run again after a tap without duplicating rows. Each call
        // recreates every row from deviceDevList, and an empty list leaves the container blank.
        deviceListLy.removeAllViews()
        deviceDevList.forEachIndexed { index, device ->
            val deviceRy = RelativeLayout(context).apply {
                setPadding(
                    AppUtils.dpToPx(10f, context),
                    AppUtils.dpToPx(14f, context),
                    AppUtils.dpToPx(10f, context),
                    AppUtils.dpToPx(14f, context),
                )

                ShapeDrawableHelper.applyShapeBackground(
                    context = context,
                    view = this,
                    backgroundColor = Color.parseColor("#FFF7F8FA"),
                    cornersRadiusDp = 8f
                )
                // The tap is ignored while AppUtils.isLoginCheckedState() returns true. Otherwise
                // the selection is redrawn at once and the callback fires later, reading
                // selectedDevice at that moment rather than this row's device.
                ViewClickUtils.bindSingleClick<RelativeLayout>(
                    view = this,
                    callback = { _ ->
                        if (AppUtils.isLoginCheckedState()) return@bindSingleClick
                        selectedDevice = device
                        renderDevices(deviceListLy)
                        AppUtils.runDelayedAfterLoading(1000L, callback = {
                            callback.invoke(selectedDevice!!)
                            dismiss()
                        })
                    }
                )
            }

            val devTypeIcon = ImageView(context).apply {
                // The generated ids let the name text's RelativeLayout rules refer to the two
                // icons.
                id = CommonUtils.nextSequence()

                val lp = RelativeLayout.LayoutParams(
                    AppUtils.dpToPx(32f, context),
                    AppUtils.dpToPx(32f, context)
                )
                lp.addRule(RelativeLayout.ALIGN_PARENT_START)
                lp.addRule(RelativeLayout.CENTER_VERTICAL)
                lp.marginStart = AppUtils.dpToPx(10f, context)
                layoutParams = lp
                setImageResource(R.drawable.icon_steam_deck_multiple)
            }
            deviceRy.addView(devTypeIcon)

            val selectStatusIcon = ImageView(context).apply {
                id = CommonUtils.nextSequence()
                // Only the row whose curDeviceFlag matches the selected device gets the check
                // image. Other rows keep an empty 24 dp slot, so the name widths stay aligned.
                if (selectedDevice?.curDeviceFlag == device.curDeviceFlag) {
                    setImageResource(R.drawable.icon_multiple_sd_selected)
                } else {
                    background = null
                }

                val lp = RelativeLayout.LayoutParams(
                    AppUtils.dpToPx(24f, context),
                    AppUtils.dpToPx(24f, context)
                )
                lp.addRule(RelativeLayout.ALIGN_PARENT_END)
                lp.addRule(RelativeLayout.CENTER_VERTICAL)
                layoutParams = lp
            }
            deviceRy.addView(selectStatusIcon)

            val nameT = TextView(context).apply {
                id = CommonUtils.nextSequence()
                text = device.name
                textSize = 14F
                setTextColor(Color.parseColor("#FF323642"))
                isSingleLine = true
                ellipsize = TextUtils.TruncateAt.END
                val lp = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
                // The name sits between the two icons, so a long name is cut with an ellipsis
                // instead of running under the check mark.
                lp.addRule(RelativeLayout.END_OF, devTypeIcon.id)
                lp.addRule(RelativeLayout.START_OF, selectStatusIcon.id)
                lp.addRule(RelativeLayout.CENTER_VERTICAL)
                lp.marginStart = AppUtils.dpToPx(12f, context)
                lp.marginEnd = AppUtils.dpToPx(5f, context)
                layoutParams = lp
            }
            deviceRy.addView(nameT)

            val lp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            // Every row except the first gets a 12 dp top margin, so three devices give two gaps.
            if (index > 0) {
                lp.topMargin = AppUtils.dpToPx(12f, context)
            }
            deviceListLy.addView(deviceRy, lp)
        }
    }

    override fun getImplLayoutId() = R.layout.dialog_multiple_steam_deck
}
