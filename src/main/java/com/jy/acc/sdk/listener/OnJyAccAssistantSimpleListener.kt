/*
 * Supplies empty defaults for every OnJyAccAssistantListener callback, so a subclass overrides
 * only the events it needs; the two methods that return values answer null and false.
 */
package com.jy.acc.sdk.listener

import app.acc.domain.AppCategory
import com.jy.acc.sdk.bean.JyAccInitEvent

/**
 * SDK 辅助组件或平台相关需要外部通知的接口（空实现）
 */
abstract class OnJyAccAssistantSimpleListener : OnJyAccAssistantListener {


    /**
     * 通知 JyAcc-SDK 执行了Application的生命周期方法
     * @param event 生命周期事件
     */
    override fun onExecLifecycleInit(event: JyAccInitEvent) {
    }


    /**
     * 特殊场景事件码判断
     */
    override fun checkSpecialSceneEventCode(eventCode: Int): String? {
        // Answers null for every event code; a subclass overrides this to return a string for
        // chosen codes.
        return null
    }


    /**
     * Android17 适配检查
     */
    override fun onCheckAndroid17Adaptation(accType: AppCategory, operation: String, requiredMsg: String): Boolean {
        // Answers false for every category, operation and message unless a subclass overrides it.
        return false
    }


    /**
     * 网络状态变化时通知
     */
    override fun onNetworkChangedCallback(networkType: String?) {
    }


    /**
     * GeoIp 使用情况回调
     */
    override fun onUseGeoIpCallback(isUseRemote: Boolean, downloadErrMsg: String) {
    }


}
