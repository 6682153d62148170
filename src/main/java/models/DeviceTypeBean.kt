/*
 * Pairs a Dev.DeviceType with a mutable selection flag that starts false.
 */
package models

data class DeviceTypeBean(val devType: Dev.DeviceType, var isSelected: Boolean = false)
