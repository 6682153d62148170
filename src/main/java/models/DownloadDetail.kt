/*
 * Immutable holder for one download entry; all fields are non-null, so each value, including the
 * list, must be given when it is constructed.
 */
package models

data class DownloadDetail(
    val cn_name: String,
    val download_addr: String,
    val download_type: Int,
    val game_download_status: Int,
    val game_file_size: String,
    val game_icon: String,
    val game_id: Int,
    val game_version: String,
    val other_package_name_list: List<String>,
    val update_logs: String
)
