package views

import models.BaseAppEventInfo
import utils.AppHelper

/**
 * Marks a screen whose visits are reported as app events; the companion sends one event to the
 * event report API.
 */
interface AnalyticsTracker {

    companion object {
        @JvmStatic
        fun reportAppEvent(eventInfo: BaseAppEventInfo?) {
            AppHelper.reportAppEvent(eventInfo)
        }
    }
}
