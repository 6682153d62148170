/*
 * Wraps a list of tool entries, each with display, redirect and sharing data.
 */
package models

data class CustomizeLisBean(
    val tools: List<Tool>
) {
    /**
     * Only clicked and showRedPoint can change after construction; all three flags have default
     * values.
     */
    data class Tool(
        val display_source_url: String,
        val id: Int,
        val redirect_url: String,
        val redirect_type: Int,
        val share_able: String,
        val title: String,
        val enable: Boolean = true,
        var clicked: Boolean=false,
        var showRedPoint: Boolean = false,
    )
}
