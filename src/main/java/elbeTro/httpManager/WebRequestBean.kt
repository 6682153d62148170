/*
 * Holds the target, method type, headers, params and uuid describing one request.
 */
package elbeTro.httpManager

data class WebRequestBean(
    val baseUrl: String?,
    val path: String?,
    val type: String?,
    val headers: MutableMap<String, String>?,
    val params: MutableMap<String, String>?,
    val uuid: String?
) {
}
