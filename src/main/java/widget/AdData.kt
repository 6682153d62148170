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


    ) {
    // The banner code reads the fields under these names.
    val resourceUriValue: String? get() = resource_uri
    val title: String? get() = adv_title
    val redirectTypeValue: Int? get() = redirect_type
    val redirectUrlValue: String? get() = redirect_url
}
