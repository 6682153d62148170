package ui.nfc.sharefile

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.charset.Charset
import java.util.zip.ZipInputStream

/**
 * Unzips zipPath into targetDir on its own thread. The listener is called on that thread, so it
 * must switch to the main thread before touching views.
 */
class UnZipMainThread(
    private val zipPath: String,
    private val targetDir: String,
    private val listener: UnZipListener
) : Thread() {

    interface UnZipListener {
        fun zipSuccess()
        fun zipFail()
        fun storageFailed()
    }

    override fun run() {
        val target = File(targetDir)
        if (!target.exists()) {
            target.mkdirs()
        }
        // The unpacked data needs at least the size of the archive.
        if (target.usableSpace < File(zipPath).length()) {
            listener.storageFailed()
            return
        }
        try {
            try {
                unzip(target, Charsets.UTF_8)
            } catch (e: IllegalArgumentException) {
                // Archives made on Chinese Windows store names in GBK, which UTF-8 rejects.
                unzip(target, Charset.forName("GBK"))
            }
            listener.zipSuccess()
        } catch (e: Exception) {
            e.printStackTrace()
            listener.zipFail()
        }
    }

    private fun unzip(target: File, charset: Charset) {
        val basePath = target.canonicalPath + File.separator
        ZipInputStream(FileInputStream(zipPath), charset).use { zip ->
            val buffer = ByteArray(8192)
            var entry = zip.nextEntry
            while (entry != null) {
                val outFile = File(target, entry.name)
                // An entry such as "../x" would be written outside the target directory.
                if (!outFile.canonicalPath.startsWith(basePath)) {
                    throw SecurityException("zip entry outside target: ${entry.name}")
                }
                if (entry.isDirectory) {
                    outFile.mkdirs()
                } else {
                    outFile.parentFile?.mkdirs()
                    FileOutputStream(outFile).use { out ->
                        while (true) {
                            val read = zip.read(buffer)
                            if (read == -1) break
                            out.write(buffer, 0, read)
                        }
                    }
                }
                zip.closeEntry()
                entry = zip.nextEntry
            }
        }
    }
}
