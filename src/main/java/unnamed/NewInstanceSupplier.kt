/*
 * Supplier that builds a new CipherUtil on each call.
 */
package unnamed

import functions.NoArgFunction

object NewInstanceSupplier : NoArgFunction<Any> {

    override fun invoke(): Any {
        return CipherUtil()
    }
}
