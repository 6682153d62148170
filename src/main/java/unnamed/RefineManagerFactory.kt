package unnamed

import functions.NoArgFunction

object RefineManagerFactory : NoArgFunction {
    override fun invoke()  = RefineManager()
}
