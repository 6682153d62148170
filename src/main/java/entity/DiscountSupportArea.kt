/*
 * Immutable holder of a dp width and height, optional text and image resource id.
 */
package entity

data class DiscountSupportArea(
    val widthDp: Float,
    val heightDp: Float,
    val areaStr: String? = null,
    val imgResId: Int? = -1
)
