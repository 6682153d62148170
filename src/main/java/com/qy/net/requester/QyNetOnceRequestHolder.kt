/*
 * Keeps one QyNetOnceRequestBean per thread. clear removes it only if that same instance is still
 * current, so a newer bean set on the thread survives.
 */
package com.qy.net.requester

import com.qy.net.requester.bean.QyNetOnceRequestBean

object QyNetOnceRequestHolder {
    private val currentBean = ThreadLocal<QyNetOnceRequestBean>()

    fun setCurrent(bean: QyNetOnceRequestBean) {
        currentBean.set(bean)
    }

    fun getCurrent(): QyNetOnceRequestBean? = currentBean.get()

    fun clear(bean: QyNetOnceRequestBean) {
        if (currentBean.get() === bean) {
            currentBean.remove()
        }
    }
}
