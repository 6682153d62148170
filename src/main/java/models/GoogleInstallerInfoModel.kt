/*
 * Holds a response parsed with Gson: a numeric status plus an optional data object whose fields
 * are filled from the is_show and suite_* JSON keys named in the annotations.
 */
package models

import com.google.gson.annotations.SerializedName

class GoogleInstallerInfoModel {

    var status: Int = 0
    /**
     * Stays null when the parsed response has no data object, so callers must null-check it.
     */
    var data: GoogleInstallerInfoDataModel? = null

    inner class GoogleInstallerInfoDataModel {

        @SerializedName("is_show")
        var isShow: Int = 0
        @SerializedName("suite_name")
        var name: String? = null
        @SerializedName("suite_size")
        var packageSize: String? = null
        @SerializedName("suite_icon_url")
        var iconUrl: String? = null
        @SerializedName("suite_download_url")
        var downloadUrl: String? = null

    }
}
