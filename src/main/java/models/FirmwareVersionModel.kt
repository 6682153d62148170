/*
 * Holds firmware update data that Gson fills from JSON, with an entry under the key "3" read into
 * beta and one under "4" into release. Each entry is a flat record of version, checksum, download
 * links, size and supported app versions.
 */
package models

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a key missing from the JSON leaves its property at that
 * default.
 */
data class FirmwareVersionModel(
    var showType : Int? = 0,
    var version : String? = null,
    @SerializedName("3") val beta: Beta? = null,
    @SerializedName("4") val release: Release? = null,

) {
    /**
     * Has the same fields as Release, except for the dialog and jump fields.
     */
    data class Beta(
        val version_code : String? = null,
        val md5_key : String? = null,
        val remind_update : Int? = null,
        val constraint : Int? = null,
        val is_online : Int? = null,
        val save_config : Int? = null,
        val firmware_type : Int? = null,
        val update_log : String? = null,
        val target_size : Double? = null,
        val download_url : String? = null,
        val backup_download_url : String? = null,
        val constraint_firmware_version : String? = null,
        val support_android_app_version : String? = null,
        val support_ios_app_version : String? = null,
    )

    /**
     * Adds four mutable fields for dialog frequency, upgrade type and the jump target.
     */
    data class Release(
        val version_code : String? = null,
        val md5_key : String? = null,
        val remind_update : Int? = null,
        val constraint : Int? = null,
        val is_online : Int? = null,
        val save_config : Int? = null,
        val firmware_type : Int? = null,
        val update_log : String? = null,
        val target_size : Double? = null,
        val download_url : String? = null,
        val backup_download_url : String? = null,
        val constraint_firmware_version : String? = null,
        val support_android_app_version : String? = null,
        val support_ios_app_version : String? = null,
        var dialog_frequency : Int? = null,
        var upgrade_type : Int? = null,
        var jump_url : String? = null,
        var jump_type : Int? = null,
    )
}
