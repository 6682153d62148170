package com.qeeyou.apps.android.onlinetreasure

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import events.InstallStatusEvent
import events.NotifyVpnStatusEvent

/**
 * 界面间可观察的事件流（按生命周期自动解除观察）。
 */
object EventBuses {

    /**
     * 可在任意线程发送的事件源：主线程上立即分发，其它线程切到主线程分发
     */
    class EventObservable<T> : MutableLiveData<T>() {
        fun post(value: T) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                setValue(value)
            } else {
                Handler(Looper.getMainLooper()).post { setValue(value) }
            }
        }
    }

    /** 加速（VPN）状态变化 */
    @get:JvmName("notifyVpnStatusObservableValue")
    val notifyVpnStatusObservable = EventObservable<NotifyVpnStatusEvent>()

    /** 应用安装/卸载状态变化 */
    @get:JvmName("installStatusObservableValue")
    val installStatusObservable = EventObservable<InstallStatusEvent>()

    @JvmStatic
    fun getNotifyVpnStatusObservable(): EventObservable<NotifyVpnStatusEvent> = notifyVpnStatusObservable
}
