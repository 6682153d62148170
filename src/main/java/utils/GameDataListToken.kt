package utils

import com.google.gson.reflect.TypeToken
import dbflow.GameDataBase

/**
 * 游戏数据列表类型Token
 */
class GameDataListToken : TypeToken<ArrayList<GameDataBase>>()
