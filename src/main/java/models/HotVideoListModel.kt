package models

/**
 * HOT视频列表
 */

data class HotVideoListModel(
        val count: Int? = null,
        val videos: List<HotVideoModel>? = null
)
