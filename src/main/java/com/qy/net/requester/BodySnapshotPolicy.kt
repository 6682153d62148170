/*
 * Decides from a Content-Length whether a body is small enough to snapshot, and builds placeholder
 * strings for omitted fields and bodies. The default cap is 64 * 1024 = 65536 bytes.
 */
package com.qy.net.requester

/**
 * 请求/响应 body 大小边界：按 Content-Length 判定，超限时用「[body omitted]」占位字符串代替 body 内容。
 */
object BodySnapshotPolicy {
    const val DEFAULT_MAX_SNAPSHOT_BYTES: Long = 64 * 1024

    fun describeOmittedField(fieldName: String): String = "[$fieldName omitted by QyNetConfigRequestTag]"

    /**
     * contentLength 已知且 <= [maxSnapshotBytes] 时返回 true；
     * 为 -1 或超过上限时返回 false。
     */
    @JvmOverloads
    fun isWithinLimit(contentLength: Long, maxSnapshotBytes: Long = DEFAULT_MAX_SNAPSHOT_BYTES): Boolean =
        contentLength in 0..maxSnapshotBytes

    /**
     * An unknown length of -1 makes both isWithinLimit and exceedsLimit false, so callers need a
     * third branch for it. A negative maxSnapshotBytes makes isWithinLimit false for every length
     * because 0..max is then empty.
     */
    @JvmOverloads
    fun exceedsLimit(contentLength: Long, maxSnapshotBytes: Long = DEFAULT_MAX_SNAPSHOT_BYTES): Boolean =
        contentLength > maxSnapshotBytes

    @JvmOverloads
    fun describeOmittedBody(bodyKind: String, contentLength: Long, maxSnapshotBytes: Long = DEFAULT_MAX_SNAPSHOT_BYTES): String =
        "[$bodyKind body omitted, contentLength=$contentLength, maxSnapshotBytes=$maxSnapshotBytes]"
}
