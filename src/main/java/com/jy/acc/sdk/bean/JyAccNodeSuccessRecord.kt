/*
 * Remembers, per game and area, the node IP of a successful acceleration, keeping the whole map as
 * one JSON string in KvStore under a private key. Each public function first creates
 * AccLogManager.instance if it is null and logs its arguments, then reads the full stored record.
 * Writes change one entry and save the whole record back. Keys are the game id, a hyphen, then the
 * area id, so game 12 in area 3 becomes "12-3". Read and save are private, so all access goes
 * through append, delete and get.
 */
package com.jy.acc.sdk.bean

import com.jy.acc.sdk.JYAccSDK
import com.jy.acc.sdk.utils.AccLogManager
import unnamed.JsonUtils
import unnamed.KvStore

data class JyAccNodeSuccessRecord(
    var recordHashMap: HashMap<String, String> = hashMapOf()   //gameId-areaId :nodeIp
) {

    companion object {
        private const val KeyGameAccSuccessRecord = "KeyGameAccSuccessRecord"
        private fun readAccNodeSuccessRecord(): JyAccNodeSuccessRecord? {
            val readVal = KvStore.getStringValue(KeyGameAccSuccessRecord, JYAccSDK.instance?.application)
            AccLogManager.sharedHolder.get()
                .writeLog("=====readAccNodeSuccessRecord====>$readVal", false)
            return JsonUtils.fromJson(readVal, JyAccNodeSuccessRecord::class.java, null)

        }

        private fun saveAccNodeSuccessRecord(qyAccDomesticNodeSuccessRecord: JyAccNodeSuccessRecord): Boolean {
            try {
                val strValue = JsonUtils.toJson(qyAccDomesticNodeSuccessRecord, null)
                if (strValue.isNullOrBlank()) {
                    return false
                }
                KvStore.putValue(JYAccSDK.instance?.application, KeyGameAccSuccessRecord, strValue)
                AccLogManager.sharedHolder.get().writeLog("=====saveAccNodeSuccessRecord====>$strValue", false)
                return true
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }

        /**
         * Returns false without touching storage when either id is null or nodeIp is blank;
         * otherwise it starts from an empty record if nothing is stored, overwrites any earlier IP
         * for the same key, and returns the save result.
         */
        fun appendAccSuccessInfo(gameId: Int?, areaId: Int?, nodeIp: String): Boolean {
            // lazily create the shared log manager
            if (AccLogManager.instance == null) {
                AccLogManager.instance = AccLogManager()
            }
            AccLogManager.instance!!.writeLog("=====appendAccSuccessInfo====>${gameId}==>${areaId}==>${nodeIp}", false)
            if (gameId == null || areaId == null || nodeIp.isBlank()) {
                return false
            }
            var recordInfo = readAccNodeSuccessRecord()
            if (recordInfo == null) {
                recordInfo = JyAccNodeSuccessRecord()
            }
            // isNullOrEmpty() != false is true for a null or empty map, and only then is the map
            // replaced; a non-empty stored map is kept so other games' entries survive the save.
            if (recordInfo.recordHashMap?.isNullOrEmpty() != false) {
                recordInfo.recordHashMap = hashMapOf()
            }
            recordInfo.recordHashMap[gameId.toString() + "-" + areaId] = nodeIp
            return saveAccNodeSuccessRecord(recordInfo)
        }

        /**
         *  判断是否存在节点ip,存在则移除
         *
         */
        fun checkDelAccSuccessInfo(gameId: Int?, areaId: Int?): Boolean {
            if (AccLogManager.instance == null) {
                AccLogManager.instance = AccLogManager()
            }
            AccLogManager.instance!!.writeLog("=====checkDelAccSuccessInfo====>${gameId}==>${areaId}", false)
            if (gameId == null || areaId == null) {
                return false
            }
            val recordInfo = readAccNodeSuccessRecord()
            // A missing record or an empty map means there is nothing to remove, so false is
            // returned without a write.
            if (recordInfo?.recordHashMap?.isNullOrEmpty() != false) {
                return false
            }
            // Only an existing key leads to a write, so a miss returns false and leaves storage
            // unchanged; a hit returns whether the save succeeded.
            if (recordInfo!!.recordHashMap.containsKey("$gameId-$areaId")) {
                recordInfo.recordHashMap.remove("$gameId-$areaId")
                return saveAccNodeSuccessRecord(recordInfo)
            }
            return false
        }

        /**
         *  进行获取对应的ip
         *
         */
        fun checkGetAccSuccessInfo(gameId: Int?, areaId: Int?): String? {
            if (AccLogManager.instance == null) {
                AccLogManager.instance = AccLogManager()
            }
            AccLogManager.instance!!.writeLog("=====checkGetAccSuccessInfo====>${gameId}==>${areaId}", false)
            // Returns null when an id is null, no record is stored, the map is empty or the key is
            // absent; a hit returns the stored IP, and this path never writes.
            if (gameId == null || areaId == null) {
                return null
            }
            val recordInfo = readAccNodeSuccessRecord()
            if (recordInfo?.recordHashMap?.isNullOrEmpty() != false) {
                return null
            }
            return if (recordInfo.recordHashMap.containsKey("$gameId-$areaId")) {
                recordInfo.recordHashMap["$gameId-$areaId"]
            } else {
                null
            }
        }

    }
}
