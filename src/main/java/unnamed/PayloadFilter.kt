/*
 * Trims a report JSON in place by probe mode and AccEnvironment. filterPayload picks one of the
 * prebuilt rules, sometimes deriving a variant with copy, and adds globalStripKeys for every
 * environment except IpDodo. It then rewrites the try_time or acct_time object and removes keys
 * from the root, from client_to_frontnode and from three other nested objects. Last, it puts
 * mount_id back if its parent object was removed. The rule values are shared and only ever copied,
 * never changed.
 */
package unnamed

import app.acc.domain.AccEnvironment
import app.vpn.event.ProbeMode
import app.vpn.event.TrimMode
import org.json.JSONObject

/**
 * 上报 payload 按渠道 / 上报模式微调字段。
 */
object PayloadFilter {
    /** 非 IpDodo 渠道额外剥离的根级字段 */
    val globalStripKeys = setOf("line_node_id", "account")

    // 各上报规则：根级字段、client_to_frontnode 字段、时间裁剪模式
    val qyMobileAttemptRule = ReportTrimRules(
        a = setOf(
            "acct_app", "client_to_frontport", "config_version", "gameName",
            "local_delay_val", "ping_dur", "product_line", "system_locale",
            "system_timezone", "try_extra_info"
        ),
        b = setOf(
            "ping_times", "count", "network_shake", "delay",
            "pack_loss", "client_to_frontnodename", "ipname", "delay_fluctuations"
        ),
        f = TrimMode.BoundsOnly
    )

    /**
     * This rule is also the base of the LagoMobile quality variant, so editing its sets changes
     * LagoMobile quality reports too.
     */
    val qyMobileQualityRule = ReportTrimRules(
        a = setOf(
            "acct_app", "client_to_frontnode_snap", "common_stop_additional",
            "gameName", "game_zone_rec", "local_delay_val", "product_line"
        ),
        b = setOf(
            "cn2_ip", "cn2_download_ip", "client_to_frontnodename",
            "ipname", "delay_fluctuations"
        ),
        c = true,
        f = TrimMode.BoundsOnly
    )

    val qyLjbAttemptRule = ReportTrimRules(
        a = setOf(
            "acct_app", "acct_member", "member_name", "member_rights",
            "ping_dur", "product_line", "speed_way", "system_locale",
            "system_timezone", "try_extra_info"
        ),
        b = setOf(
            "ping_times", "count", "network_shake", "delay",
            "pack_loss", "client_to_frontnodename", "ipname", "delay_fluctuations"
        ),
        c = true,
        f = TrimMode.DurationOnly
    )

    val qyLjbQualityRule = ReportTrimRules(
        a = setOf(
            "acct_app", "acct_member", "client_to_frontnode_snap",
            "game_zone_rec", "groupid", "member_name", "member_rights",
            "product_line", "speed_way", "system_locale", "system_timezone"
        ),
        b = setOf(
            "cn2_ip", "cn2_download_ip", "client_to_frontnodename",
            "ipname", "delay_fluctuations"
        ),
        c = true,
        f = TrimMode.BoundsOnly
    )

    /**
     * Passes no b set, so its client_to_frontnode removals come from the ReportTrimRules default.
     * The SixFastTv attempt variant is derived from this rule.
     */
    val sixFastAttemptRule = ReportTrimRules(
        a = setOf(
            "acct_member", "client_to_frontport", "cn2_band", "config_version",
            "gameName", "has_abnormal_fluctuation", "local_delay_val",
            "member_rights", "ping_dur", "product_line", "system_locale",
            "system_timezone"
        ),
        c = true,
        f = TrimMode.BoundsAndDuration
    )

    /**
     * Base of the SixFastTv quality variant, which adds three root keys and three
     * client_to_frontnode keys to it.
     */
    val sixFastQualityRule = ReportTrimRules(
        a = setOf(
            "acct_member", "client_to_vpngateway", "common_stop_additional",
            "gameName", "groupid", "local_delay_val", "member_rights",
            "product_line", "system_locale", "system_timezone"
        ),
        b = setOf(
            "cn2_ip", "cn2_download_ip", "ping_times", "count",
            "network_shake", "client_to_frontnodename", "ipname"
        ),
        c = true,
        f = TrimMode.BoundsAndDuration
    )

    /**
     * The Dolphin rules are shared by the Dolphin and SdkExternal environments.
     */
    val dolphinAttemptRule = ReportTrimRules(
        a = setOf(
            "acct_app", "acct_member", "client_to_frontport", "config_version",
            "gameName", "local_delay_val", "member_name", "member_rights",
            "speed_way", "system_locale", "system_timezone"
        ),
        b = setOf(
            "ping_times", "count", "network_shake", "delay",
            "pack_loss", "client_to_frontnodename", "ipname", "delay_fluctuations"
        ),
        f = TrimMode.DurationOnly
    )

    val dolphinQualityRule = ReportTrimRules(
        a = setOf(
            "acct_app", "acct_member", "client_to_frontnode_snap",
            "common_stop_additional", "gameName", "game_zone_rec", "groupid",
            "local_delay_val", "member_name", "member_rights",
            "speed_way", "system_locale", "system_timezone"
        ),
        b = setOf(
            "cn2_ip", "cn2_download_ip", "client_to_frontnodename",
            "ipname", "delay_fluctuations"
        ),
        c = true,
        f = TrimMode.DurationOnly
    )

    /**
     * Shared by the LagoMobile and LagoConsole attempt reports. Setting d also makes filterPayload
     * remove mac from device_info.
     */
    val lagoAttemptRule = ReportTrimRules(
        a = setOf(
            "acct_app", "acct_member", "client_to_frontport", "cn2_band",
            "config_version", "gameName", "has_abnormal_fluctuation",
            "local_delay_val", "member_name", "member_rights",
            "product_line", "speed_way"
        ),
        b = setOf(
            "cn2_ip", "cn2_download_ip", "ping_times", "count",
            "network_shake", "delay", "pack_loss", "ipname", "delay_fluctuations"
        ),
        c = true,
        d = true,
        f = TrimMode.DurationOnly
    )

    /**
     * Its arguments are given by position, so the three booleans map to flags in the order of the
     * ReportTrimRules constructor, not by name.
     */
    val lagoConsoleQualityRule = ReportTrimRules(
        setOf(
            "acct_app", "acct_member", "app_type", "client_delay_json",
            "client_to_frontnode_snap", "client_to_vpngateway",
            "dual_channel_acct_result", "gameName", "game_delay_local",
            "game_zone_rec", "groupid", "isLibUploaded", "local_delay_val",
            "member_name", "member_rights", "multi_hop_ip_encry",
            "product_line", "report_use_tls", "report_use_tls_failed",
            "speed_way", "subchannel", "system_locale", "system_timezone"
        ),
        setOf(
            "cn2_ip", "cn2_download_ip", "ping_times", "count",
            "network_shake", "delay", "pack_loss",
            "client_to_frontnodename", "delay_fluctuations"
        ),
        true,
        true,
        true,
        TrimMode.DurationOnly
    )

    /**
     * The IpDodo rules are used without globalStripKeys, and neither IpDodo rule lists
     * line_node_id or account, so IpDodo reports keep both keys.
     */
    val ipDodoAttemptRule = ReportTrimRules(
        a = setOf(
            "acct_app", "acct_member", "client_to_frontport", "cn2_band",
            "config_version", "gameName", "game_zone", "game_zone_id", "geoip",
            "has_abnormal_fluctuation", "local_delay_val", "member_name",
            "member_rights", "multi_hop_ip_encry", "ping_dur", "product_line",
            "report_use_tls", "report_use_tls_failed", "speed_way",
            "subchannel", "system_locale", "system_timezone", "try_extra_info"
        ),
        b = setOf(
            "ping_times", "count", "network_shake", "delay",
            "pack_loss", "client_to_frontnodename", "ipname", "delay_fluctuations"
        ),
        f = TrimMode.DurationOnly
    )

    val ipDodoQualityRule = ReportTrimRules(
        a = setOf(
            "acct_app", "acct_member", "client_delay_json",
            "client_to_frontnode_snap", "client_to_vpngateway",
            "common_stop_additional", "dual_channel_acct_result", "gameName",
            "game_delay", "game_delay_local", "game_zone", "game_zone_id",
            "game_zone_rec", "groupid", "isLibUploaded", "local_delay_val",
            "member_name", "member_rights", "multi_hop_ip_encry",
            "product_line", "report_use_tls", "report_use_tls_failed",
            "speed_way", "subchannel", "system_locale", "system_timezone"
        ),
        b = setOf(
            "ping_times", "count", "network_shake", "delay",
            "pack_loss", "client_to_frontnodename", "ipname", "delay_fluctuations"
        ),
        f = TrimMode.DurationOnly
    )

    /**
     * 单接口上报精简逻辑
     *
     * @param json     上报 JSON（原地修改）
     * @param env      当前渠道环境类型
     * @param type     上报模式（尝试 / 质量停止）
     * @param tfIsLago 为 true 时 LagoMobile 质量上报保留 groupid、acct_member、member_rights
     */
    fun filterPayload(
        json: JSONObject,
        env: AccEnvironment?,
        type: ProbeMode,
        tfIsLago: Boolean
    ) {
        // isAttempt chooses the key names used below: try_extra_info, try_time and
        // try_time_millisecond for Attempt, and common_stop_additional, acct_time and
        // acct_time_millisecond for Quality.
        val isAttempt = type == ProbeMode.Attempt
        val extraKey = if (isAttempt) "try_extra_info" else "common_stop_additional"
        // mount_id is read before any trimming because some rules strip the whole extraKey object,
        // such as try_extra_info in qyMobileAttemptRule. Only a non-blank string is kept, so a
        // numeric or blank mount_id is not put back later.
        val mountId = json.optJSONObject(extraKey)?.opt("mount_id").let {
            (it as? String).takeUnless { v -> v.isNullOrBlank() }
        }

        // 按上报模式与渠道选出规则
        var rule: JyAccReportTrimRules? = if (env != null && env != AccEnvironment.UnKnown) {
            // A null or UnKnown environment gets ReportTrimRules() instead. A known environment
            // that no branch lists gives null, and then no trimming is done at all.
            val chosen: JyAccReportTrimRules? = when (type) {
                ProbeMode.Attempt -> when (env) {
                    AccEnvironment.QyMobile -> qyMobileAttemptRule
                    AccEnvironment.QyLjb -> qyLjbAttemptRule

                    // LagoMobile and LagoConsole share one attempt rule but use different quality
                    // rules.
                    AccEnvironment.LagoMobile, AccEnvironment.LagoConsole ->
                        lagoAttemptRule

                    AccEnvironment.SixFast -> sixFastAttemptRule
                    // SixFastTv also strips member_name and switches to StartAndDuration, which
                    // keeps start_time and the ms field but drops end_time.
                    AccEnvironment.SixFastTv ->
                        sixFastAttemptRule.copy(
                            a = sixFastAttemptRule.a + "member_name",
                            f = TrimMode.StartAndDuration
                        )

                    AccEnvironment.IpDodo -> ipDodoAttemptRule
                    AccEnvironment.Dolphin,
                    AccEnvironment.SdkExternal ->
                        dolphinAttemptRule

                    else -> null
                }

                ProbeMode.Quality -> when (env) {
                    AccEnvironment.QyMobile -> qyMobileQualityRule

                    AccEnvironment.QyLjb -> qyLjbQualityRule

                    // qyMobileQualityRule's seven root keys get seven more. When tfIsLago is true,
                    // the minus removes three of those seven, so only member_name,
                    // client_to_vpngateway, speed_way and isLibUploaded are added. The b set, the
                    // c flag and BoundsOnly are copied unchanged.
                    AccEnvironment.LagoMobile ->
                        qyMobileQualityRule.copy(
                            a = (qyMobileQualityRule.a + setOf(
                                "groupid", "acct_member", "member_name",
                                "client_to_vpngateway", "speed_way", "member_rights",
                                "isLibUploaded"
                            )).minus(
                                if (tfIsLago) setOf("groupid", "acct_member", "member_rights") else emptySet()
                            )
                        )

                    AccEnvironment.LagoConsole -> lagoConsoleQualityRule

                    AccEnvironment.SixFast -> sixFastQualityRule

                    // Only a and b grow here; the flags and BoundsAndDuration come from
                    // sixFastQualityRule.
                    AccEnvironment.SixFastTv ->
                        sixFastQualityRule.copy(
                            a = sixFastQualityRule.a + setOf(
                                "member_name", "dual_channel_acct_result",
                                "client_to_frontnode_snap"
                            ),
                            b = sixFastQualityRule.b + setOf(
                                "delay", "delay_fluctuations", "pack_loss"
                            )
                        )

                    AccEnvironment.IpDodo -> ipDodoQualityRule
                    AccEnvironment.Dolphin,
                    AccEnvironment.SdkExternal ->
                        dolphinQualityRule

                    else -> null
                }
            }

            // 除 IpDodo 外，额外剥离 globalStripKeys
            if (env != AccEnvironment.IpDodo && chosen != null) {
                // The copy leaves the shared rule untouched. For example, a QyMobile attempt
                // report strips 10 + 2 = 12 root keys, while IpDodo and null rules pass through as
                // they are.
                chosen.copy(a = chosen.a + globalStripKeys)
            } else chosen
        } else {
            // 环境未知：使用默认规则
            ReportTrimRules()
        }
        // 按规则裁剪时间字段，再删除根级字段、嵌套字段
        rule?.let { r ->
            val timeKey = if (isAttempt) "try_time" else "acct_time"
            val msKey = if (isAttempt) "try_time_millisecond" else "acct_time_millisecond"
            // With no time object, the time steps are skipped, and key removal below still runs.
            json.optJSONObject(timeKey)?.let { timeObj ->
                // 统一补齐耗时字段：[Preserve] 不处理，其它模式有 start/end 即回填
                if (r.f != TrimMode.Preserve
                    && timeObj.has("start_time") && timeObj.has("end_time")
                ) {
                    // With start_time 1000 and end_time 1500, the ms field becomes 500, replacing
                    // any value already there.
                    timeObj.put(msKey, timeObj.optLong("end_time") - timeObj.optLong("start_time"))
                }
                // 按模式裁剪时间字段
                when (r.f) {
                    // BoundsAndDuration and Preserve fall through to the empty branch and keep
                    // whatever time fields exist. Preserve has also skipped the back-fill above.
                    TrimMode.StartAndDuration -> timeObj.remove("end_time")
                    // Only the computed ms field stays among the three time fields.
                    TrimMode.DurationOnly -> {
                        timeObj.remove("start_time"); timeObj.remove("end_time")
                    }

                    // Removes the ms field that was just filled in, so 1000 and 1500 stay but the
                    // 500 is dropped.
                    TrimMode.BoundsOnly -> timeObj.remove(msKey)
                    else -> {}
                }
            }
            // Removing a key that is not present changes nothing, so rules may list keys that a
            // given report lacks.
            r.a.forEach { json.remove(it) }
            // The b keys are removed only inside client_to_frontnode, never at the root.
            json.optJSONObject("client_to_frontnode")?.let { frontnode ->
                r.b.forEach { frontnode.remove(it) }
            }
            // Each flag removes one nested field, and the step is skipped when the parent object
            // is absent.
            if (r.c) json.optJSONObject("error_detail")?.remove("api_code")
            if (r.d) json.optJSONObject("device_info")?.remove("mac")
            if (r.e) json.optJSONObject("game_delay")?.remove("priority_reception")
        }
        // 补回 mount_id：所在对象被规则删除时，用预先取出的值回填
        if (mountId != null && !json.has(extraKey)) {
            // The extra object is rebuilt with mount_id as its only key. For example,
            // {"mount_id":"m1","x":1} stripped by the rule comes back as {"mount_id":"m1"}. When
            // the rule kept the object, nothing is added.
            json.put(extraKey, JSONObject().put("mount_id", mountId))
        }
    }
}
