/*
 * Holds a nested data model made entirely of Kotlin data classes: one tool record plus lists of
 * labels and items, each compared and copied by value through the generated equals, hashCode,
 * toString and copy.
 */
package models

/**
 * Every constructor parameter has a default, so Kotlin on the JVM also provides a no-argument
 * constructor; the three lists start as null rather than empty, so callers must null-check before
 * iterating.
 */
data class GameModToolBean (

    var label : MutableList<Label> ?  = null,
    var mod_tool : ModTool ? = null,
    var mod_tool_items : MutableList<ModToolItem> ?  = null

){
    /**
     * Nested rather than inner, so instances are created without any GameModToolBean.
     */
    data class Label (
        var count : Int ? = null,
        var id :Int ? = null,
        var name : String ? = null
    )
    data class ModTool (
        var desc_content : String ? = null,
        var desc_title : String ? = null,
        var game_process : String ? = null,
        var game_sub_path: String ? = null,
        var head_desc : String ? = null,
        var key_path : String ? = null,
        var multi_import : Int ? = null,
        var pay_limit : Int ? = null,
        var question_content : String ? = null,
        var skin_image: String ? = null,
        var tail_desc :String ? = null,
        var title: String ? = null,
        var tool_id : Int ? = null,
        var type: String ? = null,
        var value_path : String ? = null,
        var view_content_image : String ? = null,
        var view_image :String ? = null

    )
    /**
     * isInstalled defaults to false but isHasUpdate defaults to null, so an unset update state
     * stays distinct from false.
     */
    data class ModToolItem (
        var author: String ? = null,
        var auto_update:Int ? = null,
        var auto_update_link : String ? = null,
        var auto_update_mod_download_url: String ? = null,
        var downloads : Int ? = null,
        var downloads_show : String ? = null,
        var endorsements : Int? = null,
        var file_size: Int? = null,
        var file_size_show: String? = null,
        var label_ids: MutableList<Int?>? = null,
        var mod_config:String ? = null,
        var mod_desc :String ? = null,
        var mod_description: String ? = null,
        var mod_detail_text:String ?  =null,
        var mod_download_url: String ? = null,
        var mod_id : Int ? = null,
        var mod_image: String ? = null,
        var mod_image_list: MutableList<String>? = null,
        var mod_name: String? = null,
        var mod_sort: Int ? = null,
        var pay_limit: Int ? = null,
        var pre_mod: String ? = null,
        var pre_mod_list: MutableList<Int?>? = null,
        var publish_time: String? = null,
        var show_tutorial: Int ? = null,
        var sub_path: String ? = null,
        var tutorial_url: String? = null,
        var isInstalled: Boolean = false,
        var isHasUpdate: Boolean? = null

    )
    {
        // Declared in the body, not the primary constructor, so it is left out of equals,
        // hashCode, toString, copy and componentN; two items differing only here compare equal,
        // and copy resets it to false.
        var isChecked = false
    }

}
