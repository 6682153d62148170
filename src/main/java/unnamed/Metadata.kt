/*
 * Value holder pairing an inline string with an optional FileInfo. Equality and hashing use both
 * fields, so instances with equal fields match as keys in sets and maps.
 */
package unnamed

class Metadata
constructor(val inlineValue: String, val file: FileInfo?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Metadata) return false

        if (inlineValue != other.inlineValue) return false
        if (file != other.file) return false

        return true
    }

    override fun hashCode(): Int {
        var result = inlineValue.hashCode()
        // A null file adds 0 to the hash.
        result = 31 * result + (file?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Metadata(inline=$inlineValue, file=$file)"
    }

}
