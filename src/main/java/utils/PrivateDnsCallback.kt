/*
 * Receives the private DNS reminder popup result and logs it. When the result is true, it stores a
 * Hawk flag so the reminder is no longer shown.
 */
package utils

import com.orhanobut.hawk.Hawk

/**
 * 私有DNS结果回调
 */
internal class PrivateDnsCallback(
    private val onDone: (() -> Unit)?,
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        val operationResult = value
        helpers.logLongMessage("checkPrivateDns-->show DisablePrivateDnsRemindPopup-->callback: $operationResult")
        if (operationResult) {
            Hawk.put(
                "KeyNeverRemindPrivateDns",
                true
            )
        }
        // Runs whether or not the flag was saved, and a null onDone is skipped.
        onDone?.invoke()
    }
}
