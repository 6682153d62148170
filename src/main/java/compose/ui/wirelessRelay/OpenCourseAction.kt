/*
 * Click action that uses the ActivityNavigator builder to start WirelessRelayCourseNewActivity
 * from the activity it holds.
 */
package compose.ui.wirelessRelay

import android.app.Activity
import navigation.ActivityNavigator
import ui.WirelessRelayCourseNewActivity

internal class OpenCourseAction(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        ActivityNavigator.from(activity)
            .target(WirelessRelayCourseNewActivity::class.java)
            .start()
    }
}
