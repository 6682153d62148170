/*
 * Holds a device group's optional title, a nullable expanded flag and its device list.
 */
package ui.setting4pro.device.bean

import models.Dev

data class DeviceManageBean(
    val title: String?,
    var isExpanded: Boolean? = false,
    var devList: ArrayList<Dev>
)
