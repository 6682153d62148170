/*
 * Finds, tracks and restores a geo-IP .mmdb database kept under the app's files directory.
 * findGeoIpDbFile prefers a remote copy that has a .dlok file beside it and falls back to a local
 * copy; both folder paths come from getGeoIpFolder. submitGeoIpTask runs work on a lazily created
 * executor. A failure thrown inside the work or during submission sets available to false and is
 * passed to the error callback. restoreGeoIpZipFile turns a byte-shifted file into a 7z archive
 * and extracts it with GeoIpExtractor. It then renames the result to the target name and deletes
 * the intermediate and source files before reporting.
 */
package unnamed

import com.jy.acc.sdk.JYAccSDK
import com.jy.acc.sdk.utils.AccLogManager
import functions.NoArgFunction
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

class GeoIpDbManager {
    /**
     * Created on first use by GeoIpExecutorFactory; submitGeoIpTask runs its work here.
     */
    val geoIpExecutor by lazy(GeoIpExecutorFactory)

    /**
     * 是否可用
     */
    var available: Boolean = false

    /**
     * 是否正在请求
     */
    var loading: Boolean = false

    /**
     * Volatile so that reads outside the lock see the latest value. clearIfCurrent resets it
     * together with currentCallback and loading under the manager's lock.
     */
    @Volatile
    var downloadTask: StateHolder? = null

    /**
     * Identity of the active download request. clearIfCurrent compares it by reference, so a stale
     * RequestState cannot reset the state of a newer one.
     */
    var currentCallback: RequestState? = null

    /**
     * Id for the next remote download (RequestState); moved past a cancelled task's id.
     */
    var nextTaskId: Long = 0L

    var lastUpdateTime: Long = 0L

    /**
     * 查找地理ip缓存文件
     */
    fun findGeoIpDbFile(): File? {
        // Returns null when the SDK instance, its application or filesDir is unavailable.
        val remoteFolder = getGeoIpFolder("remote") ?: run {
            AccLogManager.instance.writeLog("=====QyGeoIp====>geoIpCacheRemoteFolder is null", false)
            return null
        }
        // Only the first .mmdb and the first .dlok in listing order are considered. A missing
        // folder makes listFiles return null, and the code falls through to the local folder.
        val mmdbFile = remoteFolder.listFiles()?.firstOrNull {
            it.name.endsWith(".mmdb")
        }
        val lockFile = remoteFolder.listFiles()?.firstOrNull {
            it.name.endsWith(".dlok")
        }
        // A remote .mmdb with no .dlok file beside it is ignored, and the local folder is tried
        // instead.
        if (lockFile != null && lockFile.exists() && mmdbFile != null && mmdbFile.exists()) {
            return mmdbFile
        }
        val localFolder = getGeoIpFolder("local") ?: run {
            AccLogManager.instance.writeLog("=====QyGeoIp====>geoIpCacheLocalFolder is null", false)
            return null
        }
        val localMmdbFile = localFolder.listFiles()?.firstOrNull {
            it.name.endsWith(".mmdb")
        }
        if (localMmdbFile != null && localMmdbFile.exists()) {
            return localMmdbFile
        }
        AccLogManager.instance.writeLog("=====QyGeoIp====>getUserGeoIpDbFile is null", false)
        return null
    }

    /**
     * 获取地理ip缓存文件夹
     * @param type 地理ip缓存文件夹类型 local/remote
     */
    fun getGeoIpFolder(type: String): File? {
        // Reads the SDK instance under the companion's lock. A null instance or application gives
        // a null path and therefore a null folder.
        val context = synchronized(JYAccSDK.Companion) {
            JYAccSDK.instance
        }?.application
        val path = context?.filesDir?.absolutePath
        val separator = File.separator
        if (path.isNullOrBlank()) return null
        // Example: filesDir /data/x/files with type remote gives /data/x/files/geoIp/remote. The
        // folder is not created here.
        return File("$path${separator}geoIp$separator$type")
    }

    /**
     * Resets the download state only while state is still the active request, so a finished or
     * cancelled older request cannot wipe a newer one.
     */
    fun clearIfCurrent(state: RequestState) {
        synchronized(this) {
            if (currentCallback === state) {
                currentCallback = null
                downloadTask = null
                loading = false
            }
        }
    }

    fun submitGeoIpTask(
        actionName: String,
        function: ((Throwable) -> Unit)?,
        callBack: NoArgFunction<Any>
    ) {
        // The outer catch covers the executor throwing at submission, and the inner catch covers
        // failures of the callback itself. Both paths mark the database unavailable, log the
        // action name and pass the throwable to function.
        try {
            geoIpExecutor.execute {
                try {
                    callBack.invoke()
                } catch (t: Throwable) {
                    available = false
                    AccLogManager.instance.writeLog("=====QyGeoIp====>${actionName} error:${t.message ?: t}", false)
                    function?.invoke(t)
                }
            }
        } catch (t: Throwable) {
            available = false
            AccLogManager.instance.writeLog("=====QyGeoIp====>${actionName} reject:${t.message ?: t}", false)
            function?.invoke(t)
        }
    }

    companion object {
        /**
         * Single shared manager, created once under a lock by NewObjectFactory.
         */
        val instance: GeoIpDbManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED, NewObjectFactory)

        /**
         * 恢复加密的地理ip数据库zip文件
         */
        @JvmStatic
        fun restoreGeoIpZipFile(
            geoIpDbZipFile: File?,
            targetFolder: File?,
            targetName: String?,
            onFinishAction: (File?) -> Unit
        ) {
            // Every early return below first calls onFinish(null), so the caller gets exactly one
            // result on those paths.
            fun onFinish(file: File?) {
                onFinishAction(file)
            }
            if (geoIpDbZipFile == null || !geoIpDbZipFile.exists()) {
                AccLogManager.instance.writeLog(
                    "=====QyGeoIp====>handleFile:${geoIpDbZipFile?.absolutePath} is not exists",
                    false
                )
                onFinish(null)
                return
            }
            if (targetFolder == null) {
                AccLogManager.instance.writeLog("=====QyGeoIp====>targetFolder is null", false)
                onFinish(null)
                return
            }
            if (targetName.isNullOrBlank()) {
                AccLogManager.instance.writeLog("=====QyGeoIp====>targetName is empty", false)
                onFinish(null)
                return
            }
            // Also creates targetFolder when it is missing, before anything is written there. A
            // zero length, which File.length also returns for an unreadable file, ends the restore
            // with null.
            fun skipEmptyFile(): Boolean {
                // 检查源文件大小
                val fileSize = geoIpDbZipFile.length()
                if (fileSize <= 0) {
                    AccLogManager.instance.writeLog("=====QyGeoIp====>handleFileSize:$fileSize is empty", false)
                    onFinish(null)
                    return true
                }
                if (!targetFolder.exists()) {
                    targetFolder.mkdirs()
                }
                return false
            }

            if (skipEmptyFile()) {
                return
            }
            AccLogManager.instance.writeLog("=====QyGeoIp====>handleGeoIpFileToDbFile start:${geoIpDbZipFile.absolutePath}", false)
            // Intermediate archive name: targetName geo gives restoredgeo.7z. Any leftover from an
            // earlier run is deleted first.
            val encryptedMmdbFile = File(targetFolder, "restored${targetName}.7z")
            if (encryptedMmdbFile.exists()) {
                encryptedMmdbFile.delete()
            }
            // 首字节原样写出，其后每个字节减去首字节还原
            var restored = false
            try {
                FileInputStream(geoIpDbZipFile).use { input ->
                    val first = input.read()
                    // An empty stream (read returns -1) never opens the output, so the archive
                    // does not exist and restored stays false.
                    if (first >= 0) {
                        val firstByte = first.toByte()
                        FileOutputStream(encryptedMmdbFile).use { output ->
                            output.write(first)
                            val buffer = ByteArray(8 * 1024)
                            while (true) {
                                val read = input.read(buffer)
                                if (read < 0) break
                                var index = 0
                                while (index < read) {
                                    // The subtraction wraps in byte arithmetic. With a first byte
                                    // of 0x10, a stored 0x05 becomes 5 - 16 = -11, which is
                                    // written as 0xF5.
                                    buffer[index] = (buffer[index] - firstByte).toByte()
                                    index++
                                }
                                output.write(buffer, 0, read)
                            }
                        }
                    }
                }
                // Success needs a non-empty output file. An exception deletes the partial file and
                // leaves restored false.
                restored = encryptedMmdbFile.exists() && encryptedMmdbFile.length() > 0L
            } catch (t: Throwable) {
                AccLogManager.instance.writeLog(
                    "=====QyGeoIp====>restoreGeoIpZipFile error:${t.message ?: t}",
                    false
                )
                if (encryptedMmdbFile.exists()) {
                    encryptedMmdbFile.delete()
                }
            }
            if (!restored) {
                AccLogManager.instance.writeLog("=====QyGeoIp====>restoreGeoIpZipFile failed:${geoIpDbZipFile.absolutePath}", false)
                if (encryptedMmdbFile.exists()) {
                    encryptedMmdbFile.delete()
                }
                onFinish(null)
                return
            }
            var geoIpDbFile: File? = null
            AccLogManager.instance.writeLog(
                "=====QyGeoIp====>handleGeoIpFileToDbFile restored success:${encryptedMmdbFile.absolutePath}",
                false
            )
            try {
                val password = "<geoip-archive-password>".toCharArray()
                val resultFile = GeoIpExtractor.extractMmdb(
                    encryptedMmdbFile,
                    targetFolder,
                    password,
                    ExtractErrorLogger
                )
                if (resultFile == null || !resultFile.exists()) {
                    AccLogManager.instance.writeLog("=====QyGeoIp====>7z geoIpDbFile is null", false)
                } else {
                    val finalFile = File(targetFolder, "${targetName}.mmdb")
                    // If the extractor already produced the target path, no rename is needed.
                    // Otherwise an existing target is replaced, and a failed move deletes both
                    // files so that no partial database is left.
                    val canRename = if (resultFile.canonicalFile == finalFile.canonicalFile) {
                        true
                    } else {
                        if (finalFile.exists()) {
                            finalFile.delete()
                        }
                        val moved = resultFile.renameTo(finalFile)
                        if (!moved || !finalFile.exists()) {
                            AccLogManager.instance.writeLog(
                                "=====QyGeoIp====>7z geoIpDbFile rename failed:${resultFile.absolutePath}",
                                false
                            )
                            if (resultFile.exists()) {
                                resultFile.delete()
                            }
                            if (finalFile.exists()) {
                                finalFile.delete()
                            }
                            false
                        } else {
                            true
                        }
                    }
                    // geoIpDbFile stays null unless the rename step succeeded, so extraction and
                    // rename failures reach onFinish as null.
                    if (canRename) {
                        geoIpDbFile = finalFile
                        AccLogManager.instance.writeLog(
                            "=====QyGeoIp====>7z geoIpDbFile:${geoIpDbFile.absolutePath}",
                            false
                        )
                    }
                }
            } catch (e: Exception) {
                AccLogManager.instance.writeLog("=====QyGeoIp====>7z err ${e.message ?: e}", false)
            } finally {
                // The finally block deletes the intermediate archive and the source file whether
                // extraction succeeded, failed or threw, so the source is used up even on failure.
                if (encryptedMmdbFile.exists()) {
                    encryptedMmdbFile.delete()
                }
                if (geoIpDbZipFile.exists()) {
                    geoIpDbZipFile.delete()
                }
            }
            onFinish(geoIpDbFile)
        }
    }
}
