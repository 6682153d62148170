package utils

import models.BaseAppEventInfo

/**
 * 行为事件上报（经 [AppHelper.reportAppEvent] 发往事件上报接口）
 */
object AppEventReporter {
    fun reportActionEvent(eventInfo: BaseAppEventInfo?) {
        AppHelper.reportAppEvent(eventInfo)
    }
}
