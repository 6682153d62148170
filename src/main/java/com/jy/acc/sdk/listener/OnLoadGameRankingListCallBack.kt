package com.jy.acc.sdk.listener

import com.jy.acc.sdk.bean.JyAccRankingListBean

/**
 * 加载游戏排行数据回调
 */
interface OnLoadGameRankingListCallBack {

    /**
     * SDK获取游戏列表排行数据完成回调
     * @param isSuccess 是否成功
     * @param errCode 错误码
     * @param errMsg 错误信息
     * @param gameListData 游戏排行数据
     */
    fun loadGamesData(isSuccess: Boolean, errCode: Int?, errMsg: String?, gameListData: JyAccRankingListBean?)

}
