/*
 * Holds the outcome of a download: whether it succeeded, the optional content length and the file
 * written. Equality and hashing cover all three fields, so two responses for the same file and
 * length compare equal.
 */
package unnamed

import java.io.File

class NetworkResponse(
    val isSuccessful: Boolean,
    val contentLength: Long?,
    val downloadedFile: File?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetworkResponse) return false

        if (isSuccessful != other.isSuccessful) return false
        if (contentLength != other.contentLength) return false
        if (downloadedFile != other.downloadedFile) return false

        return true
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier mix; for example, success with both nullable fields null gives 1,
        // then 31, then 961.
        var result = if (isSuccessful) 1 else 0
        result = 31 * result + (contentLength?.hashCode() ?: 0)
        result = 31 * result + (downloadedFile?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "JyAccNetworkResponse(isSuccessful=$isSuccessful, contentLength=$contentLength, downloadedFile=$downloadedFile)"
    }
}
