package models

import java.text.SimpleDateFormat
import java.util.Date

/**
 * Hot video详情
 */

data class HotVideoDetailModel(
        val author: String,
        val cover: String,
        val id: Long,
        var is_like: Boolean,
        var like_num: Int,
        val title: String,
        val video_length: Int,
        val video_url: String,
        val online_at: Long,
        var video_size: Long = 0) {
    /***
     * 视频上线时间
     */
    fun getFormattedOnlineAt(): String = SimpleDateFormat("yyyy-MM-dd")
            .format(Date(online_at * 1000))
            .run { java.lang.String.format(this) }
}
