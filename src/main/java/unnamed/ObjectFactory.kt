/*
 * Singleton factory that creates a new DesCipherUtil on every call.
 */
package unnamed

object ObjectFactory : Function0<Any?> {
    override fun invoke(): Any? {
        return DesCipherUtil()
    }
}
