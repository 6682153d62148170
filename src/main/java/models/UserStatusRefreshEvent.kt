package models

/**
 * 刷新用户在线状态
 */
class UserStatusRefreshEvent
