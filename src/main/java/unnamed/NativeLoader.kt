package unnamed

/**
 * Loads the SDK's native library (qyproxy-lib) once; later calls report the first outcome.
 */
object NativeLoader {
    private const val LIBRARY_NAME = "qyproxy-lib"

    @Volatile
    private var loaded: Boolean? = null

    @JvmStatic
    @Synchronized
    fun loadLibrary(): Boolean {
        loaded?.let { return it }
        val result = try {
            System.loadLibrary(LIBRARY_NAME)
            true
        } catch (e: Throwable) {
            // UnsatisfiedLinkError when the library is not packaged for this device.
            false
        }
        loaded = result
        return result
    }
}
