package utils

import com.qy.log.recorder.LogRecorder

/**
 * 日志上传事件：按isLoading决定是否显示上传中与结果弹窗，处理同AppHelper.LogUploadListener
 */
class LogUploadToggleAction(isLoading: Boolean) :
    LogRecorder.UploadEventCallback by AppHelper.LogUploadListener(isLoading)
