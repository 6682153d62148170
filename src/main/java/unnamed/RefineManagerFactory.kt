/*
 * Supplies a new RefineManager each time it is invoked.
 */
package unnamed

import functions.NoArgFunction

object RefineManagerFactory : NoArgFunction<Any> {
    override fun invoke()  = RefineManager()
}
