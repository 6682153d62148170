/*
 * Shows a bottom sheet that checks the wired ports of the device currently set in DeviceManager
 * and lists each port's link speed. startCheck puts the sheet in its loading state and sends the
 * switch-link query topic through that device. showResult takes the parsed reply, stops the loader
 * and fills one row each for WAN and LAN1 to LAN3. The only state kept between calls is the
 * rotating loading view, which onCreate assigns. The empty hint, the result layout and the loading
 * area are toggled together, so the sheet shows one of them at a time.
 */
package widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import branch.BranchSelector
import com.lxj.xpopup.core.BottomPopupView
import com.qeeyou.apps.android.onlinetreasure.R
import models.LjbSwlinkDataBean
import mqtt.DeviceManager
import mqtt.MqttDataProcessing
import utils.AppUtils
import utils.bindSingleClickDefault

class NetCheckBottomPopup(
    context: Context
) : BottomPopupView(context) {

    /**
     * Null until onCreate runs, so start and stop calls made before then do nothing through the
     * safe call.
     */
    private var loadingView: RotationImageView? = null

    override fun getImplLayoutId(): Int {
        return R.layout.view_net_check_bottom_pop
    }

    /**
     * Switches between the loading state (true) and the finished state (false), and always hides
     * the empty hint first. showResult calls this with false, then shows that hint again only when
     * the reply has no usable port data.
     */
    private fun updateStateViews(isStart: Boolean) {
        // The empty hint is cleared on both paths so that a result from an earlier run does not
        // stay on screen during a new check.
        AppUtils.setViewsShowOrGone(false, findViewById(R.id.checkEmptyT))
        AppUtils.setViewsShowOrGone(!isStart, findViewById(R.id.checkResultLy))
        AppUtils.setViewsShowOrGone(isStart, findViewById(R.id.loadingCheckRy))
        // Starting and stopping the rotation is tied to the same flag as the loading area's
        // visibility, so the animation runs only while that area is shown.
        if (isStart) {
            loadingView?.start()
        } else {
            loadingView?.stop()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()

        loadingView = findViewById(R.id.loadingRotationImgV)
        // The loader is prepared with false and 1500 before any startCheck can start it.
        loadingView?.prepare(false, 1500)

        // 标记当前检测设备标题为当前连接设备名称
        val setDeviceBean = DeviceManager.getSetBothDeviceBean()
        // The title keeps its layout default when no device is set. The name is read once at
        // creation and is not refreshed on later checks.
        if (setDeviceBean != null) {
            findViewById<TextView>(R.id.ljbTypeT).text = DeviceManager.getDeviceDisplayName(setDeviceBean)
        }

        // A single-click binding is used on close and re-check, so a quick double tap sends at
        // most one dismiss or one new query.
        findViewById<View>(R.id.closeCheckT).bindSingleClickDefault {
            dismiss()
        }

        // Re-check repeats the whole flow, with the loader shown again and a new query sent. The
        // result arrives later through showResult.
        findViewById<View>(R.id.reCheckT).bindSingleClickDefault {
            startCheck()
        }
    }

    /**
     * 开始检测：显示加载状态并发送查询命令
     */
    fun startCheck() {
        // The loading state is shown before the query is sent, so it is visible even when no
        // device is set and nothing is sent.
        updateStateViews(true)
        val setDev = DeviceManager.getSetBothDeviceBean()
        // With no set device the send is skipped. The sheet then stays in loading until showResult
        // is called.
        setDev?.sendMessage(MqttDataProcessing.MqttTopicEnum.TOPIC_DEVLIST_SWLINK_GET.topic)
    }

    /**
     * 显示检测结果。
     * 数据为空或 WAN、LAN1、LAN2 均为空时，显示空结果提示。
     */
    fun showResult(data: LjbSwlinkDataBean?) {
        // Leaves the loading state first. Both branches below then set the result layout and the
        // empty hint explicitly, so the final state does not depend on updateStateViews.
        updateStateViews(false)

        // Only WAN, LAN1 and LAN2 decide between the result layout and the empty hint. Each port,
        // LAN3 included, then shows or hides its own row based only on its own null check.
        if (data != null &&
            (data.wan != null ||
            data.lan1 != null ||
            data.lan2 != null)) {

            AppUtils.setViewsShowOrGone(true, findViewById(R.id.checkResultLy))
            AppUtils.setViewsShowOrGone(false, findViewById(R.id.checkEmptyT))

            // WAN口
            if (data.wan == null) {
                AppUtils.setViewsShowOrGone(false, findViewById(R.id.wanLy))
            } else {
                AppUtils.setViewsShowOrGone(true, findViewById(R.id.wanLy))
                val wanT = findViewById<TextView>(R.id.wanT)
                wanT.text = data.wan!!.name

                val wanSpeedValT = findViewById<TextView>(R.id.wanSpeedValT)
                val wanSpeedMaxT = findViewById<TextView>(R.id.wanSpeedMaxT)

                // Only a link value of exactly 1 counts as connected. A null link or any other
                // number shows the not-connected label in red and skips the speed mapping.
                if (data.wan!!.link == null || data.wan!!.link!! != 1) {
                    wanSpeedValT.text = "未接入"
                    wanSpeedValT.setTextColor(Color.RED)
                } else {
                    // The speed maps to a label by range, and the text colour is set inside each
                    // branch as a side effect. For example, 5 gives the 10-megabit label in red,
                    // 1000 gives the gigabit label in green, and 3000 or a negative value falls to
                    // else and is shown as not connected.
                    wanSpeedValT.text = when (data.wan!!.speed) {
                        in 0..10 -> {
                            wanSpeedValT.setTextColor(Color.RED)
                            "十兆"
                        }
                        in 11..100 -> {
                            // For a speed in 11..100 the colour comes from BranchSelector.select.
                            // It is given a check of whether the set device exists and reports
                            // isOlboxV3Up, and red and green as the two candidates. The device is
                            // read again at display time, not cached from startCheck.
                            val color = BranchSelector.select(
                                {
                                    val setDev = DeviceManager.getSetBothDeviceBean()
                                    setDev != null && setDev.isOlboxV3Up()
                                },
                                { Color.RED },
                                { Color.GREEN }
                            )
                            wanSpeedValT.setTextColor(color)
                            "百兆"
                        }
                        in 101..1000 -> {
                            wanSpeedValT.setTextColor(Color.GREEN)
                            "千兆"
                        }
                        in 1001..2500 -> {
                            wanSpeedValT.setTextColor(Color.GREEN)
                            "2500M"
                        }
                        else -> {
                            wanSpeedValT.setTextColor(Color.RED)
                            "未接入"
                        }
                    }
                }

                // The maximum-speed label is filled whether or not the link is up, using the same
                // range boundaries as the current speed. For example, a max_speed of 2500 gives
                // the highest-supports-2500M label, and a value outside 0..2500 gives the
                // not-connected label.
                wanSpeedMaxT.text = when (data.wan!!.max_speed) {
                    in 0..10  -> "最高支持十兆"
                    in 11..100 -> "最高支持百兆"
                    in 101..1000 -> "最高支持千兆"
                    in 1001..2500 -> "最高支持2500M"
                    else -> "未接入"
                }
            }

            // LAN1口
            if (data.lan1 == null) {
                AppUtils.setViewsShowOrGone(false, findViewById(R.id.lan1Ly))
            } else {
                // LAN1 follows the same steps as WAN: name, link check, speed label with colour,
                // then the maximum-speed label. Any change to the ranges or colours has to be
                // repeated in all four port blocks.
                AppUtils.setViewsShowOrGone(true, findViewById(R.id.lan1Ly))
                val lan1T = findViewById<TextView>(R.id.lan1T)
                lan1T.text = data.lan1!!.name

                val lan1SpeedValT = findViewById<TextView>(R.id.lan1SpeedValT)
                val lan1SpeedMaxT = findViewById<TextView>(R.id.lan1SpeedMaxT)

                // As for WAN, a link that is null or not 1 leaves the current speed marked as not
                // connected in red.
                if (data.lan1!!.link == null || data.lan1!!.link!! != 1) {
                    lan1SpeedValT.text = "未接入"
                    lan1SpeedValT.setTextColor(Color.RED)
                } else {
                    lan1SpeedValT.text = when (data.lan1!!.speed) {
                        in 0..10 -> {
                            lan1SpeedValT.setTextColor(Color.RED)
                            "十兆"
                        }
                        in 11..100 -> {
                            // Same colour choice as WAN for the 11..100 range, read again from
                            // DeviceManager at this point.
                            val color = BranchSelector.select(
                                {
                                    val setDev = DeviceManager.getSetBothDeviceBean()
                                    setDev != null && setDev.isOlboxV3Up()
                                },
                                { Color.RED },
                                { Color.GREEN }
                            )
                            lan1SpeedValT.setTextColor(color)
                            "百兆"
                        }
                        in 101..1000 -> {
                            lan1SpeedValT.setTextColor(Color.GREEN)
                            "千兆"
                        }
                        in 1001..2500 -> {
                            lan1SpeedValT.setTextColor(Color.GREEN)
                            "2500M"
                        }
                        else -> {
                            lan1SpeedValT.setTextColor(Color.RED)
                            "未接入"
                        }
                    }
                }

                lan1SpeedMaxT.text = when (data.lan1!!.max_speed) {
                    in 0..10  -> "最高支持十兆"
                    in 11..100 -> "最高支持百兆"
                    in 101..1000 -> "最高支持千兆"
                    in 1001..2500 -> "最高支持2500M"
                    else -> "未接入"
                }
            }

            // LAN2口
            if (data.lan2 == null) {
                AppUtils.setViewsShowOrGone(false, findViewById(R.id.lan2Ly))
            } else {
                // LAN2 repeats the same mapping on its own views, and its row is hidden when the
                // reply has no lan2 entry.
                AppUtils.setViewsShowOrGone(true, findViewById(R.id.lan2Ly))
                val lan2T = findViewById<TextView>(R.id.lan2T)
                lan2T.text = data.lan2!!.name

                val lan2SpeedValT = findViewById<TextView>(R.id.lan2SpeedValT)
                val lan2SpeedMaxT = findViewById<TextView>(R.id.lan2SpeedMaxT)

                if (data.lan2!!.link == null || data.lan2!!.link!! != 1) {
                    lan2SpeedValT.text = "未接入"
                    lan2SpeedValT.setTextColor(Color.RED)
                } else {
                    lan2SpeedValT.text = when (data.lan2!!.speed) {
                        in 0..10 -> {
                            lan2SpeedValT.setTextColor(Color.RED)
                            "十兆"
                        }
                        in 11..100 -> {
                            val color = BranchSelector.select(
                                {
                                    val setDev = DeviceManager.getSetBothDeviceBean()
                                    setDev != null && setDev.isOlboxV3Up()
                                },
                                { Color.RED },
                                { Color.GREEN }
                            )
                            lan2SpeedValT.setTextColor(color)
                            "百兆"
                        }
                        in 101..1000 -> {
                            lan2SpeedValT.setTextColor(Color.GREEN)
                            "千兆"
                        }
                        in 1001..2500 -> {
                            lan2SpeedValT.setTextColor(Color.GREEN)
                            "2500M"
                        }
                        else -> {
                            lan2SpeedValT.setTextColor(Color.RED)
                            "未接入"
                        }
                    }
                }

                lan2SpeedMaxT.text = when (data.lan2!!.max_speed) {
                    in 0..10  -> "最高支持十兆"
                    in 11..100 -> "最高支持百兆"
                    in 101..1000 -> "最高支持千兆"
                    in 1001..2500 -> "最高支持2500M"
                    else -> "未接入"
                }
            }

            // LAN3口
            if (data.lan3 == null) {
                // LAN3 is handled the same way, but it is not part of the check above. A reply
                // that has only lan3 therefore reaches the empty branch, and this block does not
                // run.
                AppUtils.setViewsShowOrGone(false, findViewById(R.id.lan3Ly))
            } else {
                AppUtils.setViewsShowOrGone(true, findViewById(R.id.lan3Ly))
                val lan3T = findViewById<TextView>(R.id.lan3T)
                lan3T.text = data.lan3!!.name

                val lan3SpeedValT = findViewById<TextView>(R.id.lan3SpeedValT)
                val lan3SpeedMaxT = findViewById<TextView>(R.id.lan3SpeedMaxT)

                if (data.lan3!!.link == null || data.lan3!!.link!! != 1) {
                    lan3SpeedValT.text = "未接入"
                    lan3SpeedValT.setTextColor(Color.RED)
                } else {
                    lan3SpeedValT.text = when (data.lan3!!.speed) {
                        in 0..10 -> {
                            lan3SpeedValT.setTextColor(Color.RED)
                            "十兆"
                        }
                        in 11..100 -> {
                            val color = BranchSelector.select(
                                {
                                    val setDev = DeviceManager.getSetBothDeviceBean()
                                    setDev != null && setDev.isOlboxV3Up()
                                },
                                { Color.RED },
                                { Color.GREEN }
                            )
                            lan3SpeedValT.setTextColor(color)
                            "百兆"
                        }
                        in 101..1000 -> {
                            lan3SpeedValT.setTextColor(Color.GREEN)
                            "千兆"
                        }
                        in 1001..2500 -> {
                            lan3SpeedValT.setTextColor(Color.GREEN)
                            "2500M"
                        }
                        else -> {
                            lan3SpeedValT.setTextColor(Color.RED)
                            "未接入"
                        }
                    }
                }

                lan3SpeedMaxT.text = when (data.lan3!!.max_speed) {
                    in 0..10  -> "最高支持十兆"
                    in 11..100 -> "最高支持百兆"
                    in 101..1000 -> "最高支持千兆"
                    in 1001..2500 -> "最高支持2500M"
                    else -> "未接入"
                }
            }
        } else {
            // Reached when data is null or when WAN, LAN1 and LAN2 are all null. Port rows from an
            // earlier result keep their content but sit inside the hidden result layout.
            AppUtils.setViewsShowOrGone(true, findViewById(R.id.checkEmptyT))
            AppUtils.setViewsShowOrGone(false, findViewById(R.id.checkResultLy))
        }
    }
}
