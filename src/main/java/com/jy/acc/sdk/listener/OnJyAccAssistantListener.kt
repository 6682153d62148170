package com.jy.acc.sdk.listener

import app.acc.domain.AppCategory
import com.jy.acc.sdk.bean.JyAccInitEvent

/**
 * SDK 辅助组件或平台相关需要外部通知的接口
 */
interface OnJyAccAssistantListener {


    /**
     * 通知 JyAcc-SDK 执行了Application的生命周期方法
     * @param event 生命周期事件
     */
    fun onExecLifecycleInit(event: JyAccInitEvent)


    /**
     * 特殊场景事件码判断
     */
    fun checkSpecialSceneEventCode(eventCode: Int): String?


    /**
     * Android17 适配检查
     */
    fun onCheckAndroid17Adaptation(accType: AppCategory, operation: String, requiredMsg: String): Boolean


    /**
     * 网络状态变化时通知
     */
    fun onNetworkChangedCallback(networkType: String?)


    /**
     * GeoIp 使用情况回调
     */
    fun onUseGeoIpCallback(isUseRemote: Boolean, downloadErrMsg: String)


}
