/*
 * Switches to the main dispatcher and delivers the fixed failure result there, suspending until
 * the callback returns.
 */
package utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import models.MobileNodeListBean

suspend fun MainFailureReportCoroutine(callback: ((Boolean, String, String, Int, String, Float, MobileNodeListBean.Node?, MutableList<String>?) -> Unit)?) {
    withContext(Dispatchers.Main) {
        FailureReportCoroutine(callback)
    }
}
