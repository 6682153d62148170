package com.jy.acc.sdk.listener

import app.acc.domain.AccState
import app.acc.domain.ReportKind
import com.jy.acc.sdk.bean.JyAccPreFrontFailureBean

/**
 * OnJyAccAccelerateListener 的空实现
 */
abstract class OnJyAccAccelerateSimpleListener : OnJyAccAccelerateListener {


    /**
     * 加速事件回调
     * @param eventCode 事件码
     * @param eventMsg 事件信息
     * @param extraInfo 辅助信息
     * @param curGamePkgName 当前游戏包名
     * @param curGameZoneFlag 当前游戏区服标识
     */
    override fun onAccEventCallBack(eventCode: Int, eventMsg: String?, extraInfo: Any?, curGamePkgName: String?, curGameZoneFlag: String?) {
    }


    /**
     * 加速进度
     * @param progress 进度
     * @param curGamePkgName 当前游戏包名
     * @param curGameZoneFlag 当前游戏区服标识
     */
    override fun onAccCurrentProgress(progress: Int, curGamePkgName: String?, curGameZoneFlag: String?) {
    }


    /**
     * 当前加速状态
     * @param status 状态
     * @param curGamePkgName 加速的游戏包名
     * @param curGameZoneFlag 加速的游戏区服标识
     * @param eventCode 事件码
     * @param eventMsg 事件信息
     * @param extraParam 辅助参数
     */
    override fun onAccCurrentStatus(status: AccState, curGamePkgName: String?, curGameZoneFlag: String?, eventCode: Int, eventMsg: String?, extraParam: Any?) {
    }


    /**
     * 通知外部相关标识信息，默认不关注，返回null
     *
     * @param eventFlag 事件标识
     * @param extraInfo 辅助信息，根据事件标识有不同信息
     * @param curGamePkgName 当前游戏包名
     * @param curGameZoneFlag 当前游戏区服标识
     * @param asyncCallback 异步回调数据
     * @return 同步回调数据
     */
    override fun onAccExtraInfoEvent(eventFlag: ReportKind, extraInfo: Any?, curGamePkgName: String?, curGameZoneFlag: String?, asyncCallback: ((JyAccPreFrontFailureBean?) -> Unit)?): JyAccPreFrontFailureBean? {
        // Null is the interface's documented "not interested" reply. asyncCallback is never
        // invoked here. A subclass that wants to hand back a JyAccPreFrontFailureBean must
        // override this and either return it directly or pass it to asyncCallback.
        return null
    }

}
