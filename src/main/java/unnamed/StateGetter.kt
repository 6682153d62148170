/*
 * Reports whether the owner is currently accelerating, returned as Any.
 */
package unnamed

import functions.NoArgFunction

class StateGetter(val owner: AccController) : NoArgFunction<Any> {
    override fun invoke(): Any = owner.accelerating
}
