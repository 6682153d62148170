/*
 * Wraps an optional device list whose fields all default to null, so any may be absent.
 */
package models

data class DeviceNameListData (
    var device_list: List<Device>? = null
) {
    /**
     * Each device entry is a mutable set of nullable strings, including an icon url.
     */
    data class Device (
        var device_alias_name: String? = null,
        var device_mac: String? = null,
        var game_platform: String? = null,
        var device_platform: String? = null,
        var device_icon_url: String? = null,
    )
}
