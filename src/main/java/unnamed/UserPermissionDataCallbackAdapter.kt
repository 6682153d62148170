/*
 * Forwards a numeric code and message to the permission callback as a failure result, doing
 * nothing when no callback was given.
 */
package unnamed

import com.jy.acc.sdk.listener.OnLoadUserPermissionDataCallBack

internal class UserPermissionDataCallbackAdapter(
    private val callback: OnLoadUserPermissionDataCallBack?
) : Function2<Number, String, Unit> {
    override fun invoke(code: Number, msg: String): Unit {
        // toInt truncates non-integer numbers, so 3.7 becomes 3.
        val codeInt = code.toInt()
        if (null != callback) {
            PermissionCallbackHelper.invokeLoadUserPermission(
                callback,
                false,
                codeInt,
                msg,
            )
        }
    }
}
