package unnamed

import java.io.File
import functions.NoArgFunction

/**
 * Deletes the cache file that belongs to the holder's current application.
 */
class ClearCacheFileAction(val holder: AccController) : NoArgFunction<Any> {
    override fun invoke() {
        if (AccHelper.instance == null) {
            AccHelper.instance = AccHelper()
        }
        val themeType = holder.getCurrentState()?.application
        val path = AccHelper.getCacheFilePath(themeType)
        val cacheFile = File(path)
        if (cacheFile.exists()) {
            cacheFile.delete()
        }
    }
}
