/*
 * Serializable data classes hold one page of a user's game list: the outer class carries the
 * paging values and total count, and wraps per-game entries that each nest a trophy breakdown.
 */
package models

import java.io.Serializable

data class UserPsnGameListBean(

    // PSN上的用户游戏列表
    var data: List<Data>? = null,
    // 页数 每页数量
    var limit: Int? = null,
    // 页数 页码
    var offset: Int? = null,
    // 总游戏数量
    var total_count: Int? = null

) : Serializable {

    /**
     * One game entry; bgRgbList's default is evaluated on each construction, so every entry gets
     * its own mutable list.
     */
    data class Data(
        // 游戏icon
        var game_icon: String? = null,

        // 游戏名称
        var game_name: String? = null,

        // 游戏唯一ID
        var group_id: String? = null,

        // 上次游玩时间
        var last_time: String? = null,

        // 总的游戏进度
        var progress: Int? = null,

        // 奖杯数
        var trophy: Trophy? = null,

        // app特有 自定义颜色列表
        var bgRgbList: ArrayList<Long> = arrayListOf(0x55_5a_64, 0x66_55_5a_64, 0xc8_55_5a_64),

        ) : Serializable {

        /**
         * Trophy counts split by tier, each null when absent.
         */
        data class Trophy(

            // 铜杯数
            var bronze: Int? = null,

            // 金杯数
            var gold: Int? = null,

            // 白金奖杯数
            var platinum: Int? = null,

            // 银杯数
            var silver: Int? = null
        ) : Serializable
    }
}
