package unnamed

import functions.NoArgFunction

class StateGetter(val owner: AccController) : NoArgFunction {
    override fun invoke(): Any = owner.accelerating
}
