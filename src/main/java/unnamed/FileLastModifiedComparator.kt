/*
 * Orders files oldest first by modification time; missing files report zero.
 */
package unnamed

import java.io.File

internal object FileLastModifiedComparator : (File, File) -> Int {
    override fun invoke(file1:File,file2:File): Int {
        return file1.lastModified().compareTo(file2.lastModified())
    }
}
