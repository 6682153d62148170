package events

import models.SwitchMobileAccBean

/**
 * 切换加速
 * @param switchMobileAccBean 请求源数据
 * @param accGameIdBeforeStopping 需要停止加速的游戏ID
 */
open class SwitchAccEvent(
    val switchMobileAccBean: SwitchMobileAccBean? = null,
    val accGameIdBeforeStopping: Int? = null
)
