package com.qy.log.recorder

import app.upload.UploadClient

/**
 * 日志记录器配置
 *
 * The upload address is [uploadHost] + [uploadPath]. Files are rolled over at [maxFileSize] bytes,
 * at most [maxFileCount] are kept and files older than [keepDays] days are removed at init.
 */
data class LogConfigs(
    val isDebug: Boolean,                               //是否为debug模式
    val isShowUploadFloatBall: Boolean,                 //是否显示悬浮球
    val isPreRecordLog: Boolean,                        //初始化后是否立即记录日志
    val maxFileCount: Int = 50,                         //log文件数量限制
    val maxFileSize: Float = 1024f * 1024 * 5,          //单个log文件大小限制(字节)
    val keepDays: Int = 7,                              //日志保留天数
    val logDirName: String = "LogSdk",                  //日志文件夹名字
    val uploadHost: String? = null,                     //上传服务地址
    val uploadPath: String? = null,                     //上传接口路径
    val isEncrypt: Boolean = true,                      //是否加密日志内容
    val isDeleteAfterUpload: Boolean = false,           //上传成功后是否删除日志文件
    val onLogCustomUploadExecutor: UploadClient? = null, //自定义上传执行器
)
