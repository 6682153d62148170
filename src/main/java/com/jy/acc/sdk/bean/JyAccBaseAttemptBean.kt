/*
 * Extends the base report type with one attempt's fields, all nullable and defaulting to null; the
 * class and its nested timing record implement Serializable.
 */
package com.jy.acc.sdk.bean

import java.io.Serializable

open class JyAccBaseAttemptBean(
        var try_time: TryTime? = null,
        var is_success: Int? = null,
        var client_to_frontport: Int? = null,
        var cn2_band: JyAccBaseReportBean.Cn2Band? = null,
        var config_version: String? = null,
        var geoip: JyAccBaseReportBean.GeoIp? = null,
        var has_abnormal_fluctuation: Int? = null,
        var ping_dur: JyAccBootTimeConsuming? = null,
        var try_extra_info: JyAccBaseReportBean.TryExtraInfo? = null
) : JyAccBaseReportBean(), Serializable
{
    // Start, end and a separate millisecond duration, each optional and set independently of the
    // others.
    data class TryTime(
            var start_time: Long? = null,
            var end_time: Long? = null,
            var try_time_millisecond: Long? = null
    ) : Serializable
}
