/*
 * A broadcast receiver whose `onReceive` is implemented natively; its companion initializer calls
 * `NativeUtil.classes7Init0(10)` once when the class is initialized.
 */
package utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.qy.app.secguard.NativeUtil

class HotSpotStateReceiver : BroadcastReceiver() {
    companion object {
        init {
            NativeUtil.classes7Init0(10)
        }
    }

    external override fun onReceive(context: Context, intent: Intent)
}
