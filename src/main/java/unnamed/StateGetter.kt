package unnamed

import function.NoArgFunction

class StateGetter(val owner: AccController) : NoArgFunction {
    override fun invoke(): Any = owner.accelerating
}
