package events

/**
 * 重置设备
 */
class RestDeviceEvent
