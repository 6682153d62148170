/*
 * Holds discount game category data as three nullable lists of code-and-name pairs for platforms,
 * zones and categories.
 */
package models

/**
 * Every property, nested ones included, is nullable, so readers must handle absent lists and
 * names.
 */
data class DiscountGameCategoriesModel(
    val all_platform: List<AllPlatform>?,
    val all_zones: List<AllZone>?,
    val list: List<Category>?
) {
    data class AllPlatform(
        val code: String?,
        val name: String?
    )

    data class AllZone(
        val code: String?,
        val name: String?
    )

    data class Category(
        val code: String?,
        val name: String?
    )
}
