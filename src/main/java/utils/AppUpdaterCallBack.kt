package utils

/**
 * What an [AppUpdater] check found: no update at all, a newer version of this app, or new firmware
 * for the current box.
 */
interface AppUpdaterCallBack {
    fun noUpdateExist()

    fun updateFor1v(version: String?, updateUrl: String?, fileSize: String?, fileMD5: String?, description: String?)

    fun updateForLjbBox(version: String?, isForceUpgrade: Boolean?, updateUrl: String?, fileMD5: String?, fileSize: String?, upgradeLog: String?, channel: String?)
}
