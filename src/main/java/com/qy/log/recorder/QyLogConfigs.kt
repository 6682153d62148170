/*
 * Bundles the log recorder's switches, file limits, storage names and upload hooks into one value.
 */
package com.qy.log.recorder

import app.upload.UploadCallback
import app.upload.UploadClient

/**
 * Only the first three flags must be passed; every later field has a default, and the nullable
 * ones also accept an explicit null. isLogEncryptEnable is the only var. The default file limit is
 * 1024 × 1024 × 7.5 = 7,864,320 bytes. copy() shares the same filter list and upload objects.
 */
data class QyLogConfigs(
    val isDebug: Boolean,                               //是否为debug模式
    val isShowUploadFloatBall: Boolean,                 //是否显示悬浮球
    val isPreRecordLog: Boolean,                        //是否启动log记录器
    var isLogEncryptEnable: Boolean = true,             //是否开启日志加解密，默认开启
    val limitMemorySize: Int? = 200,                    //限制内存消耗大小
    val eachLogFileMaxByte: Float? = 1024f * 1024 * 7.5f,   //log文件大小限制
    val loopMaxFileCount: Int? = 0,                     //log文件数量限制
    val userCustomInfo: String? = null,                 //自定义信息
    val logFolder: String? = "LogSdk",                  //日志生成文件夹名字
    val shareLogFileName: String? = "QyShareLog",       //app分享打包出日志文件名字
    val commitServerHost: String? = null,               //默认服务地址
    val commitServerAddr: String? = null,               //提交到哪个接口
    val isInitCanRecord: Boolean? = false,              //默认初始化是否可以启动log记录器
    val isInitResetLog: Boolean? = true,                //默认初始化是否进行日志重置标志
    val filterFloatBallShowActNameList: ArrayList<String>? = null,  //悬浮球显示过滤的Activity名称列表
    val onLogCustomUploadExecutor: UploadClient? = null,            //自定义上传执行器
    val onLogSilentUploadCallback: UploadCallback? = null,           //静默上传回调
)
