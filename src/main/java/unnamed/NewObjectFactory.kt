package unnamed

import functions.NoArgFunction

/**
 * Factory that creates a new GeoIpDbManager instance.
 */
object NewObjectFactory : NoArgFunction<GeoIpDbManager> {
    override fun invoke() = GeoIpDbManager()
}
