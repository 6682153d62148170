package ui.nfc.event

/**
 * 刷新文件事件
 */
class RefreshFileEvent
