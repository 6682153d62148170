/*
 * Runs when local GeoIP handling ends: it first marks the manager unavailable, then logs whether a
 * file came back, creating the shared logger if it is missing.
 */
package unnamed

import com.jy.acc.sdk.utils.AccLogManager
import java.io.File

class GeoIpLocalCallback(private val state: GeoIpDbManager) : ((File?) -> Unit) {
    override fun invoke(file: File?) {
        state.available = false
        if (AccLogManager.instance == null) {
            AccLogManager.instance = AccLogManager()
        }
        val am = AccLogManager.instance!!
        am.writeLog(
            "=====QyGeoIp====>(Local)execLocalGeoIpLogic finish:${file != null}",
            checkLevel = false
        )
    }

}
