package com.qy.log.recorder

import com.qy.log.recorder.R
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import app.upload.SubButtonListener
import com.qy.log.recorder.tools.LogUploadHelper
import com.qy.net.requester.components.QyNetHostOverride
import com.qy.log.recorder.tools.QyLogDragFloatBtnView
import java.io.File
import java.io.FileOutputStream
import java.io.FileWriter
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * 日志记录器
 *
 * Lines are appended, on one writer thread, to files under the app's files dir in
 * [LogConfigs.logDirName]. A file is closed when it reaches [LogConfigs.maxFileSize]; closed files
 * are what flushLog and the upload methods hand on. Upload goes through [LogUploadHelper].
 */
class LogRecorder private constructor() {

    companion object {
        /**
         * 单例对象
         */
        @JvmField
        val instance: LogRecorder = LogRecorder()

        @JvmStatic
        fun getInstance(): LogRecorder = instance

        private const val LOG_FILE_PREFIX = "log_"
        private const val LOG_FILE_SUFFIX = ".txt"
        private const val UPLOADING_FLAG = 2
        private const val NO_LOG_FLAG = -5
        private const val FILE_DONE_FLAG = 0
        private const val ALL_DONE_FLAG = 1
        private const val FAILED_FLAG = -1
    }

    /**
     * 悬浮球子按钮
     */
    enum class FloatButtonAction(val showText: String, val radiusVal: Float, val leftShowAngle: Float, val rightShowAngle: Float) {
        Share("分享\n日志", 8f, 225f, 135f),
        Upload("上传\n日志", 8f, 270f, 90f),
        Close("关闭", 8f, 315f, 45f)
    }

    /**
     * 日志上传事件
     * errFlag: 2 正在上传中, -5 无可上传日志, 0 单个文件完成, 1 全部完成, -1 失败
     */
    interface UploadEventCallback {
        fun onLogUploadStart(hintMsg: String?)
        fun onLogUploadEnd(isSuccess: Boolean, curUploadNum: Int, sumUploadNum: Int, errFlag: Int?, errMsg: String?)
    }

    /**
     * 日志管理界面(QyLogActivity)的外部实现
     */
    interface LogConfigActivityCallback {
        fun requestPermission(activity: Activity, callback: (isSuccess: Boolean, hintMsg: String?) -> Unit)
        fun showLoading(activity: Activity, isShow: Boolean, loadingMsg: String?)
        fun showHint(activity: Activity, hintMsg: String?)
        fun showUploadResult(activity: Activity, isSuccess: Boolean, resultMsg: String?, retryCallback: () -> Unit)
        fun onLogConfigActivityClosed(activity: Activity)
        fun getParamMap(activity: Activity): MutableMap<String, String>?
        fun getHeaderMap(activity: Activity): MutableMap<String, String>?
        fun setupMainContentView(activity: Activity, contentView: View)
    }

    /**
     * 当前配置
     */
    var configsValue: LogConfigs? = null
        private set

    /**
     * 当前前台页面
     */
    var currentActivity: Activity? = null
        private set

    private var application: Application? = null
    private var logDir: File? = null
    private var curLogFile: File? = null
    private val writer: ExecutorService = Executors.newSingleThreadExecutor { r ->
        Thread(r, "QyLogRecorder").apply { isDaemon = true }
    }
    private val mainHandler = Handler(Looper.getMainLooper())
    private val isUploading = AtomicBoolean(false)
    private val uploadedFiles = HashSet<String>()

    @Volatile
    private var isRecordEnabled = false
    private var uploadEventCallback: UploadEventCallback? = null
    private var cipherKey: SecretKeySpec? = null

    /**
     * 初始化
     */
    fun init(application: Application, configs: LogConfigs) {
        this.application = application
        this.configsValue = configs
        val dir = File(application.filesDir, configs.logDirName)
        if (!dir.exists()) dir.mkdirs()
        this.logDir = dir
        curLogFile = null
        if (configs.isEncrypt) {
            // The key is derived from the package name alone: it keeps the text from a plain look,
            // not from anyone who knows the package.
            val digest = MessageDigest.getInstance("SHA-256").digest(application.packageName.toByteArray())
            cipherKey = SecretKeySpec(digest.copyOf(16), "AES")
        }
        isRecordEnabled = configs.isPreRecordLog
        writer.execute { removeExpiredFiles() }
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {
                currentActivity = activity
                if (configsValue?.isShowUploadFloatBall == true) showFloatBall(activity)
            }
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {
                if (currentActivity == activity) currentActivity = null
            }
        })
    }

    /**
     * 开启或关闭日志记录(关闭时同时移除悬浮球)
     */
    fun setRecordLogEnabled(isEnabled: Boolean) {
        isRecordEnabled = isEnabled
        if (!isEnabled) {
            currentActivity?.let { removeFloatBall(it) }
        }
    }

    fun setUploadEventCallback(callback: UploadEventCallback?) {
        uploadEventCallback = callback
    }

    /**
     * 记录一行日志
     */
    fun log(logStr: String?) {
        record(logStr, null)
    }

    /**
     * 追加一行日志(同log)
     */
    fun append(logStr: String?) {
        record(logStr, null)
    }

    /**
     * 记录一行日志，[tag] 不为空时加在行首
     */
    fun record(logStr: String?, tag: String?) {
        if (logStr.isNullOrEmpty() || !isRecordEnabled || logDir == null) return
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(Date())
        val line = if (tag.isNullOrBlank()) "$time $logStr" else "$time [$tag] $logStr"
        if (configsValue?.isDebug == true) println("=======QyLogRecorder===>$line")
        writer.execute { writeLine(line) }
    }

    private fun writeLine(line: String) {
        try {
            val file = currentFile() ?: return
            FileWriter(file, true).use { it.write(encodeLine(line)); it.write("\n") }
            if (file.length() >= (configsValue?.maxFileSize ?: Float.MAX_VALUE)) {
                curLogFile = null
                trimFileCount()
            }
        } catch (e: Exception) {
            if (configsValue?.isDebug == true) e.printStackTrace()
        }
    }

    private fun encodeLine(line: String): String {
        val key = cipherKey ?: return line
        val iv = ByteArray(16).also { java.security.SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(iv))
        return Base64.encodeToString(iv + cipher.doFinal(line.toByteArray()), Base64.NO_WRAP)
    }

    private fun currentFile(): File? {
        val dir = logDir ?: return null
        curLogFile?.let { return it }
        val name = LOG_FILE_PREFIX + SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(Date()) + LOG_FILE_SUFFIX
        return File(dir, name).also { curLogFile = it }
    }

    private fun logFiles(): List<File> =
        logDir?.listFiles { f -> f.isFile && f.name.startsWith(LOG_FILE_PREFIX) }?.sortedBy { it.name } ?: emptyList()

    private fun trimFileCount() {
        val maxCount = configsValue?.maxFileCount ?: return
        if (maxCount <= 0) return
        val files = logFiles()
        if (files.size > maxCount) files.take(files.size - maxCount).forEach { it.delete() }
    }

    private fun removeExpiredFiles() {
        val keepDays = configsValue?.keepDays ?: return
        if (keepDays <= 0) return
        val expireTime = System.currentTimeMillis() - keepDays * 24L * 3600 * 1000
        logFiles().filter { it.lastModified() < expireTime }.forEach { it.delete() }
        trimFileCount()
    }

    /**
     * Closes the file being written, so every line so far is in a finished file. Runs on the
     * writer thread and returns the finished, not yet uploaded, non-empty files.
     */
    private fun closeCurrentAndList(): List<File> {
        curLogFile = null
        return logFiles().filter { it.length() > 0 && !uploadedFiles.contains(it.name) }
    }

    /**
     * 刷新一次日志输出文件并打包分享（同 [prepareShareLog]）：[netStateCall] 先回调false(准备中)，完成后回调true；
     * 无日志时回调[noLogFoundAction]
     */
    fun flushLog(
        isShowLoading: Boolean? = false,
        netStateCall: ((Boolean) -> Unit)? = null,
        noLogFoundAction: (() -> Unit)? = null
    ) = prepareShareLog(null, isShowLoading, netStateCall, noLogFoundAction)

    /**
     * 打包日志并分享：[onPrepareState] 先回调false(准备中)，打包结束回调true
     */
    fun prepareShareLog(
        selfShareFileName: String?,
        isNeedLoading: Boolean?,
        onPrepareState: ((Boolean) -> Unit)? = null,
        onNoLogFound: (() -> Unit)? = null
    ) {
        val app = application ?: return
        onPrepareState?.invoke(false)
        if (isNeedLoading == true) mainHandler.post { LogUploadHelper.getInstance().showLoadingDialog(currentActivity) }
        writer.execute {
            curLogFile = null
            val files = logFiles().filter { it.length() > 0 }
            var zipFile: File? = null
            if (files.isNotEmpty()) {
                try {
                    val shareDir = File(app.cacheDir, "qyShareLog").apply { mkdirs() }
                    zipFile = File(shareDir, (selfShareFileName ?: "QyShareLog") + ".zip")
                    ZipOutputStream(FileOutputStream(zipFile)).use { zip ->
                        zip.putNextEntry(ZipEntry("device_info.txt"))
                        zip.write(LogUploadHelper.getInstance().getDeviceInfo(app).toByteArray())
                        zip.closeEntry()
                        for (file in files) {
                            zip.putNextEntry(ZipEntry(file.name))
                            file.inputStream().use { it.copyTo(zip) }
                            zip.closeEntry()
                        }
                    }
                } catch (e: Exception) {
                    if (configsValue?.isDebug == true) e.printStackTrace()
                    zipFile = null
                }
            }
            mainHandler.post {
                if (isNeedLoading == true) LogUploadHelper.getInstance().dismissLoadingDialog()
                onPrepareState?.invoke(true)
                val shareFile = zipFile
                if (shareFile == null) {
                    onNoLogFound?.invoke()
                } else {
                    shareFile(app, shareFile)
                }
            }
        }
    }

    private fun shareFile(app: Application, file: File) {
        try {
            val uri = FileProvider.getUriForFile(app, app.packageName + ".qylog.provider", file)
            val intent = Intent(Intent.ACTION_SEND)
                .setType("application/zip")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val chooser = Intent.createChooser(intent, file.name)
            val activity = currentActivity
            if (activity != null) activity.startActivity(chooser) else app.startActivity(chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: Exception) {
            if (configsValue?.isDebug == true) e.printStackTrace()
        }
    }

    /**
     * 清空所有缓存日志
     */
    fun resetCachedLogs(onReset: (() -> Unit)?) {
        writer.execute {
            curLogFile = null
            logFiles().forEach { it.delete() }
            uploadedFiles.clear()
            onReset?.let { mainHandler.post(it) }
        }
    }

    /**
     * Host + path; the qy.net.host setting (QyNetHostOverride) redirects it like every other request.
     */
    private fun uploadUrl(selfServerHost: String?, selfServerAddr: String?): String {
        val url = (selfServerHost ?: configsValue?.uploadHost ?: "").trimEnd('/') + (selfServerAddr ?: configsValue?.uploadPath ?: "")
        return QyNetHostOverride.rewrite(url) ?: url
    }

    /**
     * 上传所有未上传过的日志文件
     */
    fun uploadLogs(
        isNeedToast: Boolean? = false,
        isNeedLoading: Boolean? = false,
        selfServerHost: String? = null,
        selfServerAddr: String? = null,
        urlParamsMap: Map<String, String>? = null,
        urlHeaderMap: Map<String, String>? = null,
        uploadEventCallback: UploadEventCallback? = null
    ) {
        val callback = uploadEventCallback ?: this.uploadEventCallback
        if (!isUploading.compareAndSet(false, true)) {
            callback?.onLogUploadEnd(false, 0, 0, UPLOADING_FLAG, "log uploading")
            return
        }
        writer.execute {
            val files = closeCurrentAndList()
            if (files.isEmpty()) {
                isUploading.set(false)
                if (isNeedToast == true) toast(R.string.no_upload_log)
                callback?.onLogUploadEnd(false, 0, 0, NO_LOG_FLAG, "no log to upload")
                return@execute
            }
            callback?.onLogUploadStart(application?.getString(R.string.log_uploading))
            if (isNeedLoading == true) mainHandler.post { LogUploadHelper.getInstance().showLoadingDialog(currentActivity) }
            uploadNext(files, 0, true, uploadUrl(selfServerHost, selfServerAddr), urlHeaderMap, urlParamsMap, null, isNeedToast, isNeedLoading, callback)
        }
    }

    /**
     * 上传自有日志(uploadLogs的带请求头参数写法)
     */
    fun commitSelfLog(
        isNeedToast: Boolean? = false,
        isNeedLoading: Boolean? = false,
        urlHeaderMap: Map<String, String>? = null,
        urlParamsMap: Map<String, String>? = null,
        logUploadListener: UploadEventCallback? = null
    ) {
        uploadLogs(isNeedToast, isNeedLoading, null, null, urlParamsMap, urlHeaderMap, logUploadListener)
    }

    /**
     * 上传单个文件，完成时errFlag为0(成功)或-1(失败)
     */
    fun uploadLog(
        logFile: File,
        isNeedToast: Boolean? = false,
        isNeedLoading: Boolean? = false,
        selfServerHost: String? = null,
        selfServerAddr: String? = null,
        urlHeaderMap: Map<String, String>? = null,
        urlParamsMap: Map<String, String>? = null,
        uploadNameSuffix: String? = null,
        uploadEventCallback: UploadEventCallback? = null
    ) {
        uploadEventCallback?.onLogUploadStart(logFile.name)
        if (isNeedLoading == true) mainHandler.post { LogUploadHelper.getInstance().showLoadingDialog(currentActivity) }
        val params = HashMap<String, String>().apply {
            urlParamsMap?.let { putAll(it) }
            if (!uploadNameSuffix.isNullOrBlank()) put("name_suffix", uploadNameSuffix)
        }
        LogUploadHelper.getInstance().uploadFile(
            configsValue?.isDebug == true,
            uploadUrl(selfServerHost, selfServerAddr),
            logFile,
            urlHeaderMap?.toMutableMap(),
            params
        ) { isSuccess, code, msg ->
            if (isNeedLoading == true) mainHandler.post { LogUploadHelper.getInstance().dismissLoadingDialog() }
            if (isNeedToast == true) toast(if (isSuccess) R.string.log_upload_successfully else R.string.log_upload_failed)
            uploadEventCallback?.onLogUploadEnd(isSuccess, 1, 1, if (isSuccess) FILE_DONE_FLAG else FAILED_FLAG, if (isSuccess) msg else "$code:$msg")
        }
    }

    private fun uploadNext(
        files: List<File>, index: Int, allSuccess: Boolean, url: String,
        headerMap: Map<String, String>?, paramMap: Map<String, String>?, lastMsg: String?,
        isNeedToast: Boolean?, isNeedLoading: Boolean?, callback: UploadEventCallback?
    ) {
        if (index >= files.size) {
            isUploading.set(false)
            if (isNeedLoading == true) mainHandler.post { LogUploadHelper.getInstance().dismissLoadingDialog() }
            if (isNeedToast == true) toast(if (allSuccess) R.string.log_upload_successfully else R.string.log_upload_failed)
            callback?.onLogUploadEnd(allSuccess, files.size, files.size, ALL_DONE_FLAG, lastMsg)
            return
        }
        val file = files[index]
        LogUploadHelper.getInstance().uploadFile(
            configsValue?.isDebug == true, url, file, headerMap?.toMutableMap(), paramMap?.toMutableMap()
        ) { isSuccess, code, msg ->
            writer.execute {
                if (isSuccess) {
                    if (configsValue?.isDeleteAfterUpload == true) file.delete() else uploadedFiles.add(file.name)
                }
                callback?.onLogUploadEnd(isSuccess, index + 1, files.size, if (isSuccess) FILE_DONE_FLAG else FAILED_FLAG, msg)
                uploadNext(files, index + 1, allSuccess && isSuccess, url, headerMap, paramMap,
                    if (isSuccess) msg else "$code:$msg", isNeedToast, isNeedLoading, callback)
            }
        }
    }

    private fun toast(resId: Int) {
        val app = application ?: return
        mainHandler.post { LogUploadHelper.getInstance().showToast(currentActivity ?: app, app.getString(resId), false) }
    }

    private fun showFloatBall(activity: Activity) {
        if (!isRecordEnabled) return
        val decor = activity.window?.decorView as? ViewGroup ?: return
        if (decor.findViewWithTag<View>(FloatButtonAction::class.java.name) != null) return
        val floatBtn = QyLogDragFloatBtnView(activity)
        floatBtn.tag = FloatButtonAction::class.java.name
        floatBtn.setOnDragFloatBtnClickListener(object : SubButtonListener {
            override fun onSubButtonClick(subButton: FloatButtonAction) {
                when (subButton) {
                    FloatButtonAction.Share -> QyLogActivity.shareLog()
                    FloatButtonAction.Upload -> QyLogActivity.uploadLogWithRetry { uploadLogs() }
                    FloatButtonAction.Close -> removeFloatBall(activity)
                }
            }
        })
        decor.addView(floatBtn, floatBtn.getLeftOrRightShowBtnLayoutParams())
    }

    private fun removeFloatBall(activity: Activity) {
        val decor = activity.window?.decorView as? ViewGroup ?: return
        decor.findViewWithTag<View>(FloatButtonAction::class.java.name)?.let { decor.removeView(it) }
    }
}
