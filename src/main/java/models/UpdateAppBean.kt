/*
 * Holds an app-update result: top-level fields describe one app release, gray_version carries a
 * second set of the same release fields, and firmware_upgrade maps string keys to firmware
 * entries. Every property is a nullable var defaulting to null, so an instance can be built with
 * no arguments and unset fields stay null.
 */
package models

/**
 * As a data class with var properties, equals and hashCode cover every field, so changing a field
 * after storing an instance in a hash-based set or map changes its hash.
 */
data class UpdateAppBean(
    var apk_file_url: String? = null,
    var constraint: Int? = null,
    var firmware_upgrade: Map<String, FirmwareUpgrade>? = null,
    var gray_version: GrayVersion? = null,
    var has_gray: Int? = null,
    var new_build_version: String? = null,
    var new_md5: String? = null,
    var new_version: String? = null,
    var target_size: Double? = null,
    var update: Int? = null,
    var update_log: String? = null
) {

    /**
     * Repeats the top-level release fields without firmware_upgrade and has_gray.
     */
    data class GrayVersion(
        var apk_file_url: String? = null,
        var constraint: Int? = null,
        var new_build_version: String? = null,
        var new_md5: String? = null,
        var new_version: String? = null,
        var target_size: Double? = null,
        var update: Int? = null,
        var update_log: String? = null
    )


    /**
     * One firmware entry per map key. Flags are Int codes except is_upgrade, which is Boolean.
     */
    data class FirmwareUpgrade(
            var backup_download_url: String? = null,
            var constraint: Int? = null,
            var constraint_firmware_version: String? = null,
            var dialog_content: String? = null,
            var download_url: String? = null,
            var firmware_type: Int? = null,
            var hardware_type: String? = null,
            var hardware_vt: String? = null,
            var is_dialog: Int? = null,
            var is_online: Int? = null,
            var is_upgrade: Boolean? = null,
            var md5_key: String? = null,
            var remind_update: Int? = null,
            var save_config: Int? = null,
            var support_android_app_version: String? = null,
            var support_ios_app_version: String? = null,
            var target_size: Double? = null,
            var update_log: String? = null,
            var version_code: String? = null,
            var dialog_frequency: Int? = null,
            var upgrade_type: Int? = null,
            var jump_url:String?=null,
            var jump_type: Int? = null
    )
}
