package utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.PowerManager

/**
 * 亮屏、熄屏、解锁监听
 */
class ScreenListener(private val context: Context) {

    interface ScreenCallback {
        fun onScreenOn()
        fun onScreenOff()
        fun onUserPresent()
    }

    private var callback: ScreenCallback? = null

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                Intent.ACTION_SCREEN_ON -> callback?.onScreenOn()
                Intent.ACTION_SCREEN_OFF -> callback?.onScreenOff()
                Intent.ACTION_USER_PRESENT -> callback?.onUserPresent()
            }
        }
    }

    private var registered = false

    /** 开始监听，并立即按当前屏幕状态回调一次 */
    fun register(screenCallback: ScreenCallback) {
        callback = screenCallback
        if (!registered) {
            val filter = IntentFilter().apply {
                addAction(Intent.ACTION_SCREEN_ON)
                addAction(Intent.ACTION_SCREEN_OFF)
                addAction(Intent.ACTION_USER_PRESENT)
            }
            context.applicationContext.registerReceiver(receiver, filter)
            registered = true
        }
        val pm = context.getSystemService(Context.POWER_SERVICE) as? PowerManager
        if (pm?.isInteractive != false) screenCallback.onScreenOn() else screenCallback.onScreenOff()
    }

    fun unregister() {
        if (registered) {
            try {
                context.applicationContext.unregisterReceiver(receiver)
            } catch (e: IllegalArgumentException) {
                // 已注销
            }
            registered = false
        }
        callback = null
    }
}
