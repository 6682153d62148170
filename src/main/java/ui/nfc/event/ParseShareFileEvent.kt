package ui.nfc.event

/**
 * 解析分享文件事件
 */
class ParseShareFileEvent
