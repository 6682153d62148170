/*
 * Opens location settings when flag is true and app settings otherwise, both from the top
 * activity; the clicked TextView is not used.
 */
package utils

import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils

private class TipsVisibilityAction(
    private val flag: Boolean,
) : (TextView) -> Unit {
    override fun invoke(view: TextView) {
        if (flag) {
            CommonUtils.openLocationSettings(ActivityUtils.getTopActivity())
        } else {
            CommonUtils.openAppSettings(ActivityUtils.getTopActivity())
        }
    }
}
