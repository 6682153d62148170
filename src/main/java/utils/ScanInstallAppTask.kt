/*
 * Scans the device for apps from the stored service package list, saves the installed ones through
 * helpers and reports them to result. Each service entry contributes its main package if that
 * package is installed. Its alternative package names are checked only when the main one is not
 * installed.
 */
package utils

import utils.AppUtils
import models.BeanAppPackageData
import models.ScanInstallAppResult

/**
 * 扫描安装应用任务
 */
internal class ScanInstallAppTask(
    private val result: ScanInstallAppResult,
) : () -> Unit {

    override fun invoke() {
        val serviceAppPackage = helpers.getServiceAppPackage()
        val beanAppPackageDataList: MutableList<BeanAppPackageData> = ArrayList()
        val dataList = serviceAppPackage.datas
        for (currentAppInfo in dataList) {
            // 遍历所有游戏 并判断是否有安装
            if (helpers.isPackageInstalled(currentAppInfo.app_name)) {
                var beanAppPackageData = BeanAppPackageData("", currentAppInfo.app_name ?: "", "")
                beanAppPackageData.version = AppUtils.getAppVersionName(currentAppInfo.app_name)
                beanAppPackageData.appName = AppUtils.getAppName(currentAppInfo.app_name)
                beanAppPackageDataList.add(beanAppPackageData)
                continue
            }
            // Every installed alternative is added, so one entry can produce several records, e.g.
            // two of three alternatives installed gives two.
            val other_package_name_list = currentAppInfo.other_package_name_list
            if (other_package_name_list != null) {
                for (packageName in other_package_name_list) {
                    if (helpers.isPackageInstalled(
                            packageName
                        )
                    ) {
                        var beanAppPackageData = BeanAppPackageData(
                            "", packageName, ""
                        )
                        beanAppPackageData.version = AppUtils.getAppVersionName(packageName)
                        beanAppPackageData.appName = AppUtils.getAppName(packageName)
                        beanAppPackageDataList.add(beanAppPackageData)
                    }
                }
            }
        }
        // The list is stored before the result callback runs, so result receives the same list
        // that was saved.
        helpers.setLocalAppPackage(beanAppPackageDataList)
        result.onScanInstallAppResult(beanAppPackageDataList)
    }
}
