package com.jy.acc.sdk.listener

/**
 * 抢占VPN相关回调
 */
interface OnJyAccPreemptVpnListener {


    /**
     * 抢占VPN流程开始前的回调
     */
    fun onPreemptVpnStart()


    /**
     * 执行权限，检查后的回调
     * @param isGranted 是否已授权
     * @param isRejected 是否被拒绝
     * @param extraMsg 附加信息
     */
    fun onPreemptVpnPermissionResult(isGranted: Boolean, isRejected: Boolean, extraMsg: String?)


    /**
     * 服务启动回调
     */
    fun onPreemptVpnServiceStart()


    /**
     * vpn启动成功与否的回调
     */
    fun onPreemptVpnResult(isSuccess: Boolean, extraMsg: String?)


}
