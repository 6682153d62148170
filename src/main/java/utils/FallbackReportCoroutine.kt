/*
 * Gives the same fixed failure result as the failure reporter; a null callback is skipped.
 */
package utils

import models.MobileNodeListBean

fun FallbackReportCoroutine(callback: ((Boolean, String, String, Int, String, Float, MobileNodeListBean.Node?, MutableList<String>?) -> Unit)?) {
    callback?.invoke(false, "", "", -1, "", -1f, null, null)
}
