/*
 * Mutable, serializable record for a device, keyed by a nullable mac, holding platform strings,
 * cached game icon data, assistant and game tool details, and linked device objects.
 */
package entity

import java.io.Serializable
import models.Dev
import models.GameAssistantDetailBean
import mqtt.DeviceBean

data class HostDeviceEntity (
    val mac: String?,
    var devicePlatform: String? = " ",
    var gamePlatform: String? = "",
    var serverIconUrlStr: String? = "",
    var isSingleZone:Boolean? = false,
    var cacheIconGameId: Int? = null,
    var cacheGameIconUrl:String? = null,
    var ljbAssistantDetailBean:GameAssistantDetailBean? = null,
    var firstWord:String? = null,
    var originDev:Dev? = null,
    //获取游戏工具列表的状态
    var gameToolsFetchState:Int = 0,
    var gameTools:List<GameAssistantDetailBean.AcctAssistItem>? = null,
    @Transient var belongLjbDevBean: DeviceBean? = null  ,//所属lj主机
    var hostDevRuleStatus:Dev? = null, //主机device as hostDev
):Serializable
