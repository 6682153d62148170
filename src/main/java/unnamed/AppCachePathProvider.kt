package unnamed

/**
 * Provides the cache-directory path string for the app. Returns either the pure-mode path or the
 * standard cache path depending on [controller]'s pure-mode flag.
 */
class AppCachePathProvider(
    val controller: AccController,
    val appHolder: AccSessionController,
) : FunctionTypes.NoArgFunction {
    override fun invoke(): String {
        return if (controller.isPureMode()) {
            // Only ensures the shared AccFileStore instance exists. The path comes from the static
            // call.
            AccFileStore.instance ?: AccFileStore().also { AccFileStore.instance = it }
            AccFileStore.pureCachePath(appHolder.application)
        } else {
            AccFileStore.instance ?: AccFileStore().also { AccFileStore.instance = it }
            AccFileStore.cachePath(appHolder.application)
        }
    }
}
