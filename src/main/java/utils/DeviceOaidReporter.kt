package utils

import com.orhanobut.hawk.Hawk
import com.qeeyou.apps.android.onlinetreasure.App
import models.BaseAppEventInfo
import models.BeanAppEventForAction

/**
 * Reads the device's OAID and reports the app's promotion activation with it, once: a report the
 * server takes sets "submitAppActiveEvent", which makes later launches skip it.
 */
class DeviceOaidReporter private constructor() {
    companion object {
        private val instance = DeviceOaidReporter()

        @JvmStatic
        fun getInstance(): DeviceOaidReporter = instance
    }

    /**
     * Reads the OAID (OaidHelper; a device without the MSA service gives an empty one) and hands it
     * to [callBack]; unless [isOnlyGet], it then reports the activation with it.
     */
    fun getOaid(isOnlyGet: Boolean, callBack: (oaid: String?) -> Unit) {
        val done: (Boolean) -> Unit = {
            val oaid: String? = Hawk.get("deviceOaid", "")
            callBack(oaid)
            if (!isOnlyGet) reportActive(oaid)
        }
        try {
            OaidHelper.getInstance().initOaid(App.getContext(), done)
        } catch (e: Throwable) {
            // No MSA library on this device.
            AppUtils.logLongMessage("====OAID====not available: $e")
            done(false)
        }
    }

    private fun reportActive(oaid: String?) {
        if (Hawk.get("submitAppActiveEvent", false)) return
        AppHelper.reportAppEvent(
            BeanAppEventForAction("app_active", BaseAppEventInfo.ActionExtraInfo(data = oaid)),
            isIgnoreDuplicate = false
        ) { ok ->
            if (ok == true) Hawk.put("submitAppActiveEvent", true)
        }
    }
}
