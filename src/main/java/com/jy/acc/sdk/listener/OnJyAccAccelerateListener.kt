package com.jy.acc.sdk.listener

import app.acc.domain.AccState
import app.acc.domain.ReportKind
import com.jy.acc.sdk.bean.JyAccPreFrontFailureBean

/**
 * 加速相关回调
 */
interface OnJyAccAccelerateListener {


    /**
     * 加速事件回调
     * @param eventCode 事件码
     * @param eventMsg 事件信息
     * @param extraInfo 辅助信息
     * @param curGamePkgName 当前游戏包名
     * @param curGameZoneFlag 当前游戏区服标识
     */
    fun onAccEventCallBack(eventCode: Int, eventMsg: String?, extraInfo: Any?, curGamePkgName: String?, curGameZoneFlag: String?)


    /**
     * 加速进度
     * @param progress 进度
     * @param curGamePkgName 当前游戏包名
     * @param curGameZoneFlag 当前游戏区服标识
     */
    fun onAccCurrentProgress(progress: Int, curGamePkgName: String?, curGameZoneFlag: String?)


    /**
     * 当前加速状态
     * @param status 状态
     * @param curGamePkgName 加速的游戏包名
     * @param curGameZoneFlag 加速的游戏区服标识
     * @param eventCode 事件码
     * @param eventMsg 事件信息
     * @param extraParam 辅助参数
     */
    fun onAccCurrentStatus(status: AccState, curGamePkgName: String?, curGameZoneFlag: String?, eventCode: Int, eventMsg: String?, extraParam: Any?)


    /**
     * 通知外部相关标识信息
     *
     * 注意：如果外部不关注，直接返回null即可
     *
     * @param eventFlag 事件标识
     * @param extraInfo 辅助信息，根据事件标识有不同信息
     * @param curGamePkgName 当前游戏包名
     * @param curGameZoneFlag 当前游戏区服标识
     * @param asyncCallback 异步回调数据
     * @return 同步回调数据
     */
    fun onAccExtraInfoEvent(eventFlag: ReportKind, extraInfo: Any?, curGamePkgName: String?, curGameZoneFlag: String?, asyncCallback: ((JyAccPreFrontFailureBean?) -> Unit)?): JyAccPreFrontFailureBean?


}
