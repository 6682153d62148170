/*
 * Writes one log line holding the pureDel flag, the key and the extra value. It first creates the
 * shared AccLogManager instance if that is still null.
 */
package unnamed

import com.jy.acc.sdk.utils.AccLogManager

/**
 * 清除登录凭证时输出日志
 */
object LoginCredentialLogger : (Boolean, String?, Any?) -> Unit {
    override fun invoke(isPureDelete: Boolean, key: String?, extra: Any?) {
        if (AccLogManager.instance == null) {
            AccLogManager.instance = AccLogManager()
        }
        AccLogManager.instance!!.writeLog(
            "======clearLoginCredential(20261106_143458_jyguardShrink)====pureDel===" + isPureDelete + "=>" + key + "=>" + extra,
            false
        )
    }
}
