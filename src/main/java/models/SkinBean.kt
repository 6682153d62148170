/*
 * Wraps a nullable list whose theme entries may themselves be null.
 */
package models

data class SkinBean(
    val skin_config: List<ThemeConfigBean?>?
) {
    /**
     * Every field is mutable and nullable, and the type defaults to "pic".
     */
    data class ThemeConfigBean(
        var skin_item_key: String? = null,
        var skin_item_type: String? = "pic",
        var skin_item_value: String? = null
    )
}
