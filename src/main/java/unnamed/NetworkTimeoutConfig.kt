/*
 * Timeout settings in milliseconds; write defaults to the read value, so
 * NetworkTimeoutConfig(readTimeoutMill = 5000) gives write 5000, while connect defaults to null.
 */
package unnamed

/**
 * Network timeout configs, in milliseconds.
 */
data class NetworkTimeoutConfig(
    val connectTimeoutMill: Long? = null,
    val readTimeoutMill: Long? = 120000L,
    val writeTimeoutMill: Long? = readTimeoutMill,
) {
    override fun toString(): String =
        "JyAccNetworkTimeout(connectTimeoutMill=$connectTimeoutMill, readTimeoutMill=$readTimeoutMill, writeTimeoutMill=$writeTimeoutMill)"
}
