/*
 * Holds a URL and an md5 string as an immutable value.
 */
package unnamed

data class FileInfo(val url: String, val md5: String)
