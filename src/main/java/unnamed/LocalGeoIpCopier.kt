/*
 * Copies a GeoIP database bundled in the app assets into a local cache folder. It picks asset
 * names that start with the key "geoIp" and reads the text after the key as the md5 name. It skips
 * the copy when "<md5>.mmdb" already exists in the folder. Otherwise it clears the folder, streams
 * the asset into "tmp<md5>" and passes that file to restoreGeoIpZipFile with a GeoIpLocalCallback.
 * Every exit runs the finally block, which sets available to false and closes both streams.
 */
package unnamed

import com.jy.acc.sdk.JYAccSDK
import com.jy.acc.sdk.utils.AccLogManager
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

class LocalGeoIpCopier(private val geoIpManager: GeoIpDbManager) : () -> Unit {
    override fun invoke() {
        var curAssetIs: InputStream? = null
        var cacheTmpFileOs: FileOutputStream? = null
        try {
            //noinspection SpellCheckingInspection
            val geoIpKey = "geoIp"
            // Lists the asset root; a missing SDK instance gives null, which is treated as empty.
            val assetFileList = JYAccSDK.peekInstance()?.application?.assets?.list("")
            if (assetFileList.isNullOrEmpty()) {
                geoIpManager.available = false
                AccLogManager.get().writeLog("=====QyGeoIp====>(Local)assetFileList is empty", false)
                return
            }
            val geoIpDbAssetFileList = mutableListOf<String>()
            assetFileList.forEach {
                if (it.startsWith(geoIpKey, ignoreCase = true)) {
                    geoIpDbAssetFileList.add(it)
                }
            }
            if (geoIpDbAssetFileList.isEmpty()) {
                geoIpManager.available = false
                AccLogManager.get().writeLog("=====QyGeoIp====>(Local)geoIpDbAssetFileList is empty", false)
                return
            }
            // the asset name is the key followed by the db file's md5; the last one found wins
            var curAssetGeoIpDbFileMd5: String? = null
            geoIpDbAssetFileList.forEach { geoIpDbFile ->
                val md5Str = geoIpDbFile.substringAfter(geoIpKey)
                // A name that is only the key, such as "geoIp", leaves a blank md5 and is ignored.
                if (md5Str.isNotBlank()) {
                    curAssetGeoIpDbFileMd5 = md5Str
                }
            }
            if (curAssetGeoIpDbFileMd5.isNullOrBlank()) {
                geoIpManager.available = false
                AccLogManager.get().writeLog("=====QyGeoIp====>(Local)curAssetGeoIpDbFileMd5 is empty", false)
                return
            }
            val geoIpCacheFolder = geoIpManager.getGeoIpFolder("local")
            if (geoIpCacheFolder == null) {
                geoIpManager.available = false
                AccLogManager.get().writeLog("=====QyGeoIp====>(Local)geoIpCacheFolder is null", false)
                return
            }
            if (!geoIpCacheFolder.exists()) {
                geoIpCacheFolder.mkdirs()
            }
            // The result of mkdirs is not checked, so this test catches a failed create or a plain
            // file at that path.
            if (!geoIpCacheFolder.isDirectory) {
                geoIpManager.available = false
                AccLogManager.get().writeLog("=====QyGeoIp====>(Local)geoIpCacheFolder is not directory", false)
                return
            }
            val curGeoIpCacheFile = File(geoIpCacheFolder, curAssetGeoIpDbFileMd5 + ".mmdb")
            // If the md5-named database already exists, the method returns here and nothing is
            // copied.
            if (curGeoIpCacheFile.exists()) {
                geoIpManager.available = false
                AccLogManager.get().writeLog("=====QyGeoIp====>(Local)${curAssetGeoIpDbFileMd5}.mmdb already exists", false)
                return
            }
            val curGeoIpAssetFileName = geoIpKey + curAssetGeoIpDbFileMd5
            AccLogManager.get().writeLog("=====QyGeoIp====>(Local)start assetGeoIp copy, name:$curGeoIpAssetFileName", false)
            // delete other file
            geoIpCacheFolder.listFiles()?.forEach { otherTmpFile ->
                if (otherTmpFile.exists()) otherTmpFile.delete()
            }
            // The asset name is rebuilt from the key, so md5 "ab12" opens asset "geoIpab12" and
            // later targets "ab12.mmdb".
            val assetGeoIpDbFileIs = JYAccSDK.peekInstance()?.application?.assets?.open(curGeoIpAssetFileName)
            if (assetGeoIpDbFileIs == null) {
                geoIpManager.available = false
                AccLogManager.get().writeLog("=====QyGeoIp====>(Local)assetGeoIpDbFileIs is null", false)
                return
            }
            curAssetIs = assetGeoIpDbFileIs
            val tmpGeoIpFile = File(geoIpCacheFolder, "tmp" + curAssetGeoIpDbFileMd5)
            // Any stale temp file is removed before the copy starts.
            if (tmpGeoIpFile.exists()) tmpGeoIpFile.delete()
            cacheTmpFileOs = FileOutputStream(tmpGeoIpFile)
            assetGeoIpDbFileIs.copyTo(cacheTmpFileOs)
            AccLogManager.get().writeLog("=====QyGeoIp====>(Local)assetGeoIp copy success, path:${tmpGeoIpFile.absolutePath}", false)
            // The temp file, the folder and the md5 name are passed on, and GeoIpLocalCallback is
            // handed the finish.
            GeoIpDbManager.restoreGeoIpZipFile(
                geoIpDbZipFile = tmpGeoIpFile,
                targetFolder = geoIpCacheFolder,
                targetName = curAssetGeoIpDbFileMd5!!,
                onFinishAction = GeoIpLocalCallback(geoIpManager))
        } catch (e: Exception) {
            // Errors are only logged; the finally block still closes the streams.
            AccLogManager.get().writeLog("=====QyGeoIp====>(Local)execLocalGeoIpLogic error:" + (e.message ?: e.toString()), false)
        } finally {
            // This runs on every exit, including after restoreGeoIpZipFile has returned.
            geoIpManager.available = false
            curAssetIs?.close()
            cacheTmpFileOs?.close()
        }
    }
}
