/*
 * Carries router byte totals and up/down speeds, each nullable and null by default.
 */
package models

import mqtt.model.BaseMqttDataBean

data class RouterSpeedBean(
        val down_byte: Long?=null,
        val down_speed: Long?=null,
        val up_byte: Long?=null,
        val up_speed: Long?=null) : BaseMqttDataBean()
