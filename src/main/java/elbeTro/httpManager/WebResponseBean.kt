/*
 * Holds one response's status, body, headers, error and echoed uuid.
 */
package elbeTro.httpManager

class WebResponseBean(
    val httpCode: Int,
    val body: String?,
    val headers: MutableMap<String, String>?,
    val error: String?,
    val uuid: String?
)
