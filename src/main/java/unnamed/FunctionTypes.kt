package unnamed

/**
 * Function shapes the engine's small callback classes implement.
 */
interface FunctionTypes {
    /** A callback taking no argument. */
    interface NoArgFunction : () -> Any?
}
