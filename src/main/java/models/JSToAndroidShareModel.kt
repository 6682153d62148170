package models

/**
 * H5 传给原生的分享信息。platform：-1 弹出分享面板，1..5 见 ShareManager 的 PLATFORM_*；
 * shareType：1 分享图片，2 分享网页链接；showType：分享面板的样式。
 */
data class JSToAndroidShareModel(
    var platform: Int = -1,
    var shareType: Int = 0,
    var shareImg: String? = null,
    var shareLink: String? = null,
    var title: String? = null,
    var desc: String? = null,
    var showType: Int = 0,
)
