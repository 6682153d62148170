/*
 * Wraps one nullable success integer that defaults to null.
 */
package models

data class ReqSuccessBean(
    var success: Int? = null
)
