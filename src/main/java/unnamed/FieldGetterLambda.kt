package unnamed

import functions.NoArgFunction

/**
 * Returns the isIntegerReported value of the given holder.
 */
class FieldGetterLambda(val holder: AccController) : NoArgFunction<Any> {
    override fun invoke(): Any {
        return holder.isIntegerReported
    }
}
