/*
 * Callback interface that receives the list of app package data from a scan.
 */
package models

interface ScanInstallAppResult{
    fun onScanInstallAppResult(data: List<BeanAppPackageData>)
}
