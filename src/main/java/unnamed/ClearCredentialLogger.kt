/*
 * Writes one log line joining the flag, action and detail, creating the shared AccLogManager
 * instance first when it is still null.
 */
package unnamed

import com.jy.acc.sdk.utils.AccLogManager

internal object ClearCredentialLogger : Function3<Boolean, String?, Any?, Unit> {
    override fun invoke(flag: Boolean, action: String?, detail: Any?) {
        if (AccLogManager.instance == null) {
            AccLogManager.instance = AccLogManager()
        }
        AccLogManager.instance!!.writeLog(
            "======clearLoginCredential(20261106_143458_jyguardShrink)====normalDel===$flag=>" + action + "=>" + detail,
            false
        )
    }
}
