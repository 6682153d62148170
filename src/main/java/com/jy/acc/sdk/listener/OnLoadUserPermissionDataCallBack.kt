package com.jy.acc.sdk.listener

import com.jy.acc.sdk.bean.JyAccUserInfoBean

/**
 * 加载账号权限数据回调
 */
interface OnLoadUserPermissionDataCallBack {


    /**
     * 加载账号权限回调
     * @param isSuccess 是否成功
     * @param errCode 错误码
     * @param errMsg 错误信息
     * @param userPermissionList 账号权限列表
     * @param serverTimestamp 服务器时间戳
     */
    fun loadUserPermissionData(isSuccess: Boolean, errCode: Int?, errMsg: String?, userPermissionList: List<JyAccUserInfoBean.JyAccUserInfoEntity.Account>?, serverTimestamp: Long?)


}
