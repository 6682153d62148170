package unnamed

import functions.NoArgFunction

/**
 * Factory that creates a new GeoIpDbManager instance.
 */
object NewObjectFactory : NoArgFunction<Any> {
    override fun invoke() = GeoIpDbManager()
}
