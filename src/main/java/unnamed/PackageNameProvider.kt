/*
 * Builds a new JyAccScanGameUtils on each call. The host app's package name is added to its
 * excluded packages when the SDK instance and its application are available.
 */
package unnamed

import com.jy.acc.sdk.JYAccSDK
import com.jy.acc.sdk.utils.JyAccScanGameUtils
import functions.NoArgFunction

object PackageNameProvider : NoArgFunction<Any> {
    override fun invoke(): JyAccScanGameUtils {
        val utils = JyAccScanGameUtils()

        // Add the host app's own package name
        val sdk: JYAccSDK? = synchronized(JYAccSDK) { JYAccSDK.getInstance() }
        sdk?.application?.packageName?.let { utils.excludedPackages.add(it) }

        return utils
    }
}
