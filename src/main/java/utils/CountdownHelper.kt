/*
 * Wraps an Android CountDownTimer that ticks once per second and turns the remaining time into
 * day, hour, minute and second strings plus a total minute count for a callback. start builds a
 * new timer only when none is held or the requested duration differs. The timer and duration
 * fields are shared state, cleared by cancel or by the current timer finishing.
 */
package utils

import android.os.CountDownTimer

class CountdownHelper {
    private var timer: CountDownTimer? = null // 倒计时器
    private var duration = 0L


    interface CountdownCallback {
        fun onFinish()
        fun onTime(dayStr: String, hourStr: String, minuteStr: String, secondStr: String, sumMinute: Long)
        fun onCancel()
    }


    /**
     * 停止倒计时
     */
    fun cancel() {
        if (timer != null) {
            timer?.cancel()
            timer = null
            // Clearing duration makes the next start create a new timer. No callback fires here.
            duration = 0L
        }
    }


    //creating a timer
    private inner class TickingCountdownTimer(
        millisInFuture: Long,
        private val callBack: CountdownCallback,
    ) : CountDownTimer(millisInFuture, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            // Remaining time is truncated to whole seconds; 90061000 ms gives 1 day, 1 hour, "01"
            // minute, "01" second and 1440+60+1 = 1501 total minutes.
            val time = millisUntilFinished / 1000
            val day = time / 60 / 60 / 24
            val hour = time / 60 / 60 - day * 24
            val minute = time / 60 - day * 24 * 60 - hour * 60
            val second = time - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60
            callBack.onTime(
                day.toString(),
                hour.toString(),
                if (minute < 10) "0$minute" else minute.toString(),
                if (second < 10) "0$second" else second.toString(),
                // 只剩秒数时按 1 分钟计
                if (day <= 0 && hour <= 0 && minute <= 0 && second > 0) 1
                else (if (day > 0) day * 24 * 60 else 0) + (if (hour <= 0) 0 else hour * 60) + minute
            )
        }

        override fun onFinish() {
            // Only the timer still held in the field clears the shared state.
            if (timer === this) {
                timer = null
                duration = 0L
            }
            callBack.onFinish()
        }
    }


    /**
     * 倒计时 1000 毫秒为间隔
     * countDownTime 为总时长 单位毫秒
     * callBack 回调时间
     */
    fun start(countDownTime: Long, callBack: CountdownCallback) {
        // A zero or negative duration reports onCancel and leaves any running timer alone.
        if (countDownTime <= 0L) {
             callBack.onCancel()
            return
        }

        // A repeat call with the same duration while running is ignored, so its new callback is
        // never used.
        if (timer == null || duration != countDownTime) {

            if (timer != null) {
                timer?.cancel()
            }

            duration = countDownTime
            timer = TickingCountdownTimer(countDownTime, callBack = callBack).apply {
                start()
            }
        }
    }
}
