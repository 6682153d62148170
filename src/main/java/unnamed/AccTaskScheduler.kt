/*
 * Stops the SDK's node ping and timing tasks and tells their listeners. The constructor wraps five
 * controller objects as no-arg functions. The two check methods treat only a strict true result as
 * true. Ping stopping works on this class's own timer. Timing stopping resets the timer, duration
 * and handler held on the shared AccLogManager. Both stop paths log first and ignore errors from
 * cancelling. Only then do they notify their listener list with false, so listeners are told even
 * when cancelling fails.
 */
package unnamed

import com.jy.acc.sdk.listener.OnJyAccSpeedPingTaskListener
import com.jy.acc.sdk.listener.OnJyAccTimingTaskListener
import com.jy.acc.sdk.utils.AccLogManager
import com.jy.acc.sdk.utils.JyAccSpeedTest
import functions.NoArgFunction
import java.util.Timer
import java.util.concurrent.CopyOnWriteArrayList

class AccTaskScheduler(
    applicationProvider: ControllerApplicationReference,
    isSdkInitialized: ControllerInitCheck,
    isAccSuccess: ControllerAccSuccessRef,
    currentOkIp: LinkProxyStarter,
    currentPingPort: PingPortResolver,
) {

    val applicationProvider: NoArgFunction<android.app.Application?> = applicationProvider
    val isSdkInitialized: NoArgFunction<Any> = isSdkInitialized
    val isAccSuccess: NoArgFunction<Any> = isAccSuccess
    val currentOkIp: NoArgFunction<Any?> = currentOkIp
    val currentPingPort: NoArgFunction<Any?> = currentPingPort

    /** 节点延迟任务的 Timer 实例 */
    @JvmField var timer: Timer? = null

    /** 运行时计时监听器列表 */
    val timingListeners: CopyOnWriteArrayList<OnJyAccTimingTaskListener> = CopyOnWriteArrayList()

    /** 运行时节点延迟任务监听器列表 */
    @JvmField val pingListeners: CopyOnWriteArrayList<OnJyAccSpeedPingTaskListener> = CopyOnWriteArrayList()
    /**
     * Alias for pingListeners, so adding to either one adds to the same list.
     */
    val speedPingListeners: CopyOnWriteArrayList<OnJyAccSpeedPingTaskListener> get() = pingListeners
    /**
     * Alias for timer, so assigning either one replaces the single Timer that stopNodePingTask
     * cancels.
     */
    var pingTimer: Timer?
        get() = timer
        set(value) {
            timer = value
        }

    /**
     * Only a Boolean true counts; null or any other value gives false.
     */
    fun isInitProvider(): Boolean = isSdkInitialized.invoke() == true

    fun isAccSuccessProvider(): Boolean = isAccSuccess.invoke() == true

    fun stopTimingTasks() = stopTimingTask()

    /**
     * 停止节点延迟（Ping）任务
     */
    fun stopNodePingTask() {
        if (AccLogManager.sharedInstance == null) {
            AccLogManager.sharedInstance = AccLogManager()
        }
        AccLogManager.sharedInstance!!.writeLog("stopNodePingTask execute", false)
        try {
            timer?.cancel()
            timer?.purge()
            timer = null
        } catch (e: Exception) {
            // 停止失败时忽略
        }
        JyAccSpeedTest.getInstance().stopAccPingCoreTask()

        // CopyOnWriteArrayList iterates a snapshot, so listeners added or removed during the loop
        // do not disturb it.
        pingListeners.forEach { listener ->
            listener?.qyAccSpeedPingTaskOnceStartOrStop(false)
        }
    }

    /**
     * 通知计时监听器
     * 根据传入的总秒数，格式化输出为HH:MM:SS
     * @param totalSeconds 总秒数
     */
    fun notifyTimingResult(totalSeconds: Long) {
        val timeStr: String
        // Whole days are folded back into hours, so hours are not capped at 24. For example, 90061
        // gives day 1, hour 1, min 1, s 1, h 25 and "25:01:01".
        if (totalSeconds > 0) {
            val day = totalSeconds / (24 * 60 * 60)
            val hour = totalSeconds / (60 * 60) - day * 24
            val min = totalSeconds / 60 - day * 24 * 60 - hour * 60
            val s = totalSeconds - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60
            val h = day * 24 + hour
            timeStr = ((if (h < 10) "0$h" else h).toString()
                    + ":" + (if (min < 10) "0$min" else min)
                    + ":" + (if (s < 10) "0$s" else s))
        } else {
            // Zero or negative input shows as "00:00:00", but listeners still receive the raw
            // totalSeconds.
            timeStr = "00:00:00"
        }
        timingListeners.forEach { listener ->
            listener?.qyAccTimingTaskOnceResult(totalSeconds, timeStr)
        }
    }

    /**
     * 停止计时任务
     */
    fun stopTimingTask() {
        if (AccLogManager.sharedInstance == null) {
            AccLogManager.sharedInstance = AccLogManager()
        }
        AccLogManager.sharedInstance!!.writeLog("stopTimingTask execute", false)
        try {
            if (AccLogManager.sharedInstance == null) {
                AccLogManager.sharedInstance = AccLogManager()
            }
            val accLogManager = AccLogManager.sharedInstance!!
            accLogManager.timer?.cancel()
            accLogManager.timer?.purge()
            accLogManager.timer = null
            accLogManager.frontBackDuration = 0L
            // The message is sent before the handler reference is cleared. Reversing these two
            // lines would send nothing, because the call is null-safe.
            accLogManager.handler?.sendEmptyMessage(888)
            accLogManager.handler = null
        } catch (e: Exception) {
            // 停止失败时忽略
        }
        timingListeners.forEach { listener ->
            listener?.qyAccTimingTaskOnceStartOrStop(false)
        }
    }
}
