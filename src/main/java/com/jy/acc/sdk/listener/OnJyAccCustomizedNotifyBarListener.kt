package com.jy.acc.sdk.listener

import android.app.Notification
import app.acc.domain.NotificationState
import functions.NineArgFunction

/**
 * 自定义通知栏相关界面接口
 */
interface OnJyAccCustomizedNotifyBarListener {


    /**
     * 外部返回通知栏
     * @param qyAccNotifyStatus 加速状态
     * @param accGameName 游戏名
     * @param accIpAddress 节点ip
     * @param execRefreshNotifyBar 同步返回页面设置
     */
    fun onImplCustomizedNotification(
        qyAccNotifyStatus: NotificationState,
        accGameName: String?,
        accIpAddress: String?,
        execRefreshNotifyBar: NineArgFunction<in Notification, in Int, in String, in String, in Int, in String, in Boolean, in Boolean, in Boolean, Unit>
    )


}
