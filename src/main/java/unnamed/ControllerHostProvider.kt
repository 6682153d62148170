/*
 * Creates a new AccController in RunMode.Main around the SDK's controllerHost on every call.
 */
package unnamed

import com.jy.acc.sdk.JYAccSDK
import app.acc.domain.RunMode
import functions.NoArgFunction

class ControllerHostProvider(private val sdk: JYAccSDK) : NoArgFunction<Any> {
    override fun invoke(): AccController {
        return AccController(RunMode.Main, sdk.controllerHost)
    }
}
