package unnamed

import ea.NoArgFunction

object NewInstanceSupplier : NoArgFunction {

    override fun invoke(): Any {
        return CipherUtil()
    }
}
