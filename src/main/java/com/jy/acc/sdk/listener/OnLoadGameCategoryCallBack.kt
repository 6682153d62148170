package com.jy.acc.sdk.listener

import com.jy.acc.sdk.bean.JyAccGameCategoryListBean

/**
 * 加载游戏分类数据回调
 */
interface OnLoadGameCategoryCallBack {

    /**
     * 获取游戏分类数据完成回调
     * @param isSuccess 是否成功
     * @param errCode 错误码
     * @param errMsg 错误信息
     * @param gameListData 游戏分类数据
     */
    fun loadGamesData(isSuccess: Boolean, errCode: Int?, errMsg: String?, gameListData: JyAccGameCategoryListBean?)

}
