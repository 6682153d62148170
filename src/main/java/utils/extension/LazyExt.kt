package utils.extension

/**
 * Create an instance of the Lazy delegate to delay initialization until the property
 * is accessed.
 *
 * This delegate does not do any synchronization, if you need to access it from multiple threads
 * you need to provide your own synchronization.
 */
inline fun <T> lazy(noinline initializer: () -> T) = lazy(LazyThreadSafetyMode.NONE, initializer)
