/*
 * Keys a file by its path, optionally appending ':' and last-modified time so edits change the
 * key.
 */
package cache.key

import coil.request.Options
import java.io.File

internal class FileKeyer(private val addLastModifiedToFileCacheKey: Boolean) : Keyer<File> {

    override fun key(data: File, options: Options) = if (addLastModifiedToFileCacheKey) {
        data.path + ':' + data.lastModified()
    } else {
        data.path
    }
}
