package com.jy.acc.sdk.listener

import com.jy.acc.sdk.bean.JyAccGameInfoBean

/**
 * 加载游戏数据回调
 */
interface OnLoadGameListDataCallBack {

    /**
     * 获取游戏列表数据完成回调
     * @param isSuccess 是否成功
     * @param errCode 错误码
     * @param errMsg 错误信息
     * @param gameList 游戏列表数据
     */
    fun loadGameListData(isSuccess: Boolean, errCode: Int?, errMsg: String?, gameList: List<JyAccGameInfoBean>?)

}
