package unnamed

import functions.NoArgFunction

/**
 * Each call returns a new HashUtil, so no state is shared between stores.
 */
object RuntimeStoreFactory : NoArgFunction<Any> {
    override operator fun invoke(): Any {
        return HashUtil()
    }
}
