package events

/**
 * 短简介成功事件
 */
data class ShortIntroSuccessEvent(val msg: String?)
