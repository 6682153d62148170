/*
 * A process-wide helper for an HTTP request library. It classifies response bodies, media types
 * and exceptions, converts JSON with Gson and org.json, stores strings in SharedPreferences, shows
 * a reference-counted loading dialog with an animated spinner, and runs simple GET requests over
 * HttpURLConnection on a bounded pool. Every message goes through log(), which checks
 * QyNetRequester's initConfig, preprocesses the text, and then either passes it straight to
 * logEventListener in SDK mode or queues it on one daemon thread. That thread splits long text by
 * UTF-8 byte size, prints it in debug, and forwards each piece. Shared state is the lazy
 * singleton, the cached preferences, the dialog with its counter, and two executors that are built
 * lazily and rebuilt after shutdown.
 */
package com.qy.net.requester.tools

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.qy.net.requester.QyNetRequester
import com.qy.net.requester.bean.QyNetTimeoutConfig
import com.qy.net.requester.components.QyNetHostOverride
import com.qy.net.requester.listener.OnQyNetLogCheckConverter
import com.qy.net.requester.listener.OnQyNetLogEventListener
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.MediaType

import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.InterruptedIOException
import java.lang.reflect.Type
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.URL
import java.net.UnknownHostException
import java.nio.charset.StandardCharsets
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ExecutorService
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLException
import javax.net.ssl.SSLSession

import kotlin.jvm.JvmStatic
import kotlin.jvm.Synchronized
import kotlin.jvm.Volatile

import org.json.JSONArray
import org.json.JSONObject

/**
 * Callers normally reach one shared object through the companion's instance. All mutable state
 * below, such as the dialog counter, the cached preferences and the executors, belongs to that
 * object.
 */
class QyNetUtilsTool {
    companion object {
        private var utilsTool: QyNetUtilsTool? = null

        /**
         * The whole getter is synchronized, so concurrent first calls still create only one
         * object, and later callers see it through the lock.
         */
        @JvmStatic
        @get:Synchronized
        val instance: QyNetUtilsTool
            get() {
                if (utilsTool == null) {
                    utilsTool = QyNetUtilsTool()
                }
                return utilsTool!!
            }

        /**
         * Kotlin callers write getInstance() as Java ones do; this is the same object as [instance].
         */
        @JvmName("obtainInstance")
        fun getInstance(): QyNetUtilsTool = instance

        /**
         * Thread factory for the log executor. As a daemon thread it does not keep the JVM alive,
         * and the fixed name makes log output easy to trace.
         */
        private fun newLogThread(r: Runnable): Thread {
            return Thread(r, "QyNetLogPrinter").apply { isDaemon = true }
        }

        @Volatile
        var logTag: String? = null

        /**
         * In debug output "http://" and "https://" are written as "http--" and "https--" while this is
         * true.
         */
        @Volatile
        var isUrlMaskEnabled: Boolean = true

        /**
         * Returning true consumes the key, so search and back cannot close the loading dialog.
         * Every other key returns false and gets default handling. The dialog and event arguments
         * are not consulted.
         */
        private fun isBlockingKey(di: DialogInterface?,keyCode: Int, event: KeyEvent?): Boolean {
            return keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK
        }

        /**
         * Uses the standard UTF-8 ranges: 'A' (0x41) is 1 byte, 0xE9 is 2, 0x4E2D is 3 and 0x1F600
         * is 4. A lone surrogate value falls in the 3-byte range.
         */
        private fun codePointByteLength(codePoint: Int): Int {
            return when {
                codePoint <= 0x7F -> 1
                codePoint <= 0x7FF -> 2
                codePoint <= 0xFFFF -> 3
                else -> 4
            }
        }

        /**
         * Steps by code point rather than by char, so a surrogate pair counts once as 4 bytes
         * instead of twice as 3. For example, "a" plus 0x4E2D gives 1 + 3 = 4.
         */
        private fun utf8ByteLength(value: String): Int {
            var length = 0
            var index = 0
            while (index < value.length) {
                val codePoint = value.codePointAt(index)
                length += codePointByteLength(codePoint)
                index += Character.charCount(codePoint)
            }
            return length
        }

        /**
         * A null hostname is rejected outright. Any other hostname is decided by the platform's
         * default HostnameVerifier against the TLS session.
         */
        private fun allowAllHostnames(hostname: String?,session: SSLSession): Boolean {
            //交由系统默认的HostnameVerifier校验主机名
            return hostname != null && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
        }
    }

    //日志输出事件（方便集成此组件到第三方Sdk进行日志完全替换输出，默认不赋值，有需要可赋值，接收日志数据）
    var logEventListener: OnQyNetLogEventListener? = null
    /**
     * When set, preprocessLog returns this converter's result instead of doing its own decoding. A
     * null result or an exception falls back to the original text.
     */
    var logCheckConverter: OnQyNetLogCheckConverter? = null


    //此处判断是否是HTML页面格式的Mine标记
    fun isHtmlType(urlFlag:String?,mediaType: MediaType?):Boolean{
        // Logged as verbose, so it only appears when initConfig.isVerbose is on.
        log("===($urlFlag)==isHtmlType===mediaType===>"+mediaType.toString()+"===>subtype:"+mediaType?.subtype,true)
        // Only the subtype is compared, so parameters are ignored. For example, "text/html;
        // charset=utf-8" has subtype "html" and gives true.
        return mediaType != null && mediaType.subtype.isNotEmpty() && ("html" == mediaType.subtype
                || "webviewhtml" == mediaType.subtype)
    }

    fun isHtmlBody(urlFlag:String?,responseBodyStr:String?):Boolean{
        // A blank or null body gives false. Otherwise it is a case-insensitive substring test for
        // an opening or closing html tag anywhere in the text, so "<HTML>" matches even mid-body.
        val checkRet = (responseBodyStr?.takeIf { it.isNotBlank() }?.let {
            it.lowercase().contains("<html") || it.lowercase().contains("</html")
        } ?: false)
        log("===($urlFlag)==isHtmlType===mediaType===exec responseBodyStr checkRet: $checkRet", true)
        return checkRet
    }

        //判断连接是否是https连接
    fun isHttpsUrl(sourceStr: String?):Boolean{
        return sourceStr?.takeIf { it.isNotBlank() }?.run{
            startsWith("https://",true)
        } ?: false
    }

    /**
     * 判断是否是Json数组，避免交给List<JsonObjBean>解析转换崩溃
     *
     * @param responseBodyStr
     * 此参数即是返回的JSONObject 也有可能是JSONArray,所以需变通，正常是JSONObject
     * @return
     */
    fun isJsonArray(responseBodyStr: String?): Boolean {
        // Detection works by fully parsing the text. An object such as "{...}" throws, is logged
        // as verbose, and gives false. Blank or null input gives false without any parse.
        return responseBodyStr?.takeIf { it.isNotBlank() }?.let {
            try {
                JSONArray(it)
                return@let true
            }catch (ex:Exception){
                log("isJsonArrayResponse:" + ex.message, true)
                return@let false
            }
        }?:false
    }

    /**
     * 判断异常是否是网络异常
     */
    fun isNetworkException(e: Throwable): Boolean {
        // Walks the cause chain, so an IOException wrapping a SocketTimeoutException still counts
        // as a network failure.
        var current: Throwable? = e
        while (current != null) {
            if (current is UnknownHostException ||
                current is ConnectException ||
                current is SocketTimeoutException ||
                current is SocketException ||
                current is SSLException ||
                current is InterruptedIOException
            ) {
                return true
            }
            current = current.cause
        }
        // The text fallback reads only the outermost message, not the messages of its causes.
        // Broad words count too: a message like "stream closed" or "read timeout" gives true.
        val lowerMessage = e.message?.lowercase().orEmpty()
        log("isNetworkException check message: $lowerMessage", true)
        return lowerMessage.contains("failed to connect to") ||
                lowerMessage.contains("unable to resolve host") ||
                lowerMessage.contains("timeout") ||
                lowerMessage.contains("closed") ||
                lowerMessage.contains("connection reset") ||
                lowerMessage.contains("connection refused") ||
                lowerMessage.contains("network is unreachable") ||
                lowerMessage.contains("no route to host")
    }

    /**
     * True only for non-blank text that is not HTML and, once trimmed, does not start with "{",
     * "[" or "<". For example, "OK" gives true and " [1,2]" gives false.
     */
    fun isPlainTextBody(responseBodyStr: String?): Boolean {
        return responseBodyStr?.takeIf { it.isNotBlank() }?.let {
            val trimmed = it.trim()
            !isHtmlBody(null,trimmed) && !trimmed.startsWith("{") &&
                    !trimmed.startsWith("[") &&
                    !trimmed.startsWith("<")
        } ?: false
    }

    /**
     * Only text whose trimmed form starts with "{" is parsed. A parse error is logged as
     * non-verbose and gives null, so a JSON array also gives null.
     */
    fun toJsonObject(json:String?):JSONObject?{
        return json?.takeIf {
            it.isNotBlank() && it.trim().startsWith("{")
        }?.run {
            try {
                JSONObject(this)
            } catch (ex: Exception) {
                log("fromJsonToObj:${ex.message}")
                null
            }
        }?:null
    }

    /**
     * A null context makes the safe cast produce null, so the result is null. Exceptions are
     * printed only in debug and also give null.
     */
    fun getRunningAppProcesses(context:Context?): List<ActivityManager.RunningAppProcessInfo>?{
            try {
                val activityManager =
                    context?.getSystemService(
                        Context.ACTIVITY_SERVICE
                    ) as ActivityManager?
                return activityManager?.runningAppProcesses ?: null
            } catch (ex: Exception) {
                if (QyNetRequester.instance.initConfig.isDebug) {
                    ex.printStackTrace()
                }
            }
        return null
    }

    /**
     * 判断此进程是否是指定进程,利用进程状态，可判断来去详细状态，此处只判断是否在运行中
     *
     * @return
     */
    fun getRunningProcessName(
        context: Context?,
        curPid: Int?,
        curProcessName:String? = null
    ): String? {
        // Looks up the process with pid curPid. It returns that process's name only when the name
        // differs from curProcessName. A match, a missing pid, a null curPid, a null context or an
        // error all give null. For example, pid 123 named "app:remote" with curProcessName "app"
        // gives "app:remote".
        val _tmpStr = "========isRunningProcessTask==>Call==Check:$curPid;curProcessName:$curProcessName"
        log(_tmpStr,true)
        context ?: return null
        try {
            log("========isRunningProcessTask==>Call==Exec:$curPid;curProcessName:$curProcessName",true)
            val list:List<ActivityManager.RunningAppProcessInfo>? = getRunningAppProcesses(context)
            if (!list.isNullOrEmpty()) {
                for (appProcess in list) {
                    // 进程ID号
                    val pid = appProcess.pid
                    if(curPid != null && pid == curPid){
                        log("========isRunningProcessTask===OK==>${appProcess.pid}===>${appProcess.processName}",true)
                        return if(appProcess.processName == curProcessName){
                            null
                        }else{
                            appProcess.processName
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            if (QyNetRequester.instance.initConfig.isDebug) {
                ex.printStackTrace()
            }
        }
        return null
    }

    /**
     * Accepts the subtypes text, json, xml, plain and x-www-form-urlencoded, and accepts html
     * unless isExcludingHtml is exactly true (null counts as false). For example,
     * "application/json" gives true, "text/html" with isExcludingHtml=true gives false, and
     * "text/css" gives false.
     */
    fun isTextType(urlFlag:String?,mediaType: MediaType?,isExcludingHtml:Boolean? = false):Boolean{
        log("===($urlFlag)==isTextType===mediaType===>"+mediaType.toString()+"===>subtype:"+mediaType?.subtype+"====>isExcludingHtml:$isExcludingHtml",true)
        return mediaType != null && mediaType.subtype.isNotEmpty() && ("text" == mediaType.subtype || "json" == mediaType.subtype
                || "xml" == mediaType.subtype || "plain" == mediaType.subtype || "x-www-form-urlencoded" == mediaType.subtype
                || (isExcludingHtml != true && isHtmlType(urlFlag,mediaType))
                )
    }

    fun isHttpUrl(sourceStr: String?):Boolean{
        return sourceStr?.takeIf { it.isNotBlank() }?.run{
            startsWith("http://",true) || isHttpsUrl(sourceStr)
        } ?: false
    }

    /**
     * Blank or null input gives null without parsing. A parse exception is logged and also gives
     * null, through the non-local return.
     */
    @SuppressLint("UseKtx")
    fun parseUri(urlString: String?): Uri? {
        return urlString?.takeIf {
            it.isNotBlank()
        }?.let {
            try {
                Uri.parse(urlString)
            } catch (exception: Exception) {
                log("safeConvertToUrlErr:${exception.message}")
                return null
            }
        }
    }

    @JvmOverloads
    fun log(tmpLogStr:String?,isVerboseOutput:Boolean? = false, obfuscation: Boolean? = false, needLogStack: Boolean? = false) {
        try {
            val config = QyNetRequester.instance.initConfig
            // Text that needs obfuscation is withheld like verbose text unless config.isVerbose.
            if((isVerboseOutput == true || obfuscation == true) && !config.isVerbose){
                return
            }
            val text = preprocessLog(tmpLogStr)?.let { if (needLogStack == true) it + "\n" + android.util.Log.getStackTraceString(Throwable()) else it }
            if (text.isNullOrBlank()) {
                return
            }
            if (config.isUseInSdk) {
                //转入sdk模式，不考虑是否debug,都进行日志回调
                logEventListener?.onEvent(text)
            } else {
                postLog(text, config.isDebug)//网络库日志显示
            }
        }catch (ex:Exception){
            logException(ex)
        }
    }

    /**
     * Holds the single log executor. The atomic reference lets racing callers agree on one
     * instance without locking.
     */
    private val logExecutorRef = AtomicReference<ExecutorService?>()

    /**
     * Compare-and-set loop: it reuses a live executor, or builds one and installs it only if the
     * reference still holds the value it read. A losing thread shuts down its own executor and
     * retries, which picks up the winner's. The pool has one thread that times out after 30 s
     * idle, so log lines run in submission order. When the queue of logQueueCapacity is full,
     * DiscardOldestPolicy drops the oldest pending line, so logging never blocks the caller.
     */
    private fun getLogExecutor(): ExecutorService {
        while (true) {
            val current = logExecutorRef.get()
            if (current != null && !current.isShutdown) {
                return current
            }
            val created = ThreadPoolExecutor(
                1,
                1,
                30L,
                TimeUnit.SECONDS,
                ArrayBlockingQueue(logQueueCapacity),
                { runnable -> newLogThread(runnable) },
                ThreadPoolExecutor.DiscardOldestPolicy()
            ).apply { allowCoreThreadTimeOut(true) }
            if (logExecutorRef.compareAndSet(current, created)) {
                return created
            }
            created.shutdown()
        }
    }

    /**
     * log() calls this from its own catch, so the inner catch keeps a failure while reading
     * initConfig from escaping. Stack traces are printed only when isDebug is on.
     */
    private fun logException(exception: Exception) {
        try {
            if (QyNetRequester.instance.initConfig.isDebug) {
                exception.printStackTrace()
            }
        } catch (ex: Exception) {
            //主动吸收异常
        }
    }

    /**
     * Header names are lowercased for lookups that ignore case. The status line, which
     * HttpURLConnection reports under a null key, ends up under "". Names that differ only in case
     * collapse, and the last one wins. Any failure gives null.
     */
    private fun getResponseHeaders(connection: HttpURLConnection?): Map<String, List<String>>? {
        return runCatching {
            connection?.headerFields?.toMap()?.let { headers ->
                headers.mapKeys { it.key?.lowercase() ?: "" }
            }
        }.getOrNull()
    }

    /**
     * The activity is checked once before posting and again on the UI thread, since it may finish
     * in between. Each call that reaches the UI block increments loadingCount even while the
     * dialog is already showing, so every show needs a matching dismissLoadingDialog. Only the
     * first call of a run builds the dialog.
     */
    fun showLoadingDialog(curActivity:Activity?,loadingMsg:String? = null){
        try{
            curActivity?.takeIf { !it.isFinishing && !it.isDestroyed }?.run {
                runOnUiThread {
                    curActivity?.takeIf { !it.isFinishing && !it.isDestroyed }?.run {
                        // The counter changes only on the main thread, here and in
                        // dismissLoadingDialog, which keeps the two in order.
                        loadingCount++
                        if(loadingDialog?.isShowing ?: false){
                            return@runOnUiThread
                        }
                        loadingDialog = AlertDialog.Builder(curActivity).create()
                        // A ColorDrawable built without a color is transparent, which removes the
                        // standard dialog frame.
                        loadingDialog?.window?.setBackgroundDrawable(ColorDrawable())
                        loadingDialog?.setCancelable(false)
                        loadingDialog?.setOnKeyListener(DialogInterface.OnKeyListener { dialogInterface, keyCode, event ->
                            return@OnKeyListener isBlockingKey(dialogInterface,keyCode, event)
                        })
                        // The custom content is set after show(), so it replaces the view the
                        // AlertDialog installed while showing.
                        loadingDialog?.show()
                        val linearLayout = LinearLayout(curActivity)
                        linearLayout.orientation = LinearLayout.VERTICAL
                        linearLayout.gravity = Gravity.CENTER_HORIZONTAL//子控件居中
                        linearLayout.addView(CustomLoadingView(curActivity))
                        // The caption is added below the spinner only for a non-blank message. Its
                        // padding and margin use dpToPx so they scale with screen density.
                        if (!(loadingMsg.isNullOrBlank())) {
                            val textView = TextView(curActivity)
                            textView.text = loadingMsg
                            textView.gravity = Gravity.CENTER
                            textView.textSize = 16f
                            textView.setTextColor(Color.LTGRAY)
                            textView.isSingleLine = false
                            textView.setPadding(
                                dpToPx(curActivity, 10f),
                                dpToPx(
                                    curActivity,
                                    5f
                                ),
                                dpToPx(curActivity, 10f),
                                dpToPx(curActivity, 5f)
                            )
                            val textViewParam =
                                LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                            textViewParam.topMargin = dpToPx(curActivity, 5f)
                            linearLayout.addView(textView, textViewParam)
                        }
                        // The column of spinner and caption is centered inside a RelativeLayout
                        // that becomes the dialog's content.
                        val relativeLayout = RelativeLayout(curActivity)
                        val rlp = RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        rlp.addRule(RelativeLayout.CENTER_IN_PARENT)
                        relativeLayout.addView(linearLayout, rlp)
                        loadingDialog?.setContentView(relativeLayout)
                        loadingDialog?.setCanceledOnTouchOutside(false)
                    }
                }
            }
        }catch (ex:Exception){
            log("showLoadingDialog:"+ex.message)
        }
    }

    //把字符串存到SharePreference
    fun putPreferenceString(context: Context?, key: String?, value: String?): Boolean {
        // Gives false for a null context or a thrown exception, and true otherwise. commit()
        // writes synchronously, but its boolean result is not consulted.
        context ?: return false
        var ret = true
        try {
            context?.run {
                this@QyNetUtilsTool.getPreferences(this)
            }?.run {
                edit()?.let {
                    it.putString(key, value)
                    it.commit()
                }
            }
        } catch (ex: Exception) {
            ret = false
            log("putSharePreferenceStr:${ex.message}")
        }
        return ret
    }

    //从SharePreference取出字符串
    fun getPreferenceString(context: Context?, key: String?): String? {
        // A missing key gives "" from the default value, not null. Null comes only from a null
        // context or an exception, which is logged.
        return runCatching {
            context?.run {
                this@QyNetUtilsTool.getPreferences(this)
            }?.run {
                getString(key, "")
            } ?: null
        }.getOrElse {
            log("getSharePreferenceStr:${it.message}")
            null
        }
    }

    //清除指定SharedPreferences
    fun removePreferences(context: Context?, vararg keys: String): Boolean {
        // All keys are removed through one editor and committed once. An empty key list still
        // commits and gives true. A null context gives false.
        var ret = true
        try {
            if (null != context) {
                context?.run {
                    this@QyNetUtilsTool.getPreferences(this)
                }?.run {
                    val editor = edit()
                    keys.forEach {
                        editor?.remove(it)
                    }
                    editor?.commit()
                }
            } else {
                ret = false
            }
        } catch (ex: java.lang.Exception) {
            ret = false
            log("removeSharePreferenceData:${ex.message}")
        }
        return ret
    }


    /**
     * Cached on the first call that has a context. Later contexts are ignored, and a null first
     * context leaves it null so a later call tries again. Every call uses the file "qy_net_share"
     * in private mode.
     */
    private var preferences: SharedPreferences? = null

    //获取SharedPreference操作对象
    private fun getPreferences(context: Context?): SharedPreferences? {
        if (preferences == null) {
            preferences = context?.getSharedPreferences(
                "qy_net_share",
                Context.MODE_PRIVATE
            )
        }
        return preferences
    }

    /**
     * The counter never goes below zero, and only reaching zero dismisses the dialog. For example,
     * two shows and one dismiss leave the count at 1 and the dialog visible, and the second
     * dismiss closes it. A dismiss at zero runs dismiss on whatever dialog is held, if any.
     */
    fun dismissLoadingDialog() {
        // Runs on the main thread, after any show block already posted there.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post { dismissLoadingDialog() }
            return
        }
        try {
            if(loadingCount > 0){
                loadingCount--
            }
            if(loadingCount > 0){
                return
            }
            loadingDialog?.dismiss()
            loadingDialog = null
        } catch (ex: java.lang.Exception) {
            log("dismissLoadingDialog:"+ex.message)
        }
    }

    private var loadingDialog: Dialog? = null
    private var loadingCount = 0

    /**
     * Volatile so the unlocked first check in doGet sees an executor published by another thread.
     */
    @Volatile
    private var requestExecutor: ExecutorService? = null

    /**
     * Spinner drawn in two layers: a gray 330-degree arc rotating one way and a short red arc
     * rotating the other way, fitted to a square. A CountDownTimer drives the angle and restarts
     * itself when it finishes, giving an endless loop. Detaching cancels it, and attaching again
     * creates a new one.
     */
    private class CustomLoadingView(context: Context?) : View(context) {
        private val duration = 1500 // 时长，单位：毫秒
        private val defaultWidth = 200 // 控件默认宽
        private val defaultHeight = 300
        private var width = defaultWidth // 控件宽
        private var height = defaultHeight
        private var paint: Paint? = null // 画笔
        private var timer: CountDownTimer? = null
        private val grayColor = Color.LTGRAY
        private val redColor = Color.RED
        private val strokeWidth = 15f
        private val innerStrokeWidth = strokeWidth
        private val sweepAngle = 330f // 灰色圆弧度数
        private val gapAngle = 60f // 灰色与红色之间的间隙，度数

        /**
         * Initializers run in declaration order, so startTimer runs before startAngle and
         * currentAngle are assigned. The first tick is delivered later through the timer's
         * handler, after construction has finished.
         */
        init {
            startTimer() // 定时器实现动画效果
        }

        // 开始旋转的角度
        private val startAngle = 105f
        private var currentAngle = startAngle // 当前旋转角度

        /**
         * EXACTLY uses the given size. AT_MOST caps the default, so a default of 300 with a limit
         * of 250 gives 250. UNSPECIFIED falls back to the default.
         */
        private fun measureSize(measureSpec: Int,defaultSize:Int):Int{
            val specMode = MeasureSpec.getMode(measureSpec) // 测量模式：EXACTLY精确值 AT_MOST最大值 UNSPECIFIED不确定
            val specSize = MeasureSpec.getSize(measureSpec)
            var ret = 0
            when(specMode){
                MeasureSpec.EXACTLY -> {
                    ret = specSize
                }
                MeasureSpec.AT_MOST -> {
                    ret = defaultSize.coerceAtMost(specSize)
                }
                MeasureSpec.UNSPECIFIED -> {
                    ret = defaultSize
                }
            }
            return ret
        }


        //设置View大小
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            // Each measure starts from the default size. The smaller side wins, making the view
            // square, for example 200x300 unconstrained gives 200x200.
            width = measureSize(widthMeasureSpec,defaultWidth)
            height = measureSize(heightMeasureSpec,defaultHeight)
            if(height > width){
                height = width
            }else{
                width = height
            }
            setMeasuredDimension(width, height) // 一定要保存设置的测量值
        }

        // 定时器
        private fun startTimer() {
            if (timer != null) {
                timer!!.cancel()
                timer!!.onFinish()
                timer = null
            }
            // A 1500 ms timer ticking about every 10 ms. value is the fraction of time left,
            // falling from 1 to 0, so the angle runs from 105 to 465. With 750 ms left, value is
            // 0.5 and the angle is 105 + 180 = 285. onFinish starts the timer held in the field
            // again, which gives the loop.
            timer = object : CountDownTimer(duration.toLong(), 10) {
                override fun onTick(millisUntilFinished: Long) {
                    val value = millisUntilFinished * 1f / duration
                    currentAngle = startAngle
                    currentAngle =
                        startAngle + (360 - value * 360) // 方式2，根据进度差值钉值
                    invalidate() // 刷新，内部调用了onDraw(),此处无需重写
                }

                override fun onFinish() {
                    timer?.start()
                }
            }
            timer?.start()
        }

        /**
         * After a detach, timer is null, so a view attached again starts a fresh timer. On the
         * first attach the timer from init is already running.
         */
        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            if (timer == null) {
                startTimer()
            }
        }

        /**
         * Cancelling here stops the ticks, and with them the invalidate calls, once the dialog's
         * view leaves the window.
         */
        override fun onDetachedFromWindow() {
            timer?.cancel()
            timer = null
            super.onDetachedFromWindow()
        }

        // 自定义绘制
        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)

            //开始画灰色圆弧
            paint = Paint()
            paint?.run {
                this.isAntiAlias = true // 抗锯齿
                this.style = Paint.Style.STROKE
                this.strokeWidth = this@CustomLoadingView.strokeWidth
                this.strokeJoin = Paint.Join.ROUND // 折线处的接头形状
                this.strokeCap = Paint.Cap.ROUND // 开头和结尾
                this.color = this@CustomLoadingView.grayColor
            }
            val path = Path()
            // The gray track is inset 10 px from each edge and starts at currentAngle. For
            // example, at 105 it covers 105 to 435 degrees, leaving a 30-degree gap.
            path.addArc(10f, 10f, (width - 10).toFloat(), (height - 10).toFloat(), currentAngle, sweepAngle)
            // 画一段不封闭的弧形轨迹
            canvas.drawPath(path, paint!!)
            paint?.let {
                //开始绘制红色圆弧
                it.reset() // 重置画笔，否则下一条直线会在第一条路径上绘制：画在上一个路径线上
                paint!!.isAntiAlias = true // 抗锯齿
                paint!!.style = Paint.Style.STROKE
                paint!!.strokeWidth = this@CustomLoadingView.innerStrokeWidth
                paint!!.strokeJoin = Paint.Join.ROUND // 折线处的接头形状
                paint!!.strokeCap = Paint.Cap.ROUND // 开头和结尾
                paint!!.color = this@CustomLoadingView.redColor
                val rectPadding = 30f
                // The red arc is inset 30 + 15 = 45 px on each side. It starts at 360 -
                // currentAngle and sweeps -60, which is counter-clockwise. As currentAngle grows,
                // it moves the opposite way to the gray track. At 105 it spans 255 down to 195
                // degrees.
                canvas.drawArc(rectPadding + strokeWidth, rectPadding + strokeWidth, width.toFloat() - rectPadding - strokeWidth, height.toFloat() - rectPadding - strokeWidth, 360 - currentAngle, -gapAngle, false, paint!!)
            }
        }
    }

    /**
     * A per-request config wins. A null config falls back to the global commonTimeout from the
     * library's init config.
     */
    fun resolveTimeout(selfTimeoutConfig: QyNetTimeoutConfig?): QyNetTimeoutConfig {
        return selfTimeoutConfig ?: QyNetRequester.instance.initConfig.commonTimeout
    }

    /**
     * A null context does nothing. There is no thread switch, so the caller's thread must be able
     * to show a Toast.
     */
    fun showToast(context: Context?, msg:String, isLongShow: Boolean) {
        context?.run {
            Toast.makeText(this, msg, if (isLongShow) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Builds a default Gson on every call. A null source serializes to the text "null". A failure
     * is logged and gives null.
     */
    fun toJson(src: Any?): String? {
        try {
            return GsonBuilder().create().toJson(src)
        } catch (ex: java.lang.Exception) {
            log("toJson:${ex.message}")
        }
        return null
    }

    /**
     * Without a context, the dp value is only truncated, as if density were 1. Otherwise it rounds
     * half up: 10 dp at density 2.75 gives 27.5 + 0.5, which becomes 28.
     */
    fun dpToPx(context: Context?, dpValue: Float): Int {
        if (context == null) {
            return dpValue.toInt()
        }
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * Empty or null json gives null before any work. A null clazz fails the cast inside the try,
     * which is why the error message falls back to "Empty". When isThrowErr is true, a failure is
     * rethrown wrapped with its cause. Otherwise it is logged and gives null.
     */
    fun fromJson(json: String?, clazz: Class<*>?, isThrowErr: Boolean? = false): Any? {
        var result: Any? = null
        if (TextUtils.isEmpty(json)) return null
        return try {
            (clazz as Class<*>).simpleName.takeIf { it == "String" }?.run { json } ?: run {
                GsonBuilder().create().fromJson<Any>(json, clazz as Type)
            }
        } catch (ex: Exception) {
            if (isThrowErr!!) {
                throw RuntimeException("Json Convert To ${clazz?.canonicalName ?: "Empty"} Error, Please Check Bean Class is Correct!", ex)
            }
            log("fromJson:${ex.message}")
            result
        }
    }

    /**
     * A null type also gives null up front. Only an exact String class match skips parsing. Any
     * other type, including a parameterized one such as a list of beans, goes to Gson.
     */
    fun fromJsonType(json: String?, type: Type?, isThrowErr: Boolean? = false): Any? {
        var result: Any? = null
        if (TextUtils.isEmpty(json) || null == type) return null
        return try {
            json?.takeIf {
                // When the type is String, the raw json is returned
                // unparsed.
                type == String::class.java
            }?.run {
                json
            } ?: run {
                Gson().fromJson<Any>(json, type)
            }
        } catch (ex: Exception) {
            // The original exception is kept as the cause, so callers can see the underlying Gson
            // error.
            if (isThrowErr!!) {
                throw RuntimeException("Json Convert To $type Error, Please Check Bean Class is Correct!", ex)
            }
            log("fromJson:${ex.message}")
            result
        }
    }


    /**
     * Prepended to every line. It is 29 ASCII bytes and counts against the per-line byte limit.
     */
    private val logPrefix = "=======QyNetRequester==Log==>"
    /**
     * Byte limit per printed line, counting the prefix and any row label.
     */
    private val maxLogLength = 3600
    /**
     * Capacity of the log executor's queue. Past this, the oldest pending line is dropped.
     */
    private val logQueueCapacity = 256
    //按行打印日志
    /**
     * 按指定最大字节长度分割日志字符串
     *
     * @param logStr 需要分割的日志内容
     * @return 按每行内容分割后的字符串列表
     */
    private fun splitLogMessage(logStr: String,isDebug:Boolean): List<String> {
        // Text that fits with the prefix becomes one line. Otherwise each chunk gets a row label,
        // and its budget is recomputed per row because the label grows with the row number. Row
        // 1's label is 14 bytes, so the budget is 3600 - 29 - 14 = 3557 bytes. A 10000-byte ASCII
        // text then splits into 3557, 3557 and 2886 bytes. The masking in formatLog only shortens
        // text, so lines stay within the limit.
        val prefixLength = utf8ByteLength(logPrefix)
        // 检查原始日志内容是否超过最大长度限制
        if (utf8ByteLength(logStr) + prefixLength <= maxLogLength) {
            return listOf(formatLog(isDebug, logStr))
        }

        // 存储分割后的日志结果
        val result = mutableListOf<String>()
        // 当前行索引，从第1行开始
        var row = 1
        var currentLineStart = 0
        // 当前行累计长度
        var currentLineLength = 0

        // 遍历日志字符串，构建分割后的日志
        var index = 0
        while (index < logStr.length) {
            val contentRowPrefix = "超长第${row}行:"
            val contentRowPrefixLength = utf8ByteLength(contentRowPrefix)
            val maxLineLength = maxLogLength - prefixLength - contentRowPrefixLength

            val codePoint = logStr.codePointAt(index)
            val codePointLength = codePointByteLength(codePoint)

            // Cuts only on code point boundaries, so a surrogate pair is never split. The
            // currentLineLength > 0 test puts at least one code point on each line, so the loop
            // always moves forward.
            if (currentLineLength > 0 && currentLineLength + codePointLength > maxLineLength) {
                result.add(formatLog(isDebug, "$contentRowPrefix${logStr.substring(currentLineStart, index)}"))
                row++
                currentLineStart = index
                currentLineLength = 0
            }

            currentLineLength += codePointLength
            index += Character.charCount(codePoint)
        }

        // 添加最后一行剩余的日志内容
        if (currentLineStart < logStr.length) {
            result.add(formatLog(isDebug, "超长第${row}行:${logStr.substring(currentLineStart)}"))
        }

        // 返回分割后的日志字符串列表
        return result
    }

    private fun formatLog(isDebug: Boolean, message: String): String {
        val formattedMessage = logPrefix + message
        if (!isDebug || !isUrlMaskEnabled) {
            return formattedMessage
        }
        return formattedMessage
            .replace("http://", "http--", ignoreCase = true)
            .replace("https://", "https--", ignoreCase = true)
    }

    /**
     * 发送带有前缀的日志消息
     *
     * @param logStr     需要输出的日志内容
     */
    private fun postLog(logStr: String,isDebug: Boolean) {
        // Runs on the log thread. Lines go to stdout only in debug, but they reach
        // logEventListener whenever one is set, whatever the debug flag.
        val task = Runnable {
            try {
                val lines = splitLogMessage(logStr, isDebug)
                if (isDebug) {
                    lines.forEach { println(it) }
                }
                for (line in lines) {
                    logEventListener?.onEvent(line)
                }
            } catch (ex: Exception) {
                logException(ex)
            }
        }
        // With DiscardOldestPolicy, execute fails only when the executor has been shut down. The
        // task then runs inline on the caller's thread, so the message is still delivered.
        try {
            getLogExecutor().execute(task)
        } catch (ex: Exception) {
            logException(ex)
            task.run()
        }
    }

    //日志内容预处理（URL解码、Unicode转义还原、去除无效反斜杠）
    private fun preprocessLog(tmpLogStr: String?): String? {
        // Null or blank text is returned as is, and log() then drops it.
        val logStr = tmpLogStr?.takeIf { it.isNotBlank() } ?: return tmpLogStr

        logCheckConverter?.let {
            try {
                return it.onCheckConvert(logStr) ?: logStr
            } catch (ex: Exception) {
                logException(ex)
                return logStr
            }
        }

        return try {
            val decodedLogStr = if (
                percentEscapeRegex.containsMatchIn(logStr) &&
                (logStr.contains("?") || logStr.contains("=") || logStr.contains("&"))
            ) {
                Uri.decode(logStr).takeIf { it != logStr } ?: logStr
            } else {
                logStr
            }

            val unicodeFixedStr = if (!decodedLogStr.contains("\\u")) {
                decodedLogStr
            } else {
                unicodeEscapeRegex.replace(decodedLogStr) { matchResult ->
                    val codePoint = matchResult.groups[1]!!.value.toInt(16)
                    String(Character.toChars(codePoint))
                }
            }

            invalidBackslashRegex.replace(unicodeFixedStr, "")
        } catch (ex: Exception) {
            logException(ex)
            logStr
        }
    }

    private val percentEscapeRegex = Regex("%[0-9A-Fa-f]{2}")
    private val unicodeEscapeRegex = Regex("\\\\u([0-9A-Fa-f]{4})")
    /**
     * A backslash is kept only when followed by a quote, a backslash, a slash, b, f, n, r, t or u
     * with four hex digits, which are the JSON escapes. So "\n" stays, while "\x" becomes "x".
     */
    private val invalidBackslashRegex = Regex("\\\\(?![\"\\\\/bfnrt]|u[0-9A-Fa-f]{4})")

    fun doGet(
        urlString: String,
        userAgent: String? = null,
        headerMap: Map<String, String>? = null,
        selfTimeoutConfig: QyNetTimeoutConfig ?= null,
        callBack: (
            httpSuccess: Boolean,
            httpCode: Int,
            headers: Map<String, List<String>>?,
            retDataStr: String
        ) -> Unit
    ){
        // The callback runs on a pool thread, or on the caller's thread when the pool is
        // saturated. It fires at most once: isCallBacked stops the catch from calling again when
        // the callback itself throws. If creating the executor fails, the outer catch only logs
        // and the callback never runs.
        log("=====doGet===>请求Url:$urlString")
        try{
            val config = resolveTimeout(selfTimeoutConfig)
            // Double-checked lazy creation under the instance lock, rebuilt if the pool was shut
            // down. Ten threads, a 60 s idle timeout and 64 queue slots. When all are busy and the
            // queue is full, CallerRunsPolicy runs the request on the thread that called doGet,
            // which then blocks.
            if (requestExecutor == null || requestExecutor?.isShutdown == true) {
                synchronized(this) {
                    if (requestExecutor == null || requestExecutor?.isShutdown == true) {
                        requestExecutor = ThreadPoolExecutor(
                            10,
                            10,
                            60,
                            TimeUnit.SECONDS,
                            ArrayBlockingQueue(64),
                            ThreadPoolExecutor.CallerRunsPolicy()
                        ).apply { allowCoreThreadTimeOut(true) }
                    }
                }
            }
            requestExecutor?.execute() {
                var connection: HttpURLConnection? = null
                // -1024 marks that no status code was received. A failure before responseCode
                // returns reports this value to the callback.
                var tmpHttpCode = -1024
                var isCallBacked = false
                try {
                    // The logs show urlString as given, while the connection opens the URL
                    // returned by QyNetHostOverride.rewrite.
                    val url = URL(QyNetHostOverride.rewrite(urlString))
                    connection = url.openConnection() as HttpURLConnection
                    // 如果是HTTPS请求，使用SSL配置（系统默认证书校验）
                    if (connection is HttpsURLConnection) {
                        // 设置HTTPS的SSL配置
                        createSslSocketFactory()?.let { sslSocketFactory ->
                            connection.sslSocketFactory = sslSocketFactory
                        }
                        // 使用系统默认的HostnameVerifier进行主机名验证
                        connection.hostnameVerifier = HostnameVerifier { s, sslSession -> allowAllHostnames(s,sslSession) }
                    }
                    connection.requestMethod = "GET"
                    connection.connectTimeout = config.connectTimeoutMill.toInt()
                    connection.readTimeout = config.readTimeoutMill.toInt()
                    // 控制请求头信息
                    connection.setRequestProperty("Accept", "application/json") // 告诉服务器希望接收JSON格式数据
                    connection.setRequestProperty("Content-Type", "application/json") // 告诉服务器发送的数据是JSON格式
                    if (!QyNetRequester.instance.getCommonUserAgent().isNullOrBlank()) {
                        connection.setRequestProperty("User-Agent", QyNetRequester.instance.getCommonUserAgent())
                    }
                    QyNetRequester.instance.getCommonHeaderMap()?.takeIf {
                        it.isNotEmpty()
                    }?.run {
                        //基础通用自定义请求头配置(一些框架中,已经统一配置好一些统一的请求头信息)
                        for (key in keys) {
                            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(this[key])) continue
                            connection.setRequestProperty(key, this[key])
                        }
                    }
                    if(!userAgent.isNullOrBlank()){
                        connection.setRequestProperty("User-Agent", userAgent)
                    }
                    headerMap?.apply {
                        if (isNotEmpty()) {
                            for (key in keys) {
                                if (TextUtils.isEmpty(key) || TextUtils.isEmpty(this[key])) continue
                                connection.setRequestProperty(key, this[key])
                            }
                        }
                    }
                    // Reading responseCode sends the request. A connection or timeout failure
                    // throws here and leaves the code at -1024.
                    connection.responseCode.also {
                        tmpHttpCode = it
                    }
                    // 获取响应数据
                    val outputStream = if (tmpHttpCode in 200..299) {//连接成功
                        connection.inputStream
                    } else {
                        connection.errorStream
                    }
                    outputStream.run {
                        BufferedReader(
                            InputStreamReader(this, StandardCharsets.UTF_8)
                        )
                    }.let { reader->
                        val tmpStr = StringBuffer()
                        var line: String? = null
                        // readLine strips line terminators, so a body spread over several lines
                        // reaches the callback joined without newlines.
                        do {
                            line = reader.readLine()
                            line?.also {
                                tmpStr.append(it)
                            }
                        } while (null != line)
                        reader.close()
                        outputStream?.close()
                        tmpStr.toString().also { responseStr->
                            isCallBacked = true
                            if (tmpHttpCode in 200..299) {//连接成功
                                log("=====doGet===>成功数据(请求Url:$urlString):$responseStr")
                                callBack(true,tmpHttpCode, getResponseHeaders(connection), responseStr)
                            } else {
                                log("=====doGet===>失败Code(请求Url:$urlString):$tmpHttpCode===>失败Msg:$responseStr")
                                callBack(false,tmpHttpCode, getResponseHeaders(connection), responseStr)
                            }
                        }
                    }
                } catch (ex: Exception) {
                    log("=====doGet===>异常Code(请求Url:$urlString):$tmpHttpCode===>异常Msg:${ex.message}")
                    if (!isCallBacked) {
                        callBack(false, tmpHttpCode, getResponseHeaders(connection), "(请求Url:$urlString)[$tmpHttpCode]${ex.message?:"Request Exception!"}")
                    }
                }finally {
                    // Runs on both the success and failure paths. Headers have already been read
                    // for the callback before the disconnect.
                    connection?.disconnect()
                }
            }
        }catch (ex: Exception){
            log("doGetErr:${ex.message}")
        }
    }
    /**
     * Initializing with null key and trust managers makes the TLS context use the platform
     * defaults, so certificates are validated normally. A new context is built for each request.
     * On failure this gives null, and the connection keeps its default socket factory.
     */
    private fun createSslSocketFactory(): javax.net.ssl.SSLSocketFactory? {
        try {
            val sslContext = javax.net.ssl.SSLContext.getInstance("TLS")
            sslContext.init(null, null, SecureRandom())
            return sslContext.socketFactory
        } catch (ex: Exception) {
            log("=====createSSLSocketFactory===>Err:${ex.message}")
        }
        return null
    }
}
