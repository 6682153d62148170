/*
 * Persists the outcome of each node load under a key. It appends a timestamped success or failure
 * entry to the stored JyAccNodeResultRecord and saves it. It then updates JyAccNodeSuccessRecord:
 * a success appends id1, id2 and the key, and a failure passes the two ids to
 * checkDelAccSuccessInfo. Blank keys are ignored, and any exception is only printed.
 */
package unnamed

import com.jy.acc.sdk.bean.JyAccNodeResultRecord
import com.jy.acc.sdk.bean.JyAccNodeSuccessRecord

class NodeResultRecorder(accUtility: AccSessionController) : SingleZoneNodeChooser(
    accUtility
) {
    override fun onLoadResult(id1: Int?, id2: Int?, key: String?, succes: Boolean) {
        try {
            if (key == null || key.isBlank()) {
                return
            }
            // No stored record yields a new empty one.
            var nodeResultRecord: JyAccNodeResultRecord? = JyAccNodeResultRecord.readAccNodeResultRecord()
            if (nodeResultRecord == null) {
                nodeResultRecord = JyAccNodeResultRecord()
            }
            val now = System.currentTimeMillis()
            // 24*60*60*1000 = 86,400,000 ms. Once more than a day has passed since
            // recordTimestamp, the stored record is deleted and history starts again from an empty
            // record.
            if (now - nodeResultRecord.recordTimestamp > 24 * 60 * 60 * 1000) {
                JyAccNodeResultRecord.deleteAccNodeResultRecord()
                nodeResultRecord = JyAccNodeResultRecord()
            }
            var resultList = nodeResultRecord.recordHashMap[key]
            // A missing or empty list for the key is replaced with a fresh ArrayList before the
            // new entry is added.
            if (resultList == null || resultList.isEmpty()) {
                resultList = ArrayList<JyAccNodeResultRecord.JyAccNodeResultBean>()
            }
            val resultBean = JyAccNodeResultRecord.JyAccNodeResultBean(System.currentTimeMillis(), succes)
            resultList.add(resultBean)
            nodeResultRecord.recordHashMap.put(key, resultList)
            JyAccNodeResultRecord.saveAccNodeResultRecord(nodeResultRecord)
            if (succes) {
                JyAccNodeSuccessRecord.appendAccSuccessInfo(id1, id2, key)
            } else {
                JyAccNodeSuccessRecord.checkDelAccSuccessInfo(id1, id2)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
