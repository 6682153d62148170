package unnamed

/**
 * Holds the latest request parameters, its response data and timestamp.
 */
data class LatestRequest(val requestParam: Map<String, Any?>?, val responseData: String?, val lastestTimestamp: Long?)
