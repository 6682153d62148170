package events

/**
 * 重新绑定设备
 */
class RetryBindDeviceEvent
