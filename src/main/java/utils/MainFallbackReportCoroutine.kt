/*
 * Runs the fallback reporter on the main dispatcher, so the callback runs on the main thread and
 * the caller suspends until it returns.
 */
package utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import models.MobileNodeListBean

suspend fun MainFallbackReportCoroutine(callback: ((Boolean, String, String, Int, String, Float, MobileNodeListBean.Node?, MutableList<String>?) -> Unit)?) {
    withContext(Dispatchers.Main) {
        FallbackReportCoroutine(callback)
    }
}
