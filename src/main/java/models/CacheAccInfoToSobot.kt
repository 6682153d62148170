package models

/**
 * Every field has a default, so a no-argument instance can be built; fields stay nullable, so null
 * may appear alongside the defaults.
 */
data class CacheAccInfoToSobot(
        var accGameId: Int? = -1,//accGameId 为游戏id
        var accGameName: String? = "",//accGameName 游戏名
        var accGameTime: String? = "",//游戏时间
        var accTypeName: String? = "",//accTypeName 类型名
        var accModeName: String? = "",//accModeName 模式名
        var accPlatform: String? = "",//accPlatform 平台
        var accAreaName: String? = "",//accAreaName 区服
        var accFrontIp: String? = "",//accFrontIp 网络IP
        var accLocalDelay: String? = ""//accLocalDelay 网络延迟
)
