package unnamed

import functions.NoArgFunction

/**
 * Factory that creates a new GeoIpDbManager instance.
 */
object NewObjectFactory : NoArgFunction {
    override fun invoke() = GeoIpDbManager()
}
