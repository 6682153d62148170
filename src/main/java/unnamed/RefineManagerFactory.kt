package unnamed

import function.NoArgFunction

object RefineManagerFactory : NoArgFunction {
    override fun invoke()  = RefineManager()
}
