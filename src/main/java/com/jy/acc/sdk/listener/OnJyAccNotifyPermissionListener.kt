package com.jy.acc.sdk.listener

import functions.NoArgFunction

/**
 * 通知权限相关回调
 */
interface OnJyAccNotifyPermissionListener {


    /**
     * 执行是否需要跳转至自定义的通知权限申请页面
     * @param continueExecRequest 继续执行通知权限申请的方法
     */
    fun onShowReqPermissionExplain(isNeed: Boolean, continueExecRequest: NoArgFunction<Unit>)


    /**
     * 执行申请通知权限后的回调
     */
    fun onRequestPermissionResult(isGranted: Boolean)


}
