/*
 * Holds an optional list of entries, each with an optional cover, name and count, plus an update
 * time.
 */
package models

data class GameDiscountNumModel(
    val data:List<Data>?,
    val update_at:String?
) {
    data class Data(
        val cover:String?,
        val name:String?,
        val num:Int?
    )
}
