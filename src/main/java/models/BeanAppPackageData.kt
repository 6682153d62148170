package models

/**
 * 作用：APP数据
 */
data class BeanAppPackageData(var appName: String, var packageName: String, var version: String)
