package models

/**
 * 会员不支持游戏加速跳转页面bean
 */
data class SwitchFamilyBean(
    val member_switch: Int? = null,
    val member_url: String? = null
)
