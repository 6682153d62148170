/*
 * Persists a timestamped map from string keys to lists of acceleration results as one JSON string
 * in KvStore, using the application from JYAccSDK.instance. The companion's read, save and delete
 * functions each take an optional key and fall back to AccNodeResultRecordKey when it is null, so
 * passing PureNodeResultRecordKey keeps a second record apart. Save serializes with JsonUtils and
 * writes only non-blank JSON, and read logs the raw stored string before parsing it.
 */
package com.jy.acc.sdk.bean

import com.jy.acc.sdk.JYAccSDK
import com.jy.acc.sdk.utils.AccLogManager
import unnamed.JsonUtils
import unnamed.KvStore

data class JyAccNodeResultRecord(
    val recordTimestamp: Long = System.currentTimeMillis(),
    var recordHashMap: HashMap<String, MutableList<JyAccNodeResultBean>?> = hashMapOf()
) {
    /**
     * One outcome, holding when the result was recorded and whether it succeeded; lists of these
     * are the map values.
     */
    data class JyAccNodeResultBean(var accResultTimestamp: Long, var isAccSuccess: Boolean)

    companion object {

        /**
         * Milliseconds in one day: 1000 * 60 * 60 * 24 = 86,400,000, which still fits in an Int.
         */
        const val OneDayTimeSpan: Int = 1000 * 60 * 60 * 24
        private const val AccNodeResultRecordKey = "AccNodeResultRecordKey"
        const val PureNodeResultRecordKey = "PureNodeResultRecordKey"

        fun deleteAccNodeResultRecord(recordKey: String? = null) {
            KvStore.deleteKeys(JYAccSDK.instance?.application, recordKey ?: AccNodeResultRecordKey)
        }

        fun readAccNodeResultRecord(recordKey: String? = null): JyAccNodeResultRecord? {
            val readVal = KvStore.getStringValue(recordKey ?: AccNodeResultRecordKey, JYAccSDK.instance?.application)
            AccLogManager.sharedHolder.get()
                .writeLog("=====readAccNodeResultRecord====>$readVal", false)
            return JsonUtils.fromJson(readVal, JyAccNodeResultRecord::class.java, null)
        }

        /**
         * Returns false when the JSON is null or blank, or when serializing or storing throws; the
         * exception is only printed, so callers see just the boolean.
         */
        fun saveAccNodeResultRecord(qyAccDomesticNodeResultRecord: JyAccNodeResultRecord?, recordKey: String? = null): Boolean {
            try {
                val strValue = JsonUtils.toJson(qyAccDomesticNodeResultRecord, null)
                if (strValue.isNullOrBlank()) {
                    return false
                }
                KvStore.putValue(JYAccSDK.instance?.application, recordKey ?: AccNodeResultRecordKey, strValue)
                AccLogManager.sharedHolder.get().writeLog("=====saveAccNodeResultRecord====>$strValue", false)
                return true
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }
    }
}
