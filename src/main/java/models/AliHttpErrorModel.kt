/*
 * Carries error fields as a Throwable that can be thrown, with error_msg passed as its message.
 */
package models

data class AliHttpErrorModel constructor(
    var error_code: Int,
    var error_msg: String,
    var biz_code: String,
    var win_close: String,
    var reward_desc: String
) : Throwable(error_msg)
