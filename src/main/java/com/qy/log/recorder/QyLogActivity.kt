/*
 * Shows a log-management screen whose layout and button ids arrive as int intent extras, and wires
 * those buttons to close, share or upload logs. Sharing and uploading run in companion functions
 * that take the current activity from LogRecorder and send all loading, hint and result feedback
 * through one static listener set with setListener. With no listener set, every feedback call is
 * skipped by its null-safe call. onDestroy clears that shared listener, so it must be set again
 * before the screen or these functions are used next.
 */
package com.qy.log.recorder

import com.qy.log.recorder.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.qy.log.recorder.tools.LogUploadHelper
import java.io.File

/**
 * Log日志管理界面
 */
class QyLogActivity : FragmentActivity() {

    /**
     * Inflated root of the layout from the intent; button lookups search only inside it, and it
     * stays null when the layout id is missing or not positive.
     */
    private var contentView: View? = null
    companion object {
        const val PARAM_LAYOUT_ID: String = "ParamLayoutId"
        const val PARAM_BACK_BTN_ID: String = "ParamBackBtnId"
        const val PARAM_SHARE_LOG_BTN_ID: String = "ParamShareLogBtnId"
        const val PARAM_UPLOAD_LOG_BTN_ID: String = "ParamUploadLogBtnId"
        /**
         * Lives in the companion, so every instance and every companion function shares it.
         */
        private var logListener: LogRecorder.LogConfigActivityCallback? = null

        /**
         * 分享日志
         */
        fun shareLog() {
            // Sharing needs an activity to host the permission request and hints; if LogRecorder
            // has none, nothing happens and no hint is shown.
            val currentActivity = LogRecorder.getInstance().currentActivity
            if (currentActivity != null) {
                // The whole share flow waits on the listener's permission callback; with no
                // listener set, requestPermission is never reached and sharing never starts.
                logListener?.requestPermission(currentActivity) { isSuccess, hintMsg ->
                    if (isSuccess) {
                        // The first lambda hides loading when isEmpty is true and otherwise shows
                        // the preparing-log loading text; the second shows the no-share-log hint.
                        LogRecorder.getInstance().prepareShareLog(null, false, { isEmpty ->
                            if (isEmpty) {
                                logListener?.showLoading(currentActivity, false, null)
                            } else {
                                logListener?.showLoading(
                                    currentActivity,
                                    true,
                                    currentActivity.getString(R.string.preparing_log)
                                )
                            }
                        }, {
                            logListener?.showHint(currentActivity, currentActivity.getString(R.string.no_share_log))
                        })
                        // Runs right after prepareShareLog returns, not from either of its
                        // callbacks.
                        logListener?.onLogConfigActivityClosed(currentActivity)
                    } else {
                        // A hint from the listener wins; a null hintMsg falls back to the built-in
                        // no-permission text.
                        logListener?.showHint(currentActivity,
                            hintMsg ?: currentActivity.getString(R.string.share_failed_no_permission)
                        )
                    }
                }
            }
        }

        /**
         * 上传日志
         */
        fun uploadLogWithRetry(retryCallback: () -> Unit) {
            // retryCallback is handed unchanged to showUploadResult on both success and failure,
            // so the listener decides whether to offer a retry.
            val currentActivity = LogRecorder.getInstance().currentActivity
            if (currentActivity != null) {
                // The param and header maps come from the listener and are null when no listener
                // is set.
                LogRecorder.getInstance().uploadLogs(
                    false,
                    false,
                    null,
                    null,
                    logListener?.getParamMap(
                        currentActivity
                    ),
                    logListener?.getHeaderMap(currentActivity),
                    object : LogRecorder.UploadEventCallback {
                        override fun onLogUploadStart(hintMsg: String?) {
                            // Each UI call is posted with runOnUiThread, so the callback may be
                            // invoked from any thread.
                            currentActivity.runOnUiThread {
                                logListener?.showLoading(currentActivity, true, currentActivity.getString(R.string.log_uploading))
                            }
                        }

                        override fun onLogUploadEnd(
                            isSuccess: Boolean,
                            curUploadNum: Int,
                            sumUploadNum: Int,
                            errFlag: Int?,
                            errMsg: String?
                        ) {
                            currentActivity.runOnUiThread {
                                // Flag 2 shows the wait-uploading hint, -5 the no-upload-log hint
                                // and 1 hides loading and shows the result; any other value, null
                                // included, only reaches the println below.
                                when (errFlag) {
                                    2 -> {
                                        logListener?.showHint(currentActivity, currentActivity.getString(R.string.wait_uploading))
                                    }
                                    -5 -> {
                                        logListener?.showHint(currentActivity, currentActivity.getString(R.string.no_upload_log))
                                    }
                                    1 -> {
                                        logListener?.showLoading(currentActivity, false, null)
                                        if (isSuccess) {
                                            // The cache reset runs only on a successful upload
                                            // with flag 1, never on failure.
                                            LogRecorder.getInstance().resetCachedLogs(null)
                                            logListener?.showUploadResult(currentActivity, true,  currentActivity.getString(R.string.log_upload_successfully), retryCallback)
                                        } else {
                                            logListener?.showUploadResult(currentActivity, false, currentActivity.getString(R.string.log_upload_failed), retryCallback)
                                        }
                                    }
                                }
                                println("======QyLogActivity===========>onLogUploadEnd:" + isSuccess + "==>" + errFlag + "==>" + errMsg)
                            }
                        }

                    })
                // Runs right after uploadLogs returns, before any upload callback has to fire.
                logListener?.onLogConfigActivityClosed(currentActivity)
            }
        }

        /**
         * 为额外系统上传日志
         * @param logFile 日志文件
         * @param uploadNameSuffix 上传文件名后缀
         * @param isNeedToast 是否需要弹框
         * @param isNeedLoading 是否需要loading
         * @param uploadParamMap 上传参数信息
         * @param uploadHeaderMap 上传Header信息
         */
        fun uploadAdditionalLog(logFile: File?, isNeedToast: Boolean? = false, isNeedLoading: Boolean? = false, uploadNameSuffix: String? = "vpn",
                                uploadHeaderMap: MutableMap<String, String>? = null,
                                uploadParamMap: MutableMap<String, String>? = null,
                                callBack: ((isSuccess: Boolean) -> Unit)? = null) {
            if (logFile != null) {
                // Headers are passed before params here, the reverse of the order given to
                // uploadLogs above; the toast and loading flags are forwarded as given.
                LogRecorder.getInstance().uploadLog(logFile, isNeedToast, isNeedLoading, null, null, uploadHeaderMap, uploadParamMap, uploadNameSuffix, object : LogRecorder.UploadEventCallback{
                    override fun onLogUploadStart(hintMsg: String?) {
                        println("======QyLogActivity===========>additionalUploadQyVpnLog:" + hintMsg)
                    }

                    override fun onLogUploadEnd(
                        isSuccess: Boolean,
                        curUploadNum: Int,
                        sumUploadNum: Int,
                        errFlag: Int?,
                        errMsg: String?
                    ) {
                        println("======QyLogActivity===========>additionalUploadQyVpnLog:" + isSuccess + "==>" + errFlag + "==>" + errMsg)
                        // Success needs isSuccess and errFlag exactly 0: isSuccess true with
                        // errFlag 1 or null reports false, unlike uploadLogWithRetry, which treats
                        // flag 1 as the finished case.
                        callBack?.invoke(isSuccess && (errFlag != null && errFlag == 0))
                    }
                })
            } else {
                println("======QyLogActivity===========>additionalUploadQyVpnLog logFile is Empty")
                // A null file reports false at once without touching LogRecorder.
                callBack?.invoke(false)
            }

        }

        fun getListener(): LogRecorder.LogConfigActivityCallback? {
            return logListener
        }

        fun setListener(listener: LogRecorder.LogConfigActivityCallback?) {
            logListener = listener
        }

    }

    /**
     * Ids default to -1 when the extra is missing, so only positive ids are searched; any lookup
     * exception is printed and treated as no view.
     */
    private fun findViewByParamId(targetId: Int?): View? {
        return try {
            if (targetId != null && targetId > 0) {
                contentView?.findViewById(targetId)
            } else {
                null
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * super is not called: back only clicks the configured back button, whose listener finishes
     * the screen, so without a back button id back does nothing.
     */
    override fun onBackPressed() {
        val backBtnId = intent?.getIntExtra(PARAM_BACK_BTN_ID, -1)
        findViewByParamId(backBtnId)?.performClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layoutId = intent?.getIntExtra(PARAM_LAYOUT_ID, -1)
        // A missing layout extra reads as -1 and falls to the else branch, which shows the
        // layout-id error and finishes.
        if (layoutId != null && layoutId > 0) {
            contentView = LayoutInflater.from(this).inflate(layoutId, null)
            // If inflation yields null, the screen shows the layout error and finishes; return
            // skips all button wiring.
            if (contentView == null) {
                LogUploadHelper.getInstance().showToast(this, getString(R.string.layout_error), true)
                finish()
                return
            }
            setContentView(contentView)
            val backBtnId = intent?.getIntExtra(PARAM_BACK_BTN_ID, -1)
            val backBtn = findViewByParamId(backBtnId)
            backBtn?.setOnClickListener { finish() }
            val shareLogBtnId = intent?.getIntExtra(PARAM_SHARE_LOG_BTN_ID, -1)
            val shareLogBtn = findViewByParamId(shareLogBtnId)
            shareLogBtn?.setOnClickListener { shareLog() }
            val uploadLogBtnId = intent?.getIntExtra(PARAM_UPLOAD_LOG_BTN_ID, -1)
            val uploadLogBtn = findViewByParamId(uploadLogBtnId)
            // The retry callback clicks the upload button again, which reruns uploadLogWithRetry
            // with a new retry callback.
            uploadLogBtn?.setOnClickListener { uploadLogWithRetry {
                findViewByParamId(intent?.getIntExtra(PARAM_UPLOAD_LOG_BTN_ID, -1))?.performClick()
            } }
            // The listener receives the root only after all three buttons are wired, so any
            // listener it sets on them replaces these ones.
            logListener?.setupMainContentView(this, contentView!!)
        } else {
            LogUploadHelper.getInstance().showToast(this, getString(R.string.layout_id_error), true)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This clears the listener for every instance and every companion function, not only for
        // this screen.
        logListener = null
    }
}
