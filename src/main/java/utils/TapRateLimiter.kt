package utils

/**
 * 连续点击计数：相邻两次点击间隔不超过 [intervalMills] 时累计，累计到 [tapCount] 次时执行一次并重新计数
 */
class TapRateLimiter(private val tapCount: Int, private val intervalMills: Long = 500L) {

    private var count = 0
    private var lastTapTime = 0L

    fun recordTap(action: () -> Unit) {
        val now = System.currentTimeMillis()
        count = if (now - lastTapTime <= intervalMills) count + 1 else 1
        lastTapTime = now
        if (count >= tapCount) {
            count = 0
            action()
        }
    }
}
