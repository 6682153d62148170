/*
 * Wraps a login callback. On success it copies the main controller's user credentials onto the
 * pure controller's user info and refreshes that controller's login token. Then it logs the
 * outcome and forwards the same three arguments to the wrapped callback.
 */
package unnamed

import com.jy.acc.sdk.JYAccSDK
import com.jy.acc.sdk.utils.AccLogManager
import kotlin.jvm.internal.Lambda

internal class LoginCredentialSetter(
    val sdk: JYAccSDK,
    val callback: Function3<Boolean, String?, String?, Unit>,
) : Lambda<Unit>(3), Function3<Boolean, String?, String?, Unit> {

    override fun invoke(isSuccess: Boolean, token: String?, uid: String?) {
        if (isSuccess) {
            val accSdk = sdk
            val main = accSdk.getMainAccController()
            val mainInfo = main.currentState?.userInfo
            val pure = accSdk.pureAccController?.currentState?.userInfo
            // When the pure controller, its state or its user info is null, nothing is copied.
            // When only the main info is null, the copied fields become null.
            pure?.apply {
                login_credential = mainInfo?.login_credential
                this.uid = mainInfo?.uid
                member_name = mainInfo?.member_name
                member_pwd = mainInfo?.member_pwd
                userBenefits = mainInfo?.userBenefits
            }
            // The token comes from the SDK's current login credential, not from the token
            // argument.
            accSdk.pureAccController?.currentState?.updateLoginToken(accSdk.getJyUserLoginCredential())
        }
        if (AccLogManager.instance == null) {
            AccLogManager.instance = AccLogManager()
        }
        val logManager = AccLogManager.instance!!
        logManager.writeLog(
            "======setLoginCredential(20261106_143458_jyguardShrink)====set===$isSuccess=>$uid", false
        )
        // The wrapped callback runs on both success and failure, always after the log line.
        callback(isSuccess, token, uid)
    }
}
