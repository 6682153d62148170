/*
 * Wraps a nullable list of entries whose log and version may be null.
 */
package models

/**
 * 固件版本更新详情
 */
data class FirmwareVerMoreInfoModel(
    val data: List<FunctionLog>?,
) {
    data class FunctionLog(
        val log: String?,
        val version: String?,
    )
}
