/*
 * Wraps a nullable list of network exception log entries, each with message, timestamp and
 * secondary tips.
 */
package models

data class NetworkExceptionRecordModel(
    val list:List<NetworkExceptionData>?
){
    data class NetworkExceptionData(
        /** 日志说明*/
        val msg:String?,
        /** 记录发生时间戳*/
        val time:Int?,
        /** 二级日志信息*/
        val tips:String?
    )
}
