/*
 * A single process-wide logger for the acceleration SDK, which also handles log files, the status
 * notification and some setup work. Text passed to writeLog is scanned for git info and filtered
 * by level. Its line breaks are stripped, and it is masked for external product lines. It is then
 * handed to one shared worker thread, which splits it into entries of at most 3600 UTF-8 bytes,
 * prints them, keeps the newest 1200 in logQueue under queueLock, and passes each to
 * logEventListener. Log files in the cache directory can be listed, uploaded one index at a time
 * (isUploading is cleared when the walk ends), or deleted unless an upload is running.
 * refreshNotification turns a NotificationState into a foreground notification, or hands it to a
 * custom listener.
 */
package com.jy.acc.sdk.utils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.app.PendingIntent
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.Network
import android.os.Build
import android.os.Handler
import androidx.core.app.NotificationCompat
import com.jy.acc.sdk.JYAccSDK
import com.jy.acc.sdk.R
import com.jy.acc.sdk.bean.JyAccInfoContext
import com.jy.acc.sdk.listener.OnJyAccCustomizedNotifyBarListener
import com.jy.acc.sdk.listener.OnJyAccLogEventListener
import unnamed.AccModels.AccProxyType as AccMode
import app.acc.domain.NotificationState
import app.acc.domain.UploadMessage
import unnamed.HttpMethod
import unnamed.AccHelper
import unnamed.ConnectNetworkProbeCallback
import unnamed.LogFallbackTask
import unnamed.AccService
import unnamed.RequestHelper as AccHttpRequest
import unnamed.LoggerProvider
import unnamed.NetworkChangeMonitor
import unnamed.JyAccNetworkRequest
import unnamed.NetworkTimeoutConfig
import unnamed.NotificationShowAction
import unnamed.ProcessCleanupTask
import unnamed.SdkActivityLifecycleTracker
import unnamed.UploadCallback
import unnamed.LogForwarder2
import unnamed.LogHelper
import unnamed.LogLineConsumer2
import unnamed.ClearSpeedTestCallback
import java.io.File
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Timer
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import org.json.JSONObject

/**
 * Instances are normally reached through the companion's shared instance, so its fields act as
 * process-wide state.
 */
class AccLogger {

    companion object {
        // One shared logger for the whole process; callers also reach it as AccLogManager (see
        // AccLogManager.kt) under the other names below.
        @JvmField
        var instance: AccLogger = AccLogger()

        /**
         * Alias of instance; reading it or assigning it goes straight through to the same field.
         */
        var sInstance: AccLogger
            get() = instance
            set(value) {
                instance = value
            }

        var sharedInstance: AccLogger
            get() = instance
            set(value) {
                instance = value
            }

        /**
         * Gives callers the companion object itself, so its static-style members can be reached
         * through an instance-like handle.
         */
        val sharedHolder: Companion
            get() = this

        @JvmStatic
        fun getInstance(): AccLogger = instance

        @JvmStatic
        fun get(): AccLogger = instance

        @JvmStatic
        fun setInstance(logger: AccLogger) {
            instance = logger
        }

        val loggerProvider = LoggerProvider()
        /**
         * flushLogs runs this on the log thread, so the waiting caller is released only after
         * every task queued ahead of it.
         */
        fun releaseLatch(latch: CountDownLatch) {
            latch.countDown()
        }

        /**
         * Used as the thread factory for getExecutor. Daemon threads do not keep the process alive
         * when only logging remains.
         */
        fun newLogThread(r: Runnable): Thread {
            val thread = Thread(r, "QyAccLogPrinter")
            thread.isDaemon = true
            return thread
        }

        /**
         * Writes with checkLevel = false, so the configured library log level cannot suppress the
         * line.
         */
        fun writeLogUnchecked(accLogger: AccLogger, rawSdkLog: String) {
            accLogger.writeLog(rawSdkLog = rawSdkLog, checkLevel = false)
        }

        /**
         * Always logs the switch. When going to the background it records, in seconds, how long
         * acceleration has been up, but only while the SDK reports current success and both timer
         * and handler are set. For example, a synced time of 125000 ms and a last success at 65000
         * ms give frontBackDuration = 60.
         */
        fun onAppFrontBackSwitch(accLogger: AccLogger, isFront: Boolean) {
            accLogger.writeLog("=====handleAppFrontBackSwitching====切到${if (isFront) "前" else "后"}台", false)
            if (!isFront) {
                try {
                    val sdk = JYAccSDK.instance
                    val lastAccSuccessTimestamp = sdk?.getLastAccSuccessTimestamp()
                    if (sdk != null && lastAccSuccessTimestamp != null
                        && true == JYAccSDK.peekInstance()?.isCurAccSuccess()
                        && accLogger.timer != null && accLogger.handler != null
                    ) {
                        accLogger.frontBackDuration = (sdk.curSyncDateTimeMill() - lastAccSuccessTimestamp.toLong()) / 1000
                    }
                } catch (e: Exception) {
                    // Errors while reading SDK state are only logged, so a front/back switch never
                    // throws to the lifecycle caller.
                    LogHelper.appendAndLog(
                        StringBuilder("====handleAppFrontBackSwitching Err:"),
                        e.message ?: e.toString(),
                        accLogger,
                        false
                    )
                }
            }
        }
        /**
         * Returns null, not an empty list, when there is no application or no file name contains
         * "AccSdkLog". Otherwise the list holds only matching files in the cache directory, oldest
         * lastModified first.
         */
        fun getLogFileList(): ArrayList<File>? {
            if(JYAccSDK.instance?.application == null){
                if (JYAccSDK.peekInstance()?.curAccConfig?.isDebug == true) {
                    println("=======getAccLogFileStorageList====>application is null")
                }
                return null
            }
            val saveDir = File(JYAccSDK.peekInstance()!!.application!!.cacheDir.absolutePath)
            var result: ArrayList<File>? = null
            if (saveDir.exists() && saveDir.isDirectory) {
                val logFiles = saveDir.listFiles()
                if(logFiles != null){
                    // Sorting before filtering keeps the result in age order, which uploadLogFile
                    // then follows by index.
                    logFiles.sortWith { f1, f2 -> f1.lastModified().compareTo(f2.lastModified()) }
                    for (logFile in logFiles) {
                        if (logFile != null && logFile.name.contains("AccSdkLog")) {
                            if (result == null) {
                                result = ArrayList()
                            }
                            result.add(logFile)
                        }
                    }
                }
            }
            return result
        }

        /**
         * 删除缓存文件
         */
        fun deleteCacheFiles(context: Application){
            // All four deletions share one try, so an exception on one path skips the paths after
            // it. The results of delete() are not checked.
            try {
                val file = File(AccHelper.accHelperProvider.getInstance().getSdkLogPath(context))
                if (file.exists()) {
                    file.delete()
                }
                val backUpFile =File(AccHelper.accHelperProvider.getInstance().getSdkLogBackupPath(context) )
                if (backUpFile.exists()) {
                    backUpFile.delete()
                }
                val crashFile = File(AccHelper.accHelperProvider.getInstance().getSdkCrashLogPath(context))
                if (crashFile.exists()) {
                    crashFile.delete()
                }
                val tempFile = File(AccHelper.accHelperProvider.getInstance().getSdkTempPath(context))
                if (tempFile.exists()) {
                    tempFile.delete()
                }
            }catch (e: Exception){
                e.printStackTrace()
            }
        }


    }

    /**
     * Walks logFileList recursively, one index per call. Past the end it reports
     * UploadAllCompleted and clears isUploading. A missing file is reported as UploadLogNotExist
     * and skipped. An existing file is sent, and UploadCallback receives the index, the list and
     * both the original and the reported file.
     */
    fun uploadLogFile(
        index: Int,
        logFileList: List<File>,
        taskClientId: String?,
        curlProcess: (message: UploadMessage, curTaskFilePath: String?) -> Unit
    ) {
        // This branch is the only place the walk ends. Any negative or too-large index, including
        // 0 on an empty list, finishes at once.
        if (index < 0 || index >= logFileList.size) {
            curlProcess.invoke(
                UploadMessage.UploadAllCompleted,
                null
            )
            isUploading = false
            return
        }
        val curFile = logFileList[index]
        val curFilePath = curFile.parent
        if (curFilePath.isNullOrBlank() || !curFile.exists()) {
            curlProcess.invoke(
                UploadMessage.UploadLogNotExist,
                curFile.absolutePath
            )
            uploadLogFile(index + 1, logFileList, taskClientId, curlProcess)
            return
        }

        try {
            // With a task client id, the file is renamed in its own directory with the id as a
            // prefix. For example, "abc" and "AccSdkLog1.txt" give "abcAccSdkLog1.txt".
            val reportFile = if (taskClientId.isNullOrBlank()) {
                curFile
            } else {
                val renamedFile = File(curFilePath + File.separator + taskClientId + curFile.name)
                curFile.renameTo(renamedFile)
                renamedFile
            }
            val appId = JYAccSDK.instance?.curAccConfig?.appId
            val logUploadApiUrl = JYAccSDK.peekInstance()?.curAccConfig?.logUploadApiUrl
            // A complete URL is used as is, otherwise it is appended to the base domain
            val uploadApiUrl = if (AccHelper.accHelperProvider.getInstance().isHttpUrl(logUploadApiUrl)) {
                JYAccSDK.peekInstance()?.curAccConfig?.logUploadApiUrl
            } else {
                "${JYAccSDK.peekInstance()?.mainAccProductLineDomains?.baseDomain}${JYAccSDK.peekInstance()?.curAccConfig?.logUploadApiUrl}"
            }
            // The "@AccSdkLog@" placeholder in the URL is replaced with the app id, so appId 42
            // yields "AccSdk42Log". A null URL becomes an empty string.
            val reportUrl = uploadApiUrl?.replace("@AccSdkLog@", "AccSdk" + appId + "Log") ?: ""
            // The file is sent as an upload POST under form key "file" with a generic binary
            // content type and its possibly renamed name.
            val requestData = JyAccNetworkRequest(
                url = reportUrl,
                method = HttpMethod.UploadPost,
                timeout = NetworkTimeoutConfig(),
                uploadFileName = reportFile.name,
                uploadFile = reportFile,
                uploadFileKey = "file",
                uploadFileContentType = "application/octet-stream"
            )
            AccHttpRequest.sendWithListener(
                requestData,
                UploadCallback(
                    reportFile,
                    curlProcess,
                    this,
                    index,
                    logFileList,
                    taskClientId,
                    curFile
                )
            )
        } catch (e: Exception) {
            // Any exception here is reported with its message in curMsg, and the walk continues at
            // the next index, so one bad file does not stop the rest.
            e.printStackTrace()
            //日志上传异常
            val uploadMessage = UploadMessage.UploadLogException
            uploadMessage.curMsg = "Log upload exception: " + (e.message ?: e.toString())
            curlProcess.invoke(
                uploadMessage,
                curFile.absolutePath
            )
            uploadLogFile(index + 1, logFileList, taskClientId, curlProcess)
        }
    }

    var counter = 0
    /**
     * Checked by clearLogFiles to refuse deleting while an upload runs. This file only clears it,
     * when uploadLogFile passes the end of the list.
     */
    var isUploading = false
    var networkHandle: NetworkChangeMonitor? = null
    var networkCallback: ConnectivityManager.NetworkCallback? = null
    /**
     * Held weakly so the logger does not keep a finished Activity alive. refreshNotification uses
     * it as the context for localized strings.
     */
    var activityRef: WeakReference<Activity>? = null
    /**
     * Seconds between the last successful acceleration and the latest switch to the background. It
     * is only updated under the conditions in onAppFrontBackSwitch.
     */
    var frontBackDuration = 0L
    /**
     * timer and handler are only tested for non-null here, as a condition for measuring
     * frontBackDuration.
     */
    var timer: Timer? = null
    var handler: Handler? = null
    var network: Network? = null
    /**
     * Receives every entry that reaches appendLogEntry, whether or not it is printed or queued.
     */
    var logEventListener : OnJyAccLogEventListener? =null
    var customNotifyBarListener: OnJyAccCustomizedNotifyBarListener? = null
    @Volatile var gitCommitId: String? = null
    @Volatile var gitBranch: String? = null
    /**
     * Holds the single log executor. getExecutor replaces it when empty or shut down.
     */
    val executorRef = AtomicReference<ExecutorService?>()
    /**
     * Prepended to every entry. Its 23 UTF-8 bytes count against the 3600-byte limit in
     * splitLongMessage.
     */
    val logPrefix = "=======JYAccSDK==Log==>"

    // Other names the SDK and the engine call the members here by.
    var customizedNotifyBarListener: OnJyAccCustomizedNotifyBarListener?
        get() = customNotifyBarListener
        set(value) {
            customNotifyBarListener = value
        }
    val curActivityRef: WeakReference<Activity>? get() = activityRef
    /** The network sockets are bound to (the requested mobile network once it is up). */
    val currentNetwork: Network? get() = network
    /**
     * Returns the same field as currentNetwork.
     */
    val mobileNetwork: Network? get() = network
    /** Version of the VPN core library once the core reports it; null until then. */
    @Volatile var nativeVerName: String? = null
    @Volatile var nativeVerCode: String? = null

    fun attachApplication(application: Application) = initialize(application)

    fun onSdkInitFinished(application: Application?) {
        writeLog("=====onSdkInitFinished====${application?.packageName}", false)
    }

    fun logMessage(rawSdkLog: String?) = writeLog(rawSdkLog, false)

    fun onAppFrontBackSwitch(isFront: Boolean) = Companion.onAppFrontBackSwitch(this, isFront)

    fun getLogFileList(): ArrayList<File>? = Companion.getLogFileList()

    fun deleteCacheFiles(context: Application?) {
        if (context != null) Companion.deleteCacheFiles(context)
    }

    /**
     * A null source description is logged as an empty string. The result is clearLogFiles' success
     * flag.
     */
    fun clearAllLogFile(clearSourceInfo: String?): Boolean = clearLogFiles(clearSourceInfo ?: "")

    /** Stores the lines logged so far as a log file, so the next acceleration starts a new one. */
    fun newAccLogFile(application: Application?) {
        getExecutor().execute { LogFallbackTask(this).invoke() }
    }

    fun initializeSync(application: Application?) = newAccLogFile(application)

    fun uploadLogFiles(
        index: Int,
        logFileList: List<File>,
        taskClientId: String?,
        callBack: (message: UploadMessage, curTaskFilePath: String?) -> Unit
    ) = uploadLogFile(index, logFileList, taskClientId, callBack)

    /** Other processes of this app that may hold the engine's files open (the VPN service's). */
    fun getFileAccessingProcesses(context: Context, filePath: String?): List<String> {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? android.app.ActivityManager ?: return emptyList()
        return am.runningAppProcesses.orEmpty()
            .filter { it.pid != android.os.Process.myPid() && it.processName.startsWith(context.packageName) }
            .map { it.processName }
    }

    /**
     * Probes each proxy mode not listed in skipModes and keeps only non-negative results, so
     * failed or rejected modes are absent from the map.
     */
    fun probeAllModes(application: Application, skipModes: Array<AccMode>?):HashMap<AccMode, Int>{
        val result = HashMap<AccMode, Int>()
        AccMode.values().forEach {
            if(skipModes == null || !skipModes.contains(it)){
                val probeRet = AccHelper.instance.probeMode(application, it, 2, ConnectNetworkProbeCallback(this))
                if(probeRet>=0){
                    result[it] = probeRet
                }
            }
        }
        return result
    }

    /**
     * 将长字符串分割成多个块
     */
    fun splitLongMessage(text: String): List<String> {
        val maxLineLength = 3600
        val prefixLength = logPrefix.utf8GroupCount()
        val totalLength = text.utf8GroupCount()
        if (prefixLength + totalLength <= maxLineLength) {
            return listOf("$logPrefix$text")
        }

        val result = ArrayList<String>()
        var startIndex = 0
        var lineNum = 1
        var chunkLength = 0
        var currentIndex = 0

        // Advancing by code point keeps a surrogate pair together, so a chunk never ends in half a
        // character.
        while (currentIndex < text.length) {
            val label = "超长第${lineNum}行:"
            val labelLength = label.utf8GroupCount()
            val maxChunkLength = maxLineLength - prefixLength - labelLength

            val codePoint = text.codePointAt(currentIndex)
            val charLength = codePointSizeAt(codePoint)
            // The chunkLength > 0 test makes every chunk take at least one code point before it
            // can be closed.
            if (chunkLength > 0 && chunkLength + charLength > maxChunkLength) {
                val chunk = text.substring(startIndex, currentIndex)
                result.add("$logPrefix$label$chunk")
                lineNum++
                startIndex = currentIndex
                chunkLength = 0
            }
            chunkLength += charLength
            currentIndex += Character.charCount(codePoint)
        }

        // The remainder is always written with its own numbered label, even if it is only a single
        // character.
        if (startIndex < text.length) {
            val chunk = text.substring(startIndex)
            result.add("${logPrefix}超长第${lineNum}行:$chunk")
        }

        return result
    }

    /**
     * Holds only the newest maxQueueEntries entries: each add beyond 1200 drops from the front.
     */
    val logQueue = ArrayList<String>()
    val queueLock = ReentrantLock()
    val maxQueueEntries = 1200
    /**
     * Prints when debug is on, or when no SDK instance exists yet. Queues when no SDK exists or
     * log upload is allowed, except entries containing "QyAccPingTest==>". Reached through
     * dispatchLog, this runs on the log thread in submission order.
     */
    fun appendLogEntry(logEntry: String) {
        if (JYAccSDK.instance != null) {
            if (JYAccSDK.peekInstance()?.curAccConfig?.isDebug == true) {
                println(logEntry)
            }
        } else {
            println(logEntry)
        }

        if (JYAccSDK.peekInstance() == null || JYAccSDK.peekInstance()?.curAccConfig?.isLogCanUpload == true) {
            if (!logEntry.contains("QyAccPingTest==>")) {
                // The lock keeps the add and the trimming as one step for any other code that
                // takes queueLock.
                queueLock.withLock {
                    logQueue.add(logEntry)
                    while (logQueue.size > maxQueueEntries) {
                        logQueue.removeAt(0)
                    }
                }
            }
        }
        logEventListener?.onEvent(logEntry)
    }


    /**
     * Returns the UTF-8 byte length of one code point. For example, 'A' gives 1, 'é' (233) gives
     * 2, '中' gives 3 and an emoji above U+FFFF gives 4. A lone surrogate value falls in the 3-byte
     * branch.
     */
    private fun codePointSizeAt(codePoint: Int): Int {
        return if (codePoint <= 127) { // 对应 U+0000-U+007F (1字节)
            1
        } else if (codePoint <= 2047) { // 对应 U+0080-U+07FF (2字节)
            2
        } else if (codePoint <= 65535) { // 对应 U+0800-U+FFFF (3字节)
            3
        } else { // 对应 U+10000-U+10FFFF (4字节，需要处理surrogate pair)
            // 对于代理对，实际上它在char数组中占用两个位置，但Unicode码点是一个。
            // 但计算UTF-8编码字节数时，它对应4个字节。
            4
        }
    }

    /**
     * Sums codePointSizeAt over each code point, so "a中" counts as 1 + 3 = 4.
     */
    private fun CharSequence.utf8GroupCount():Int{
        var tempLength = 0
        var i = 0
        while (i < this.length) {
            val codePoint = Character.codePointAt(this, i)
            tempLength += codePointSizeAt(codePoint)
            i += Character.charCount(codePoint)
        }
        return tempLength
    }

    /**
     * 重置网络监听
     */
    fun resetNetworkMonitor(application: Application) {
        // Unregister the network change receiver
        AccHelper.instance.unregisterNetworkMonitor(application, networkHandle, LogForwarder2(this))
        networkHandle = null
        // Register network callback
        AccHelper.instance.registerNetworkCallback(application, networkCallback, LogLineConsumer2(this), ClearSpeedTestCallback(this))
    }

    /**
     * 初始化运行环境SDK
     * 注册周期监听
     */
    fun initialize(application: Application) {
        application.registerActivityLifecycleCallbacks(SdkActivityLifecycleTracker(this))
        AccHelper.instance.runTask("execPostInitMaintenance", false, ProcessCleanupTask(this, application))
    }

    /**
     * log, appendAndLog and printLog all forward unchanged to writeLog.
     */
    fun log(rawSdkLog: String?, checkLevel: Boolean) {
        writeLog(rawSdkLog, checkLevel)
    }

    fun appendAndLog(rawSdkLog: String?, checkLevel: Boolean) {
        writeLog(rawSdkLog, checkLevel)
    }

    fun printLog(rawSdkLog: String?, checkLevel: Boolean) {
        writeLog(rawSdkLog, checkLevel)
    }

    /**
     * parseGitInfo sees the raw text before any filtering, so git info is captured even from lines
     * the level check drops. With checkLevel, the line is dropped unless a level is configured and
     * it is DEBUG or TRACE. Every exception is swallowed, so logging never throws to the caller.
     */
    fun writeLog(rawSdkLog: String?, checkLevel: Boolean) {
        try {
            parseGitInfo(rawSdkLog)
            var logInfo = rawSdkLog
            if(checkLevel){
                JYAccSDK.instance?.curAccConfig?.accLibraryLogLevel ?: return
                if(!arrayOf(JyAccConfig.JyAccLibraryLogLevel.DEBUG, JyAccConfig.JyAccLibraryLogLevel.TRACE).contains(JYAccSDK.peekInstance()?.curAccConfig?.accLibraryLogLevel)){
                    return
                }
            }
            // Removing all line breaks makes each call one log line, so "a\r\nb" becomes "ab".
            logInfo = logInfo?.replace("\r\n", "")
            logInfo = logInfo?.replace("\n", "")
            logInfo = logInfo?.replace("\r", "")
            if (JYAccSDK.peekInstance() != null && JYAccSDK.peekInstance()?.mainAccProductLine?.isSdkExternal() == true) {//外部包脱敏
                logInfo = AccHelper.accHelperProvider.getInstance().maskText(logInfo)
            }
            // The blank check comes after stripping and masking, so text made only of line breaks
            // is never queued.
            if(logInfo.isNullOrBlank()){
                return
            }
            dispatchLog(logInfo)
        } catch (e: Exception) {
        }
    }

    /**
     * Only looks at lines containing "[proxy]" in any case. For example, "[Proxy] current commit
     * id: a1b2c3d current branch: main" sets "a1b2c3d" and "main". A commit id needs 7 to 40 hex
     * digits, and a field with no match keeps its previous value.
     */
    fun parseGitInfo(rawSdkLog: String?) {
        if (rawSdkLog.isNullOrBlank()) return
        if (!rawSdkLog.contains("[proxy]", ignoreCase = true)) return
        val commitMatch = Regex("current commit id:\\s*([0-9a-f]{7,40})", RegexOption.IGNORE_CASE).find(rawSdkLog)
        commitMatch?.groupValues?.getOrNull(1)?.takeIf { it.isNotBlank() }?.let {
            gitCommitId = it
        }
        val branchMatch = Regex("current branch:\\s*([^\\s]+)", RegexOption.IGNORE_CASE).find(rawSdkLog)
        branchMatch?.groupValues?.getOrNull(1)?.takeIf { it.isNotBlank() }?.let {
            gitBranch = it
        }
    }

    /**
     * 刷新消息通知
     */
    fun refreshNotification(jyAccNetStateContext: JyAccInfoContext?, curNotifyStatus: NotificationState, accService: AccService?, notifyGameName: String?, notifyContentAddon: String?) {
        writeLog("==execRefreshNotification======>enter", true)
        if(JYAccSDK.instance?.application == null){
            writeLog("==execRefreshNotification======>application is null", false)
            return
        }
        try {
            // Falls back from the weak Activity to the application, and returns quietly when
            // neither exists.
            val activity: ContextWrapper = activityRef?.get() ?: JYAccSDK.peekInstance()?.application ?: return
            // 按通知状态设置提示文本
            val statusTextResId = when (curNotifyStatus) {
                NotificationState.AccStartBoot -> R.string.level_vpn_start
                NotificationState.AccAuthIng -> R.string.level_vpn_auth
                NotificationState.AccConfigIng -> R.string.level_vpn_tun
                NotificationState.AccConnected -> R.string.level_vpn_connected
                NotificationState.AccNotConnected -> R.string.level_vpn_level_not_connected
                NotificationState.AccConnectTimeOut -> R.string.level_vpn_timeout
                NotificationState.AccAuthError -> R.string.level_vpn_level_auth_failed
                NotificationState.AccForceOffline -> R.string.level_vpn_force_offline
                NotificationState.AccDisConnected -> R.string.level_vpn_disconnected
                NotificationState.AccExitIng -> R.string.level_vpn_exiting
                else -> null
            }
            if (statusTextResId != null) {
                curNotifyStatus.curMsg = AccHelper.accHelperProvider.getInstance().getLocalizedString(activity, JYAccSDK.peekInstance()?.getLanguageCode(), statusTextResId)
            }
            val actGameName = jyAccNetStateContext?.accNotifyConfig?.notifyGameName
            // The game name from the notify config wins; the notifyGameName parameter is used only
            // when that is blank.
            val finalGameName = if(actGameName.isNullOrBlank()) notifyGameName else (jyAccNetStateContext?.accNotifyConfig?.notifyGameName)
            if(customNotifyBarListener != null){
                writeLog("==execRefreshNotification======>onCustomizedNotifyBarListener is not null", false)
                val notifyParam = NotificationShowAction(accService)
                customNotifyBarListener!!.onImplCustomizedNotification(curNotifyStatus, finalGameName, notifyContentAddon, notifyParam)
                return
            }
            val notifyChannelId = if(JYAccSDK.peekInstance()?.curAccConfig?.notifyCustomizedChannelId.isNullOrBlank())  AccHelper.accHelperProvider.getInstance().defaultNotifyChannelId else  JYAccSDK.peekInstance()!!.curAccConfig!!.notifyCustomizedChannelId!!
            val builder = NotificationCompat.Builder(JYAccSDK.peekInstance()!!.application!!, notifyChannelId)
            var gameSmallIcon = -1
            // Only the connected state gets a title: the configured text title if set, else a
            // localized text formatted with the game name.
            if (curNotifyStatus == NotificationState.AccConnected) { //游戏加速成功
                //游戏图标
                if ((jyAccNetStateContext?.accNotifyConfig?.notifyGameSmallLogo ?: 0) > 0) {
                    gameSmallIcon = jyAccNetStateContext!!.accNotifyConfig!!.notifyGameSmallLogo!!
                }
                val tv_gameName = jyAccNetStateContext?.accNotifyConfig?.notifyGameTxtTitle

                //游戏名称
                val title = if (!tv_gameName.isNullOrEmpty()) jyAccNetStateContext!!.accNotifyConfig?.notifyGameTxtTitle else {
                    AccHelper.accHelperProvider.getInstance().getLocalizedString(activity, JYAccSDK.peekInstance()?.getLanguageCode(),  R.string.level_vpn_acc, finalGameName)
                }
                builder.setContentTitle(title)
            }

            //小图标
            val smallIcon = if (gameSmallIcon > 0) gameSmallIcon else if (curNotifyStatus.sysIconResId > 0) curNotifyStatus.sysIconResId else R.drawable.ic_stat_vpn
            builder.setSmallIcon(smallIcon)


            //跳转Activity
            val intent: Intent?
            val notifyClickActClass = jyAccNetStateContext?.accNotifyConfig?.notifyClickActClass
            if (notifyClickActClass != null) {
                intent = Intent(JYAccSDK.peekInstance()!!.application!!, notifyClickActClass)
            } else {
                intent = JYAccSDK.peekInstance()!!.application!!.packageManager?.getLaunchIntentForPackage(JYAccSDK.peekInstance()!!.application!!.packageName)
            }

            if (intent != null) {
                // Both the unique action and the time-based request code keep each notification's
                // PendingIntent from matching and reusing an earlier one.
                intent.setAction("JyNotifyAction" + System.currentTimeMillis())
                if (!jyAccNetStateContext?.accNotifyConfig?.notifyClickParam.isNullOrBlank()) {
                    intent.putExtra("JyNotifyParam", jyAccNetStateContext?.accNotifyConfig?.notifyClickParam)
                }
                val contentIntent = PendingIntent.getActivity(JYAccSDK.peekInstance()?.application, System.currentTimeMillis().toInt(), intent, if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)) PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT)
                builder.setContentIntent(contentIntent)
            }

            //文本
            val content: String?
            if (!curNotifyStatus.curMsg.isNullOrBlank()) {
                // The speed event's curMsg is read as JSON, for example
                // {"send":{"value":"1.2","unit":"MB"},"receive":{...}}, giving "upload speed:
                // 1.2MB/...". When parsing fails or either key is missing, the content is the
                // empty string.
                content = if (curNotifyStatus == NotificationState.AccSpeedEvent) {
                    var speedUpStr = ""
                    try {
                        val tempSpeedObj = if(curNotifyStatus.curMsg.isNullOrBlank()) null else JSONObject(curNotifyStatus.curMsg)
                        if (tempSpeedObj?.has("send") == true && tempSpeedObj.has("receive")) {
                            val jsonObjSend = tempSpeedObj.optJSONObject("send")
                            val jsonObjReceive = tempSpeedObj.optJSONObject("receive")
                            speedUpStr = "Accelerating now (upload speed: " + jsonObjSend?.optString("value") + jsonObjSend?.optString("unit") + "/download speed: " + jsonObjReceive?.optString("value") + jsonObjReceive?.optString("unit") + ")"
                        }
                    } catch (e: Exception) {
                    }
                    speedUpStr
                } else {
                    curNotifyStatus.curMsg
                }
            } else {
                content = AccHelper.accHelperProvider.getInstance().getLocalizedString(activity, JYAccSDK.peekInstance()?.getLanguageCode(),  R.string.level_vpn_acc_backstop)
            }
            builder.setContentText(content)


            // Set as ongoing and alert-once, so repeated refreshes update the text without
            // sounding again.
            builder.setOnlyAlertOnce(true)
            builder.setOngoing(true)

            //游戏大图标
            if ((jyAccNetStateContext?.accNotifyConfig?.notifyGameLargeLogo ?: 0) > 0) {
                builder.setLargeIcon(BitmapFactory.decodeResource(JYAccSDK.peekInstance()?.application?.resources, jyAccNetStateContext!!.accNotifyConfig!!.notifyGameLargeLogo!!))
            }

            //发送Notification
            builder.setCategory(NotificationCompat.CATEGORY_SERVICE)
            builder.setLocalOnly(true)

            if(accService != null){
                // The notification id is the name of the last acceleration mode, so each mode
                // updates its own notification.
                val notifyId =  JYAccSDK.peekInstance()?.lastAccMode?.name
                val notify = builder.build()

                val notifyChannelName = if(JYAccSDK.peekInstance()?.curAccConfig?.notifyCustomizedChannelName.isNullOrBlank()) AccHelper.accHelperProvider.getInstance().defaultNotifyChannelName else JYAccSDK.peekInstance()!!.curAccConfig!!.notifyCustomizedChannelName!!
                accService.showNotification(notifyId, notify, 0, notifyChannelId, notifyChannelName, 2, null, false, false, true)
            }
        } catch (e: Exception) {
            LogHelper.appendAndLog(StringBuilder("==execRefreshNotification======>error:"), e.message ?: e.toString(), this, false)
        }
    }

    /**
     * Lazily creates a one-thread pool with a 256-slot queue; when full, the oldest waiting task
     * is dropped. The idle thread ends after 30 s. If another thread installs an executor first,
     * the compareAndSet fails, this copy is shut down, and the loop returns the winner. A
     * shut-down executor is replaced the same way.
     */
    fun getExecutor(): ExecutorService {
        while (true) {
            val existing = executorRef.get()
            if (existing != null && !existing.isShutdown) return existing
            val created = ThreadPoolExecutor(
                1,
                1,
                30L,
                TimeUnit.SECONDS,
                ArrayBlockingQueue(256),
                { runnable -> newLogThread(runnable) },
                ThreadPoolExecutor.DiscardOldestPolicy()
            ).apply {
                allowCoreThreadTimeOut(true)
            }
            if (executorRef.compareAndSet(existing, created)) return created
            created.shutdown()
        }
    }

    /**
     * If execute throws, for example when the pool is shut down or rejects the task, the chunks
     * are written on the calling thread instead.
     */
    fun dispatchLog(rawSdkLog: String) {
        val task = Runnable { writeLogChunks(rawSdkLog) }
        try {
            getExecutor().execute(task)
        } catch (_: Exception) {
            task.run()
        }
    }


    /**
     * Errors in splitting or appending are swallowed, so one bad entry does not end the worker's
     * task.
     */
    private fun writeLogChunks(rawSdkLog: String) {
        try {
            val segments = splitLongMessage(rawSdkLog)
            for (segment in segments) {
                appendLogEntry(segment)
            }
        }catch (e: Exception){
        }
    }

    /**
     * Because the pool has one worker that takes tasks in queue order, the latch is released only
     * after tasks queued earlier have run. The caller waits at most 3 seconds either way.
     */
    fun flushLogs() {
        val latch = CountDownLatch(1)
        try {
            getExecutor().execute { releaseLatch(latch) }
            latch.await(3, TimeUnit.SECONDS)
        } catch (_: Exception) {
            latch.countDown()
        }
    }

    /**
     * 清除文件
     */
    fun clearLogFiles(clearSourceInfo: String): Boolean {
        if(isUploading){
            println("==clearAllAccLogFile===clearSourceInfo:${clearSourceInfo}===fail:log upload is on going")
            return false
        }
        val logFileList = getLogFileList()
        if(logFileList == null || logFileList.isEmpty()){
            println("==clearAllAccLogFile===clearSourceInfo:${clearSourceInfo}===fail:logFileList is null")
            return false
        }
        logFileList.forEach { file-> file.delete() }
        println("==clearAllAccLogFile===clearSourceInfo:${clearSourceInfo}===ok!")
        return true
    }
}
