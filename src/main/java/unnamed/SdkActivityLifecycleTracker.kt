/*
 * Tracks whether the app is in the foreground by counting activities that have started but not yet
 * stopped, using AccLogManager's counter. Going from 0 to 1 reports foreground and going from 1 to
 * 0 reports background, so switching between activities triggers neither. The last resumed
 * activity is kept only through a weak reference.
 */
package unnamed

import android.app.Activity
import com.jy.acc.sdk.utils.AccLogManager
import java.lang.ref.WeakReference

internal class SdkActivityLifecycleTracker(
    private val sdkUtils: AccLogManager
) : android.app.Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(
        activity: android.app.Activity,
        savedInstanceState: android.os.Bundle?,
    ): Unit {
    }

    override fun onActivityStarted(activity: android.app.Activity): Unit {
        // The counter is checked before the increment, so only the first start reports foreground.
        if (sdkUtils.counter == 0) {
            sdkUtils.onAppFrontBackSwitch(true)
        }
        sdkUtils.counter++
    }

    override fun onActivityResumed(activity: android.app.Activity): Unit {
        sdkUtils.activityRef = WeakReference<android.app.Activity>((activity as? Activity))
    }

    override fun onActivityPaused(activity: android.app.Activity): Unit {
    }

    override fun onActivityStopped(activity: android.app.Activity): Unit {
        // The counter is decremented before the check, so background is reported only when the
        // last started activity stops.
        sdkUtils.counter--
        if (sdkUtils.counter == 0) {
            sdkUtils.onAppFrontBackSwitch(false)
        }
    }

    override fun onActivitySaveInstanceState(
        activity: android.app.Activity,
        outState: android.os.Bundle,
    ): Unit {
    }

    override fun onActivityDestroyed(activity: android.app.Activity): Unit {
    }

}
