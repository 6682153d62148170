package com.jy.acc.sdk.listener

/**
 * 上报游戏列表回调
 */
interface OnJyReportGameListCallBack {

    /**
     * SDK上报游戏列表数据完成回调
     * @param isSuccess 是否成功
     * @param errCode 错误码
     * @param errMsg 错误信息
     */
    fun reportGamesData(isSuccess: Boolean, errCode: Int?, errMsg: String?)
}
