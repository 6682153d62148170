/*
 * Completion handler for a GeoIP download that receives the resulting file or null and reports a
 * message string to callback. If owner.started is set, both files are deleted whatever the result;
 * otherwise a null file deletes them, is logged and reports an error text.
 */
package unnamed

import com.jy.acc.sdk.utils.AccLogManager
import java.io.File

class GeoIpDownloadCallback(
	val owner: RequestState,
	val tempFile: File,
	val targetFile: File,
	val callback: (String) -> Unit
) : (File?) -> Unit {

	override fun invoke(file: File?) {
		if (owner.started.get()) {
			if (tempFile.exists()) {
				tempFile.delete()
			}
			if (targetFile.exists()) {
				targetFile.delete()
			}
			callback.invoke("")
		} else {
			if (file != null) {
				if (!targetFile.exists()) {
					targetFile.createNewFile()
				}
			} else {
				if (tempFile.exists()) {
					tempFile.delete()
				}
				if (targetFile.exists()) {
					targetFile.delete()
				}
			}
			AccLogManager.instance ?: run {
				AccLogManager.instance = AccLogManager()
			}
			AccLogManager.instance!!.writeLog("=====QyGeoIp====>(Remote)execRemoteGeoIpLogic finish:${(file != null)}", false)
			callback.invoke(
				if (file == null) "Downloaded GeoIP file could not be restored or extracted" else ""
			)
		}
	}
}
