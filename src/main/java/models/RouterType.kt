package models

import java.io.Serializable

/**
 * 路由器类型
 */
data class RouterType(val brand: String,
                 val result: String,
                 val type: String,
                 var config_params: String?,
                 var ssid: String,
                 var plug_support: Int?) : Serializable
