/*
 * Names a group of tags and lists the ids of the tags it contains.
 */
package models

data class TagGroupList(
    val group_contain_tag_ids: List<Int>,
    val group_name: String
)
