package utils

import android.widget.TextView
import com.blankj.utilcode.util.a_2

private class TipsVisibilityAction(
    private val flag: Boolean,
) : (TextView) -> Unit {
    override fun invoke(view: TextView) {
        // True opens location settings; false opens this app's settings page.
        if (flag) {
            CommonUtils.openLocationSettings(a_2.P())
        } else {
            CommonUtils.openAppSettings(a_2.P())
        }
    }
}
