/*
 * Outcome of a parallel API call: a success flag plus optional response JSON text, error message
 * and HTTP code, all defaulting to null. Equality and hashing cover all four fields.
 */
package unnamed

class ParallelApiResult
constructor(val isSuccess: Boolean, val okJsonStr: String? = null, val errMsg: String? = null, val httpCode: Int? = null) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ParallelApiResult) return false

        if (isSuccess != other.isSuccess) return false
        if (okJsonStr != other.okJsonStr) return false
        if (errMsg != other.errMsg) return false
        if (httpCode != other.httpCode) return false

        return true
    }

    override fun hashCode(): Int {
        var result = if (isSuccess) 1 else 0
        // Null fields add 0 through Kotlin's nullable hashCode.
        result = 31 * result + okJsonStr.hashCode()
        result = 31 * result + errMsg.hashCode()
        result = 31 * result + httpCode.hashCode()
        return result
    }

    override fun toString(): String {
        return "ParallelApiResult(isSuccess=$isSuccess, okJsonStr=$okJsonStr, errMsg=$errMsg, httpCode=$httpCode)"
    }

}
