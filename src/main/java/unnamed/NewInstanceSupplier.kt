package unnamed

import functions.NoArgFunction

object NewInstanceSupplier : NoArgFunction {

    override fun invoke(): Any {
        return CipherUtil()
    }
}
