package com.jy.acc.sdk.listener

import com.jy.acc.sdk.bean.JyAccNodeBean

/**
 * 加载游戏节点数据回调
 */
interface OnLoadGameNodeDataCallBack {

    /**
     * SDK获取游戏节点数据完成回调
     * @param isSuccess 是否成功
     * @param errCode 错误码
     * @param errMsg 错误信息
     * @param gameNodeList 游戏节点列表数据
     * @param extraInfo 辅助信息
     */
    fun loadGameNodeData(isSuccess: Boolean, errCode: Int?, errMsg: String?, gameNodeList: List<JyAccNodeBean.Node>?, extraInfo: Any?)

}
