/*
 * Invokes the callback, if there is one, with a fixed failed result and null node and list.
 */
package utils

import models.MobileNodeListBean

fun FailureReportCoroutine(callback: ((Boolean, String, String, Int, String, Float, MobileNodeListBean.Node?, MutableList<String>?) -> Unit)?) {
    callback?.invoke(false, "", "", -1, "", -1f, null, null)
}
