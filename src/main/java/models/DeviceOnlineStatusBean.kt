/*
 * Wraps a single online flag in a type extending BaseMqttDataBean.
 */
package models

import mqtt.model.BaseMqttDataBean

data class DeviceOnlineStatusBean(val online:Boolean): BaseMqttDataBean()
