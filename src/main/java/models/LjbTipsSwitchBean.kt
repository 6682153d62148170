package models

/**
 * switch has no default and must always be given; tips and url may be null.
 */
data class LjbTipsSwitchBean(
    val switch:Int,//是否显示
    val tips:String?=null,//侧边按钮文字
    val url:String?=null,//跳转地址
)
