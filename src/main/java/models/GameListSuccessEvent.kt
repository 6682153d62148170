package models

import dbflow.GameDataBase

/**
 * 拉取游戏库列表成功事件
 * @param installedGameList 已安装游戏数据
 */
data class GameListSuccessEvent(val installedGameList: ArrayList<GameDataBase>)
