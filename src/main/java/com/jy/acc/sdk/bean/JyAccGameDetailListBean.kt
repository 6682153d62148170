/*
 * Holds a game detail list in which every field is nullable, and converts it into
 * JyAccGameInfoBean objects. convertDetailGameToQyGame walks the games, skips null entries and
 * copies the selected fields. Each zone is converted by ZoneInfo.convertZoneInfoToQyGameZoneInfo,
 * which recurses through its child zones. Package name lists are flattened into comma-separated
 * strings during the conversion.
 */
package com.jy.acc.sdk.bean

/**
 * @Description 游戏详情列表
 */
data class JyAccGameDetailListBean(
    val games: List<DetailGame>? = null,
    val timestamp: Int? = null
) {
    /**
     * Every field defaults to null, except negative_acct_enable, which defaults to false. Only
     * some fields are carried over by convertDetailGameToQyGame; others, such as game_status and
     * select_zone_flag, are read only from this bean.
     */
    data class DetailGame(
        val app_name: String? = null,
        val app_type: String? = null,//该游戏是否为云加速游戏
        val cn_name: String? = null,
        val en_name: String? = null,
        val game_download_status: Int? = null,
        val game_icon: String? = null,
        val game_id: Int? = null,
        val game_label: String? = null,//游戏标签，固定文本
        val game_prompt_info: String? = null,//游戏提示信息，游戏引导成功后，弹框提示信息
        val game_remark: String? = null,
        val game_status: Int? = null,//游戏状态 0 就绪 1 暂停 2 内测 3 维护 4 停止代理
        val game_update_status: Int? = null,//游戏可更新状态 0正常 1强制更新
        val game_version: String? = null,//游戏版本
        val game_version_code: Int? = null,//游戏版本
        val other_package_name_list: List<String>? = null,
        val login_package_name_list: List<String>? = null,
        val select_zone_flag: String? = null,//是否开启区服选择，目前取值为:by_user(根据用户选择,有搜索列表页)，不传时默认为ping取最优服
        val split_flow_flag: String? = null,//是否开启切量请求，目前取值为:open(是/开启)，close(否/不开启)，不传时默认为开启
        val tags: List<String>? = null,
        val trial_game_type: Int? = null,
        val zone_info: List<ZoneInfo>? = null,
        var negative_acct_enable: Boolean? = false,
        var negative_acct_default_mode: String? = null, //游戏默认负加速国家
    ) {
        /**
         * Zones can nest through child, so a zone list forms a tree that the conversion walks to
         * any depth.
         */
        data class ZoneInfo(
            val en_name: String? = null,
            val name: String? = null,
            val prompt_info: String? = null,
            val zone_id: Int? = null,
            var id: Int? = null, //将mount_id转为数字存入，根据选服接口中的mount_id值进行匹配选服
            val min_delay: Int? = null,
            val max_delay: Int? = null,
            var is_hot: Int? = null, //热门区服标识
            var multilink: Int? = null, //是否支持多链路
            val child: List<ZoneInfo>? = null,
        ){
            /**
             * Declared in the body rather than the constructor, so it is left out of the generated
             * equals, hashCode, copy and toString; the conversion copies it separately.
             */
            var mount_id: String? = null

            /**
             * Field names shift here: id becomes zone_flag as text, and zone_id becomes the target
             * id. For example, id 12 with multilink 1 gives zone_flag "12" and isMultiLinkZone
             * true, while any other multilink value, including null, gives false. A null child
             * list becomes an empty list.
             */
            fun convertZoneInfoToQyGameZoneInfo(): JyAccGameInfoBean.ZoneInfo = JyAccGameInfoBean.ZoneInfo(
                zone_flag = id?.toString(),
                cn_name = name,
                en_name = en_name,
                id = zone_id,
                isMultiLinkZone = multilink == 1,
                min_delay = min_delay,
                max_delay = max_delay,
                is_hot = is_hot,
                zone_child = (child?.map { it?.convertZoneInfoToQyGameZoneInfo() } ?: arrayListOf()) as MutableList<JyAccGameInfoBean.ZoneInfo>,
            ).also { it.mount_id = mount_id }
        }
    }

    /**
     * Returns a new list each call, which is empty when games is null.
     */
    fun convertDetailGameToQyGame(): List<JyAccGameInfoBean> {
        val list = ArrayList<JyAccGameInfoBean>()
        // 跳过列表中为空的游戏
        this.games?.forEach { game ->
            game?.let {
                // The lists are joined with commas, so ["a","b"] becomes "a,b", and null becomes
                // "".
                list.add(
                    JyAccGameInfoBean(
                        cn_name = it.cn_name,
                        package_name = it.app_name,
                        en_name = it.en_name,
                        zone_info = (it.zone_info?.map { zone -> zone?.convertZoneInfoToQyGameZoneInfo() } ?: arrayListOf()) as MutableList<JyAccGameInfoBean.ZoneInfo>,
                        game_icon_url = it.game_icon,
                        id = it.game_id,
                        other_package_name_list = it.other_package_name_list?.joinToString(separator = ",")?:"",
                        tags = it.tags,
                        negative_acct_enable = it.negative_acct_enable,
                        negative_acct_default_mode = it.negative_acct_default_mode,
                        login_package_name_list = it.login_package_name_list?.joinToString(separator = ",")?:"",
                    )
                )
            }
        }
        return list
    }

    override fun toString(): String {
        return "JyAccGameDetailListBean(games=$games, timestamp=$timestamp)"
    }
}
