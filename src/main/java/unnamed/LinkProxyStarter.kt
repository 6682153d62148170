/*
 * Enables the proxy in the controller's settings and returns whatever enableProxy returns.
 */
package unnamed

import functions.NoArgFunction

class LinkProxyStarter(private val linkConfig: AccController) : NoArgFunction<Any?> {
    override fun invoke(): Any? {
        return linkConfig.accSettings.enableProxy(true)
    }
}
