package widget

/**
 *  广告位数据
 */
data class AdData(
    // 广告标题
    var adv_title: String? = null,

    var resource_uri:String? = null,

    var redirect_type : Int ?,

    var redirect_url:String? = null


    )
