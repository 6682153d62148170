/*
 * Holds initialization configuration as nested data classes: a list of extra key/value attributes
 * with channel, version and description, two route-file descriptors, and a process_black_file
 * descriptor with md5, url and version. Every property is a nullable var that defaults to null, so
 * any field may be absent.
 */
package com.jy.acc.sdk.bean

data class JyAccUnifiedInitConfigBean(
    var global_extra_attr: List<GlobalExtraAttr>? = null,
    var global_route_file: GlobalRouteFile? = null,
    var global_route_file_v3: GlobalRouteFile? = null,
    var process_black_file: ProcessBlackFile? = null,
    var saas_app_id: String? = null,
    var saas_product_line: String? = null,
    var sdk_channel_name: String? = null
) {
    data class GlobalExtraAttr(
        var client_channel: String? = null,
        var client_version: String? = null,
        var desc: String? = null,
        var key: String? = null,
        var name: String? = null,
        var value: String? = null
    )

    /**
     * Both global_route_file and global_route_file_v3 use this type, so the two entries share the
     * same md5, url and version shape.
     */
    data class GlobalRouteFile(
        var md5: String? = null,
        var url: String? = null,
        var version: String? = null
    )

    data class ProcessBlackFile(
        var md5: String? = null,
        var url: String? = null,
        var version: String? = null
    )
}
