package events

/**
 * 小工具游戏刷新事件
 */
class SmallToolGameRefreshEvent(val gameId: Int)
