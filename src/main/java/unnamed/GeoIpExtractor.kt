/*
 * Extracts the single .mmdb file from a password-protected 7z archive into an output directory.
 * extractMmdb opens the archive, sends each entry name through resolveEntryFile, and writes the
 * one accepted entry with copyEntryToFile, which records every file it creates in a shared list.
 * Any failure deletes the files on that list, passes the exception to onError and yields null;
 * failures include a second .mmdb entry, an empty one, or none at all.
 */
package unnamed

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.RandomAccessFile
import org.apache.commons.compress.archivers.sevenz.SevenZFile as GeoIpArchiveReader
import org.apache.commons.compress.archivers.sevenz.SevenZFileOptions

internal object GeoIpExtractor {
    /**
     * Returns the extracted file, or null. Unusable inputs give null without calling onError; any
     * later failure is reported to onError first.
     */
    fun extractMmdb(
        geoipZip: File,
        outputDir: File,
        password: CharArray,
        onError: (Throwable) -> Unit,
    ): File? {
        if (!geoipZip.isFile || geoipZip.length() <= 0L) {
            return null
        }
        // A missing directory is created. A path that exists but is not a directory, or that
        // mkdirs cannot make, ends the call.
        if (!outputDir.isDirectory && (outputDir.exists() || !outputDir.mkdirs() || !outputDir.isDirectory)) {
            return null
        }

        // The archive reader gets a copy, so zeroing it in the finally block leaves the caller's
        // array untouched.
        val localPassword = password.copyOf()
        val finishFileList = mutableListOf<File>()

        try {
            // Made canonical so the prefix check in resolveEntryFile compares against the real
            // directory path.
            val canonicalOutputDir = outputDir.canonicalFile

            RandomAccessFile(geoipZip, "r").use { randomAccessFile ->
                GeoIpArchiveReader(
                    randomAccessFile.channel,
                    geoipZip.name,
                    localPassword,
                    // At most 100 MiB of decoder memory.
                    SevenZFileOptions.builder().withMaxMemoryLimitInKb(100 * 1024).build(),
                ).use { reader ->
                    var extractedFile: File? = null
                    while (true) {
                        val zipEntry = reader.nextEntry ?: break

                        val targetFile = resolveEntryFile(canonicalOutputDir, zipEntry.name, zipEntry.isDirectory)
                        if (targetFile == null) {
                            continue
                        }

                        // A second accepted entry throws, and the catch below then deletes the
                        // first extracted file as well.
                        if (extractedFile != null) {
                            error("GeoIP archive contains multiple mmdb entries")
                        }

                        extractedFile = copyEntryToFile(reader, targetFile, finishFileList)
                        if (extractedFile.length() <= 0L) {
                            error("GeoIP archive contains an empty mmdb entry")
                        }
                    }
                    // The return inside use still closes both readers and runs the finally block;
                    // a null here throws IllegalStateException into the catch below.
                    return checkNotNull(extractedFile) { "GeoIP archive does not contain an mmdb entry" }
                }
            }
        } catch (error: Exception) {
            // Removes the files copyEntryToFile recorded, which are a leftover .part file or
            // finished .mmdb outputs.
            finishFileList.toList().forEach { file ->
                if (file.isFile) {
                    file.delete()
                }
            }
            onError(error)
            return null
        } finally {
            localPassword.fill('\u0000')
        }
    }

    /**
     * Returns the target file for an archive entry, or null when the entry is a directory,
     * not an .mmdb file, or would resolve outside [outputDir].
     */
    fun resolveEntryFile(
        outputDir: File,
        entryName: String?,
        isDirectory: Boolean,
    ): File? {
        if (isDirectory)
            return null


        val zipPath = entryName?.replace('\\', '/')
        if (zipPath.isNullOrBlank()) {
            return null
        }
        if (File(zipPath).isAbsolute) {
            return null
        }
        if (!zipPath.endsWith(".mmdb", ignoreCase = true)) {
            return null
        }

        val targetFile = File(outputDir, zipPath).canonicalFile
        val outputPath = outputDir.path
        val targetPath = targetFile.path
        val separator = File.separator
        // The trailing separator makes the test exact. With outputDir /data/geo, entry ../x.mmdb
        // resolves to /data/x.mmdb and is rejected, and a sibling path /data/geo2/x.mmdb is
        // rejected too.
        if (!targetPath.startsWith("$outputPath$separator", ignoreCase = false)) {
            return null
        }

        return targetFile
    }

    fun copyEntryToFile(
        reader: GeoIpArchiveReader,
        targetFile: File,
        finishFileList: MutableList<File>,
    ): File {
        // An existing output is never overwritten. Because it is not on finishFileList, the
        // cleanup in extractMmdb leaves it in place.
        check(!targetFile.exists()) {
            "GeoIP output already exists: ${targetFile.absolutePath}"
        }

        val parentDir = requireNotNull(targetFile.parentFile)
        if (!parentDir.isDirectory && !parentDir.mkdirs()) {
            error("Unable to create GeoIP output folder: ${parentDir.absolutePath}")
        }

        val tempFile = File(parentDir, "${targetFile.name}.part")
        if (tempFile.exists() && !tempFile.delete()) {
            error("Unable to clear stale GeoIP partial file: ${tempFile.absolutePath}")
        }
        // Listed before writing so that a failed copy or rename still gets the partial file
        // deleted.
        finishFileList.add(tempFile)
        BufferedOutputStream(FileOutputStream(tempFile)).use { outputStream ->
            val buffer = ByteArray(32 * 1024)
            while (true) {
                // read returns -1 at the end of the current entry; a zero count writes nothing.
                val readCount = reader.read(buffer)
                if (readCount < 0) {
                    break
                }
                if (readCount > 0) {
                    outputStream.write(buffer, 0, readCount)
                }
            }
        }

        if (tempFile.length() <= 0L) {
            error("GeoIP archive contains an empty mmdb entry")
        }

        if (!tempFile.renameTo(targetFile) || !targetFile.isFile) {
            error("Unable to finalize GeoIP output: ${targetFile.absolutePath}")
        }

        // Once renamed, the final file replaces the partial one in the cleanup list.
        finishFileList.add(targetFile)
        finishFileList.remove(tempFile)
        return targetFile
    }
}
