package unnamed

/**
 * Creates a new [PreemptVpnHelper] on each call.
 */
object DefaultKjFactory : FunctionTypes.NoArgFunction {
    /**
     * Declared as Any, so callers must cast the result.
     */
    override fun invoke(): Any {
        return PreemptVpnHelper()
    }
}
