package com.jy.acc.sdk.listener

/**
 * 检查VPN相关回调
 */
interface OnJyAccCheckVpnListener {


    /**
     * 检查VPN授权权限，发起前的回调
     */
    fun onCheckAccVpnPermissionStart()


    /**
     * 检查VPN授权权限，检查后的回调
     * @param isHasVpnPermission 是否有VPN权限
     * @param isRejectPermission 是否拒绝了权限
     * @param extraMsg 附加信息
     */
    fun onCheckAccVpnPermissionEnd(isHasVpnPermission: Boolean, isRejectPermission: Boolean?, extraMsg: String?)


}
