package com.jy.acc.sdk.listener

import com.jy.acc.sdk.bean.JyAccGameInfoBean

/**
 * 加载游戏区服数据回调
 */
interface OnLoadGameZoneDataCallBack {

    /**
     * 获取游戏区服数据完成回调
     * @param isSuccess 是否成功
     * @param errCode 错误码
     * @param errMsg 错误信息
     * @param gameZoneMap 游戏区服列表数据
     */
    fun loadGameZoneData(isSuccess: Boolean, errCode: Int?, errMsg: String?, gameZoneMap: Map<String, List<JyAccGameInfoBean.ZoneInfo>>?)

}
