/*
 * Scans installed packages on the scan context's thread pool and returns the non-system ones as
 * JyAccGameInfoBean entries. invoke calls startScan, which logs the pool and submits the static
 * scan routine. That routine runs on the pool thread and reports through the context's
 * checkAppContextThen. The outcome is code 0 with the list, or 4006, 4007 or 4008 with a null list
 * and a message.
 */
package unnamed

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Build
import com.jy.acc.sdk.JYAccSDK
import com.jy.acc.sdk.bean.JyAccGameInfoBean
import com.jy.acc.sdk.utils.AccLogManager
import com.jy.acc.sdk.utils.JyAccScanGameUtils
import functions.NoArgFunction

internal class InstalledAppScanner(
    val receiver: JyAccScanGameUtils,
    val callback: (Int, String, List<*>?) -> Unit
) : NoArgFunction<Any> {

    companion object {
        private fun scanInstalledApps(
            scanContext: JyAccScanGameUtils,
            callback: (Int, String, List<*>?) -> Unit
        ) {
            try {
                // The Application comes from the JYAccSDK singleton, so a missing instance or
                // Application leaves packageManager null and ends as code 4006.
                val applicationContext = JYAccSDK.getInstance()?.getApplication()
                val packageManager = applicationContext?.packageManager
                if (packageManager == null) {
                    AccLogManager.getInstance()
                        .writeLog("JyAccScanGameUtils scanInstallAppForHasPermission getPackageManager null", false)
                    scanContext.checkAppContextThen(
                        4006,
                        "scanInstallAppForHasPermission getPackageManager null",
                        null,
                        callback
                    )
                    return
                }

                // Flag 0 asks for no extra package details; a null or empty list ends as code
                // 4007.
                val installedPackages: List<PackageInfo?>? = packageManager.getInstalledPackages(0)
                if (installedPackages.isNullOrEmpty()) {
                    AccLogManager.getInstance()
                        .writeLog("JyAccScanGameUtils scanInstallAppForHasPermission packageInfoList empty", false)
                    scanContext.checkAppContextThen(
                        4007,
                        "scanInstallAppForHasPermission packageInfoList empty",
                        null,
                        callback
                    )
                    return
                }

                // Results are collected in the order of the package list.
                val result = ArrayList<JyAccGameInfoBean>()
                val packageInfoIterator = installedPackages.iterator()

                while (packageInfoIterator.hasNext()) {
                    val packageInfo = packageInfoIterator.next()
                    // Null entries, blank package names and names in excludedPackages are skipped
                    // without a log line.
                    if (packageInfo != null
                        && !packageInfo.packageName.isNullOrBlank()
                        && !scanContext.excludedPackages.contains(packageInfo.packageName)
                    ) {
                        val applicationInfo = packageInfo.applicationInfo
                        // A package with no ApplicationInfo is logged and skipped.
                        if (applicationInfo != null) {
                            // only apps that are not part of the system image
                            if ((applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) == 0) {
                                val gameInfo = JyAccGameInfoBean(package_name = packageInfo.packageName)
                                // The label from loadLabel is converted to a String, so any
                                // CharSequence is accepted.
                                gameInfo.cn_name =
                                    applicationInfo.loadLabel(packageManager).toString()
                                gameInfo.version_name = packageInfo.versionName
                                // From API 28 the full long version code is used; older releases
                                // widen the int versionCode.
                                gameInfo.version_code =
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                                        packageInfo.longVersionCode
                                    else
                                        packageInfo.versionCode.toLong()

                                result += gameInfo
                            }
                        } else {
                            AccLogManager.getInstance()
                                .writeLog(
                                    "JyAccScanGameUtils scanInstallAppForHasPermission skip:${packageInfo.packageName}",
                                    false
                                )
                        }
                    }
                }

                // If every package was filtered out, the empty list is still reported as 0 and OK.
                scanContext.checkAppContextThen(
                    0,
                    "OK",
                    result,
                    callback
                )
            } catch (ex: Exception) {
                // Any Exception thrown inside the try is reported as 4008 with its message, or
                // with its toString when the message is null.
                AccLogManager.getInstance()
                    .writeLog("JyAccScanGameUtils scanInstallAppForHasPermission error:${ex.message ?: ex.toString()}", false)
                scanContext.checkAppContextThen(
                    4008,
                    "scanInstallAppForHasPermission error:${ex.message ?: ex.toString()}",
                    null,
                    callback
                )
            }
        }
    }

    /**
     * 扫描已安装的应用
     */
    fun startScan() {
        AccLogManager.getInstance()
            .writeLog("JyAccScanGameUtils scanInstallAppForHasPermission threadPool:${receiver.threadPool}", false)
        // With a null threadPool nothing runs and the callback is never invoked.
        receiver.threadPool?.execute { scanInstalledApps(receiver, callback) }
    }

    override fun invoke() {
        startScan()
    }
}
