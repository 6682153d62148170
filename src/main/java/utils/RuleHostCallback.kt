/*
 * Handles one device's MQTT reply listing its host rules and joins it with that device's online
 * game hosts by MAC. All instances share counter and hostList. Each reply, successful or not,
 * bumps the counter once. onComplete receives the shared list once the count reaches
 * deviceBeans.size.
 */
package utils

import entity.HostDeviceEntity
import kotlin.jvm.internal.Ref
import models.MqttRuleDevListModel
import mqtt.DeviceBean
import mqtt.DeviceManager
import mqtt.MqttCallBack

/**
 * 规则主机回调类
 * 用于处理MQTT回调，获取设备的规则主机信息
 */
internal class RuleHostCallback(
    // 计数器，用于跟踪已处理的设备数量
    private val counter: Ref.IntRef,
    // 设备列表，用于检查所有设备是否处理完成
    private val deviceBeans: List<DeviceBean>,
    // 完成回调函数，当所有设备处理完成时调用
    private val onComplete: (callBackList: ArrayList<HostDeviceEntity>) -> Unit,
    // 规则主机列表，用于存储获取的规则主机信息
    private val hostList: ArrayList<HostDeviceEntity>,
    // 当前处理的设备
    private val deviceBean: DeviceBean
) : MqttCallBack {
        /**
         * MQTT回调结果处理方法
         * 当MQTT请求完成时调用，处理返回的规则列表数据
         */
        override fun result(success: Boolean, value: String?) {
            // 如果请求成功，解析返回的JSON数据
            val ruleListBean = if(success) {
                // A failed request gives null; nothing is added, but the reply still counts toward
                // the total.
                JsonUtil.fromJson(value, MqttRuleDevListModel::class.java)
            } else null
            // 如果解析成功
            if (ruleListBean != null) {
                val curBean = deviceBean
                // 根据返回的MAC地址查找匹配的主机，并设置该主机的规则
                val ruleListBeans = ruleListBean.rule
                if (ruleListBeans != null) {
                    // The host list is fetched again for each rule. The first host whose mac
                    // matches gets the rule and its owning device and is appended, so two rules
                    // with the same mac add that host twice.
                    for (item in ruleListBeans) {
                        val curRule = item
                        // 查找当前设备的主机设备列表
                        val hostDeviceList = DeviceManager.getLjbDevOnlineGameHosts(curBean.curDeviceFlag)
                        // 根据MAC地址查找匹配的主机设备，并添加到规则主机列表中
                        hostDeviceList?.find { it?.mac == item.mac }?.apply {
                            this.hostDevRuleStatus = curRule
                            this.belongLjbDevBean = curBean
                            hostList.add(this)
                        }
                    }
                }
            }
            // 增加计数器
            counter.element++
            // 如果所有设备都已处理完成，调用完成回调
            if (counter.element >= deviceBeans.size) {
                // Runs on every reply at or past deviceBeans.size; with three devices it first
                // runs after the third reply.
                onComplete(hostList)
            }
        }

    }
