package unnamed

import functions.NoArgFunction

/**
 * Each call returns a new Md5Utils, so no state is shared between stores.
 */
object RuntimeStoreFactory : NoArgFunction<Any> {
    override operator fun invoke(): Any {
        return Md5Utils()
    }
}
