/*
 * Returns the ping port read from the controller's settings via getInt with "QyPingPort" and
 * "PurePingPort". It returns this only while accSuccessProvider reports true, and null otherwise.
 */
package unnamed

import functions.NoArgFunction

class PingPortResolver(private val controller: AccController) : NoArgFunction<Any?> {
    override fun invoke(): Any? {
        if (!controller.accSettings.accSuccessProvider.invoke()) {
            return null
        }
        return controller.accSettings.getInt("QyPingPort", "PurePingPort")
    }
}
