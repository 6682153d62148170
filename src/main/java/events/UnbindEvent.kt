package events

/**
 * 解绑操作
 */
class UnbindEvent
