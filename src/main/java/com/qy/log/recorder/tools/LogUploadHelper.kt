/*
 * A singleton helper for the log recorder. It gathers device, memory, process and
 * signing-certificate details, converts between hex and bytes, resizes views, shows the upload
 * dialogs, and uploads a log file as a multipart/form-data POST. uploadFile either hands the whole
 * job to a custom executor configured on LogRecorder, or checks the file and queues doUploadFile
 * on a lazily built fixed pool, which reports back through the listener from a pool thread.
 * showLoadingDialog and dismissLoadingDialog share the single dialog field, so each new loading
 * dialog replaces the last one. getInstance lazily creates the shared instance under a lock.
 */
package com.qy.log.recorder.tools

import android.app.Activity
import android.app.ActivityManager
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.qy.log.recorder.LogRecorder
import com.qy.log.recorder.R
import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import kotlin.jvm.Synchronized

/**
 * The pool and the loading dialog are per-instance state, so they are shared only by callers that
 * go through getInstance.
 */
class LogUploadHelper {

    /**
     * 上传线程池
     */
    private var executor: ExecutorService? = null

    /**
     * 蒙层
     */
    private var dialog: Dialog? = null

    /**
     * Synchronized so that two threads racing on the first call cannot each build a pool and lose
     * one of them.
     */
    @Synchronized
    fun getExecutor(): ExecutorService {
        if (executor == null) {
            // Core and maximum size are both 10, so at most 10 uploads run at once and the
            // 60-second keep-alive never trims threads. Once 10 are running and 500 are waiting,
            // execute throws RejectedExecutionException, which uploadFile reports to its listener.
            executor = ThreadPoolExecutor(10, 10, 60L, TimeUnit.SECONDS,
                    LinkedBlockingQueue<Runnable>(500))
        }
        return executor!!
    }


    /**
     * Yields null when the context is null, the service is not an ActivityManager, or the lookup
     * throws; callers treat null the same as an empty list.
     */
    private fun getRunningProcesses(context: Context?): MutableList<ActivityManager.RunningAppProcessInfo>? {
        try {
            return (context?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?)?.runningAppProcesses
        } catch (e: Exception) {
            if (LogRecorder.instance.configsValue?.isDebug == true) {
                e.printStackTrace()
            }
        }
        return null
    }


    /*按pid查找进程名，与curProcessName相同时返回null*/
    fun getProcessName(context: Context?, curPid: Int?, curProcessName: String? = null): String? {
        // Returns the name of the process whose pid equals curPid, but only when that name differs
        // from curProcessName. Example: pid 1234 named "app:push" with curProcessName "app"
        // returns "app:push"; with curProcessName "app:push" it returns null. A null curPid, no
        // matching pid or any exception also returns null.
        context ?: return null
        try {
            val processes = getRunningProcesses(context)
            if (processes.isNullOrEmpty()) {
                return null
            }
            for (info in processes) {
                if (curPid != null && info.pid == curPid) {
                    return if (info.processName != curProcessName) info.processName else null
                }
            }
        } catch (e: Exception) {
            if (LogRecorder.instance.configsValue?.isDebug == true) {
                e.printStackTrace()
            }
        }
        return null
    }

    fun applyLayoutParams(context: Context?,
                          v: View?,
                          w: Float? = null,
                          h: Float? = null,
                          gravity: Int? = null,
                          isDp: Boolean? = true) {
        // A view that is not yet attached to a parent has no layoutParams, so there is nothing to
        // edit and the call does nothing.
        if (v == null || v.layoutParams == null) {
            return
        }
        val layoutParams: ViewGroup.LayoutParams = v.layoutParams
        // Only non-negative sizes are converted from dp. Negative values are passed through
        // untouched, so MATCH_PARENT (-1) and WRAP_CONTENT (-2) keep their meaning.
        if (w != null) {
            if (w >= 0) {
                layoutParams.width = if (isDp!!) dpToPx(context, w) else w.toInt()
            } else {
                layoutParams.width = w.toInt()
            }
        }
        if (h != null) {
            if (h >= 0) {
                layoutParams.height = if (isDp!!) dpToPx(context, h) else h.toInt()
            } else {
                layoutParams.height = h.toInt()
            }
        }
        // Gravity is applied only for LinearLayout and FrameLayout params; for any other parent
        // type it is silently ignored.
        if (gravity != null) {
            if (layoutParams is LinearLayout.LayoutParams) {
                layoutParams.gravity = gravity
            } else if (layoutParams is FrameLayout.LayoutParams) {
                layoutParams.gravity = gravity
            }
        }
        // The params object is edited in place, and reassigning it is what makes the view request
        // a new layout.
        v.layoutParams = layoutParams
    }

    fun setMargins(context: Context?,
                   v: View?,
                   l: Float? = null,
                   t: Float? = null,
                   r: Float? = null,
                   b: Float? = null,
                   isDp: Boolean? = true) {
        // Unlike applyLayoutParams, a null context stops this method entirely instead of falling
        // back to raw pixel values.
        if (context == null || v?.layoutParams == null) {
            return
        }
        // Parents whose params carry no margins leave the view unchanged. Only the sides that were
        // passed are overwritten.
        if (v.layoutParams is ViewGroup.MarginLayoutParams) {
            val params = v.layoutParams as ViewGroup.MarginLayoutParams
            if (l != null) params.leftMargin = if (isDp!!) dpToPx(context, l) else l.toInt()
            if (t != null) params.topMargin = if (isDp!!) dpToPx(context, t) else t.toInt()
            if (r != null) params.rightMargin = if (isDp!!) dpToPx(context, r) else r.toInt()
            if (b != null) params.bottomMargin = if (isDp!!) dpToPx(context, b) else b.toInt()
            // The margin fields were changed in place without reassigning layoutParams, so a
            // layout pass has to be requested explicitly.
            v.requestLayout()
        }
    }

    fun dpToPx(context: Context?, dpValue: Float): Int {
        if (context == null) {
            // Without a context the dp value is truncated and used directly as pixels.
            return dpValue.toInt()
        }
        // Adding 0.5 before truncating rounds to the nearest pixel. Example: 10dp at density 2.75
        // gives 27.5 + 0.5 = 28.0, so the result is 28 px.
        return (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    /**
     * 记录时间
     */
    fun getCurrentTime(): String {
        // The underscore joins date and time into a single token with no spaces. A new formatter
        // is built on each call, so no SimpleDateFormat state is shared between threads.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd_HH:mm:ss", Locale.getDefault())
        val date = Date()
        return simpleDateFormat.format(date)
    }

    fun getDeviceInfo(context: Context?): String {
        var buildInfo = "厂商:" + Build.MANUFACTURER + "/品牌:" + Build.BRAND + "/型号:" + Build.MODEL + "/Android版本:" + Build.VERSION.RELEASE + "/AndroidSdk:" + Build.VERSION.SDK_INT
        buildInfo += ("/主板:" + Build.BOARD + "/设置参数:" + Build.DEVICE + "/cpu指令集:" + Build.CPU_ABI + "/cpu指令集2:" + Build.CPU_ABI2 +
                "/显示屏:" + Build.DISPLAY + "/硬件名称:" + Build.HARDWARE + "/手机制造商:" + Build.PRODUCT +
                "/Builder类型:" + Build.TYPE + "/编译时间:" + Build.TIME)
        try {
            // With no context, only the Build section is returned and the memory line is left out.
            context ?: return buildInfo
            val ams = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memInfo = ActivityManager.MemoryInfo()
            ams.getMemoryInfo(memInfo)
            // memoryClass is already in MB. The Runtime figures are bytes divided by 1024*1024, so
            // every value on this line is in MB.
            val maxMemory1 = (1.0 * ams.memoryClass).toFloat()
            val maxMemory2 = (1.0 * Runtime.getRuntime().maxMemory() / (1024 * 1024)).toFloat()
            val runtimeTotalMemory = (1.0.toDouble() * Runtime.getRuntime().totalMemory() / (1024 * 1024)).toFloat()
            val runtimeFreeMemory = (1.0 * Runtime.getRuntime().freeMemory() / (1024 * 1024)).toFloat()
            // Shifting right by 10 turns bytes into KB, and dividing by 1024 gives MB. Example: an
            // availMem of 2147483648 becomes 2097152 KB, then 2048.0 Mb.
            val sysFreeMemory = (1.0 * (memInfo.availMem shr 10) / 1024).toFloat()
            val isSysLowMemory = memInfo.lowMemory
            val sysLowMemory = (1.0 * (memInfo.threshold shr 10) / 1024).toFloat()
            buildInfo += ("\n此刻内存信息===>" +
                    "maxMemory1:" + maxMemory1 + "Mb" +
                    ",maxMemory2:" + maxMemory2 + "Mb" +
                    ",runtimeTotalMemory:" + runtimeTotalMemory + "Mb" +
                    ",runtimeFreeMemory:" + runtimeFreeMemory + "Mb" +
                    ",sysFreeMemory:" + sysFreeMemory + "Mb" +
                    ",isSysLowMemory:" + isSysLowMemory +
                    ",sysLowMemory:" + sysLowMemory + "Mb" +
                    "!")
        } catch (_: Exception) {
        }
        // Any failure in the memory section is swallowed, so the caller still gets at least the
        // Build part.
        return buildInfo
    }

    fun getSystemProperties(): String? {
        var pro: Process? = null
        var result: StringBuilder? = null
        var reader: BufferedReader? = null
        return try {
            // Runs the getprop command and captures its standard output.
            pro = Runtime.getRuntime().exec("getprop")// 读取系统config信息
            reader = BufferedReader(InputStreamReader(pro.inputStream), 1024)
            var line: String?
            result = StringBuilder()
            // Lines are appended with no separator, so the property entries run together in one
            // string.
            while (reader.readLine().also { line = it } != null) {
                result.append(line)
            }
            reader.close()
            result.toString()
        } catch (e: Exception) {
            // Any failure, such as the command not being runnable, gives null rather than a
            // partial string.
            null
        } finally {
            // Runs on both the success and failure paths. Closing an already closed BufferedReader
            // again does nothing.
            if (reader != null) {
                try {
                    reader.close()
                } catch (e: IOException) {
                    if (LogRecorder.instance.configsValue?.isDebug == true) {
                        e.printStackTrace()
                    }
                }
            }
            if (pro != null) {
                try {
                    pro.errorStream?.close()
                } catch (_: Exception) {

                }
            }
            if (pro != null) {
                try {
                    pro.outputStream?.close()
                } catch (_: Exception) {

                }
            }
            // Destroying the process frees the child even when reading stopped early.
            pro?.destroy()
        }
    }

    /**
     * 输入hex字符串然后输出byte[]
     */
    fun hexToBytes(hexStr: String?): ByteArray? {
        // Each pair of characters becomes one byte, and an odd trailing character is ignored.
        // Example: "7FAB" gives 0x7F = 127 and 0xAB = 171, which toByte stores as -85. A character
        // that is not hex throws NumberFormatException out of this method.
        if (hexStr == null || hexStr.isBlank()) return null
        val bytes = ByteArray(hexStr.length / 2)
        for (i in 0 until hexStr.length / 2) {
            val item1 = hexStr.substring(i * 2, i * 2 + 1).toInt(16)
            val item2 = hexStr.substring(i * 2 + 1, i * 2 + 2).toInt(16)
            bytes[i] = (item1 * 16 + item2).toByte()
        }
        return bytes
    }

    /**
     * 输入byte[]输出hex  如：[127, -85, -128, 4] 输出：7FAB8004
     */
    fun bytesToHex(srcByteAry: ByteArray?): String? {
        // An empty array returns null, not an empty string.
        if (srcByteAry == null || srcByteAry.isEmpty()) return null
        val stringBuilder = StringBuilder()
        for (i in srcByteAry.indices) {
            // Masking with 0xFF turns a negative byte into its unsigned value, so -128 gives "80"
            // instead of a sign-extended "ffffff80".
            val hv = Integer.toHexString(srcByteAry[i].toInt() and 0xFF).uppercase(Locale.getDefault())
            // Single-digit values get a leading zero, so the byte 4 becomes "04" and every byte
            // takes exactly two characters.
            if (hv.length < 2) {
                stringBuilder.append(0)
            }
            stringBuilder.append(hv)
        }
        return stringBuilder.toString()
    }

    fun getAppSignatures(context: Context?): String? {
        context ?: return null
        return try {
            val info = context.packageManager.getPackageInfo(
                    context.packageName, PackageManager.GET_SIGNATURES)
            val cert = StringBuilder()
            // A null signatures array throws here and, like any other failure, makes the method
            // return null.
            val signatures: Array<Signature> = info.signatures!!
            for (signature in signatures) {
                val certByteArray = signature.toByteArray()
                // MD5、SHA1、SHA256签名
                cert.append("==>MD5: ").append(computeCertDigest(certByteArray, "MD5"))
                // Each signature contributes three labelled digests in a row. With several
                // signatures the blocks are simply concatenated.
                cert.append("==>SHA1: ").append(computeCertDigest(certByteArray, "SHA1"))
                cert.append("==>SHA256: ").append(computeCertDigest(certByteArray, "SHA256"))
            }
            return cert.toString()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Returns the digest as colon-separated uppercase hex pairs, or null if the algorithm is not
     * available.
     */
    private fun computeCertDigest(certBytes: ByteArray, algorithm: String): String? {
        return try {
            val appInfo = StringBuilder()
            val cert = MessageDigest.getInstance(algorithm).digest(certBytes)
            for (b in cert) {
                // Each byte is written as two uppercase hex digits followed by a colon. Example:
                // 0x0A, 0xFF builds "0A:FF:".
                val appendString = String.format("%02X:", b)
                appInfo.append(appendString)
            }
            // Removes the colon after the last pair, so "0A:FF:" becomes "0A:FF".
            appInfo.deleteCharAt(appInfo.length - 1).toString()
        } catch (_: Exception) {
            null
        }
    }

    /**
     * With a null context no toast is shown and nothing is reported.
     */
    fun showToast(context: Context?, msg: String, isLongShow: Boolean) {
        if (context != null) {
            Toast.makeText(context, msg, if (isLongShow) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
        }
    }

    /*上传文件*/
    fun uploadFile(isDebug: Boolean,
                   urlString: String,
                   uploadFile: File,
                   headerMap: MutableMap<String, String>? = null,
                   paramMap: MutableMap<String, String>? = null,
                   listener: ((uploadResult: Boolean, code: Int, msg: String) -> Unit)? = null) {
        // When a custom executor is configured it takes over the whole upload, including the
        // existence check and the threading. A null message from it is passed on as "".
        if (LogRecorder.instance.configsValue?.onLogCustomUploadExecutor != null) {
            LogRecorder.instance.configsValue!!.onLogCustomUploadExecutor!!.doUploadFile(urlString, uploadFile, headerMap, paramMap, isDebug) { ok, code, msg -> listener?.invoke(ok, code, msg ?: "") }
        } else {
            if (isDebug) {
                println("=======QyLogRecorder==doUploadFile===>请求Url:" + urlString + "===请求数据:" + uploadFile.name + ",fileSize:" + uploadFile.length()
                        + ",paramMap size:" + (paramMap?.size ?: -1)
                        + ",paramMap:" + paramMap)
            }
            try {
                // A missing or zero-length file is reported at once on the caller's thread with
                // code -1, and no request is made.
                if (!uploadFile.exists() || uploadFile.length() == 0L) {
                    if (isDebug) {
                        println("=======QyLogRecorder==doUploadFile===>upload file is empty!")
                    }
                    listener?.invoke(false, -1, "upload file is empty!")
                    return
                }
                try {
                    // From here on the result is delivered from a pool thread, so listeners must
                    // not touch views directly.
                    getExecutor().execute {
                        doUploadFile(urlString, headerMap, paramMap, uploadFile, isDebug, listener)
                    }
                } catch (e: RejectedExecutionException) {
                    if (isDebug) {
                        e.printStackTrace()
                    }
                    listener?.invoke(false, -1, "RejectedExecutionException:" + e.message)
                }
            } catch (e: Exception) {
                if (isDebug) {
                    e.printStackTrace()
                }
                listener?.invoke(false, -1, "UploadException:" + e.message)
            }
        }
    }

    private fun doUploadFile(urlString: String,
                             headerMap: MutableMap<String, String>? = null,
                             paramMap: MutableMap<String, String>? = null,
                             uploadFile: File,
                             isDebug: Boolean,
                             listener: ((uploadResult: Boolean, code: Int, msg: String) -> Unit)? = null) {
        // The boundary carries the current time in milliseconds. It must match between the
        // Content-Type header and every part delimiter written below.
        val mBoundary = String.format("----WebKitFormBoundary%s", System.currentTimeMillis())
        var httpURLConnection: HttpURLConnection? = null
        // Stays at -1 if the failure happens before any response code is read. The catch block
        // reports that value.
        var resultCode = -1
        var resultMsg = "-1"
        try {
            val url = URL(urlString)
            httpURLConnection = url.openConnection() as HttpURLConnection
            // 30秒连接超时
            httpURLConnection.connectTimeout = 5 * 6000
            // 60秒读取超时
            httpURLConnection.readTimeout = 60 * 1000
            httpURLConnection.requestMethod = "POST"
            httpURLConnection.doOutput = true
            httpURLConnection.doInput = true
            httpURLConnection.useCaches = false
            httpURLConnection.setRequestProperty("connection", "Keep-Alive")
            httpURLConnection.setRequestProperty("Charsert", "UTF-8")
            httpURLConnection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + mBoundary)
            // Custom headers are applied after the defaults, so a matching key replaces the value
            // set above. Entries with an empty key or value are skipped.
            if (!headerMap.isNullOrEmpty()) {
                for (key in headerMap.keys) {
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(headerMap[key])) {
                        httpURLConnection.setRequestProperty(key, headerMap[key])
                    }
                }
            }
            val fos = DataOutputStream(httpURLConnection.outputStream)
            // Every text part starts with this delimiter and ends with CRLF after its value, which
            // is the part separation that multipart/form-data requires.
            val end = ("--" + mBoundary + "\r\n").toByteArray(StandardCharsets.UTF_8)
            if (!paramMap.isNullOrEmpty()) {
                for ((key, value) in paramMap) {
                    val param = "Content-Disposition: form-data; name=\"%s\"\r\n\r\n%s\r\n"
                    val params = String.format(param, key, value).toByteArray(StandardCharsets.UTF_8)
                    fos.write(end)
                    fos.write(params)
                }
            }
            val sb = StringBuilder()
            sb.append("--" + mBoundary + "\r\n")
            // The file is always sent under the form field name "file", with the local file name
            // as filename.
            sb.append("Content-Disposition: form-data;name=\"" + "file" + "\";" + "filename=\"" + uploadFile.name + "\"\r\n")
            sb.append("Content-Type:application/octet-stream\r\n\r\n")
            fos.write(sb.toString().toByteArray(StandardCharsets.UTF_8))
            val fis = FileInputStream(uploadFile)
            try {
                var count: Int
                val buffer = ByteArray(1024 * 8)
                // The file is streamed in 8 KB chunks, so it is never held in memory as a whole.
                while (fis.read(buffer).also { count = it } != -1) {
                    fos.write(buffer, 0, count)
                }
            } finally {
                fis.close()
            }
            // The CRLF ends the file part before the closing delimiter. The closing delimiter is
            // the boundary with a trailing "--", which marks the end of the body.
            fos.write("\r\n".toByteArray(StandardCharsets.UTF_8))
            val end_data = ("--" + mBoundary + "--\r\n").toByteArray(StandardCharsets.UTF_8)
            fos.write(end_data)
            fos.flush()
            fos.close()
            // Reading the response code sends the request and waits for the server.
            resultCode = httpURLConnection.responseCode
            // Only an exact 200 counts as success. Any other status, including other 2xx codes,
            // reads the error stream and reports failure.
            val inputStream = if (resultCode == HttpURLConnection.HTTP_OK) httpURLConnection.inputStream else httpURLConnection.errorStream
            val bufferedReader = BufferedReader(InputStreamReader(inputStream, StandardCharsets.UTF_8))
            val stringBuffer = StringBuffer()
            var resultStr: String?
            while (bufferedReader.readLine().also { resultStr = it } != null) {
                stringBuffer.append(resultStr)
            }
            bufferedReader.close()
            inputStream?.close()
            resultMsg = stringBuffer.toString()
            if (resultCode == HttpURLConnection.HTTP_OK) {
                if (isDebug) {
                    println("=======QyLogRecorder==doUploadFile===>成功数据(" +
                            "请求Url:" + urlString + "):" + resultMsg)
                }
                listener?.invoke(true, resultCode, resultMsg)
            } else {
                if (isDebug) {
                    println("=======QyLogRecorder==doUploadFile===>失败Code(" +
                            "请求Url:" + urlString + "):" + resultCode + "===>失败Msg:" + resultMsg)
                }
                listener?.invoke(false, resultCode, resultMsg)
            }
        } catch (e: Exception) {
            if (isDebug) {
                e.printStackTrace()
            }
            if (isDebug) {
                println("=======QyLogRecorder==doUploadFile===>异常Code(" +
                        "请求Url:" + urlString + "):" + resultCode + "===>异常Msg:" + e.message)
            }
            // resultCode holds the HTTP status if the failure came after the response arrived,
            // otherwise -1.
            listener?.invoke(false, resultCode, e.message ?: "Unknown")
        } finally {
            // Runs on every path, so the connection is released whether the upload succeeded or
            // not.
            httpURLConnection?.disconnect()
        }
    }

    fun dismissLoadingDialog() {
        // Only the dialog most recently stored by showLoadingDialog is dismissed. Confirm dialogs
        // are never kept in this field.
        dialog?.dismiss()
    }

    fun showLoadingDialog(curActivity: Activity?) {
        // Showing a window on a finishing or destroyed activity would fail, so in that case the
        // request is dropped.
        if (curActivity == null || curActivity.isFinishing || curActivity.isDestroyed) {
            return
        }
        // Dismissing the previous overlay first means that only one loading dialog is tracked and
        // left on screen.
        dismissLoadingDialog()
        dialog = AlertDialog.Builder(curActivity).create()
        // 去黑色图
        dialog?.window?.setBackgroundDrawable(ColorDrawable())
        // 按返回键不会取消了
        dialog?.setCancelable(false)
        // 拦截搜索键和返回键
        dialog?.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK }
        // The custom content is set after show(), so it replaces the default alert layout.
        dialog?.show()
        /*添加内容*/
        // 文字提示
        val message = TextView(curActivity)
        // The message shows the log_uploading string in a vertical column below the loading view,
        // and the column is centred in a RelativeLayout that fills the dialog.
        message.text = curActivity.getString(R.string.log_uploading)
        message.gravity = Gravity.CENTER
        message.textSize = 16f
        message.setTextColor(Color.LTGRAY)
        message.isSingleLine = false
        message.setPadding(dpToPx(curActivity, 10f), dpToPx(curActivity, 5f), dpToPx(curActivity, 10f), dpToPx(curActivity, 5f))
        // 布局
        val layout = LinearLayout(curActivity)
        layout.orientation = LinearLayout.VERTICAL
        layout.gravity = Gravity.CENTER_HORIZONTAL
        layout.addView(QyLogCustomLoadingView(curActivity))
        layout.addView(message, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            topMargin = dpToPx(curActivity, 5f)
        })
        val content = RelativeLayout(curActivity)
        content.addView(layout, RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            addRule(RelativeLayout.CENTER_IN_PARENT)
        })
        dialog?.setContentView(content)

        // 设置点击对话框外侧是否取消显示,默认为true
        dialog?.setCanceledOnTouchOutside(false)
        // 点击屏幕也不会消失
    }

    /**
     * Builds a cancelable two-button dialog. It is not stored in the dialog field, so
     * dismissLoadingDialog does not close it.
     */
    fun showConfirmDialog(curActivity: Activity?,
                          title: String,
                          content: String,
                          negativeBtn: String,
                          positiveBtn: String,
                          negativeCallback: (() -> Unit),
                          positiveCallback: (() -> Unit)) {
        // A finishing or destroyed activity gets no dialog, and neither callback is ever invoked.
        if (curActivity == null || curActivity.isFinishing || curActivity.isDestroyed) {
            return
        }
        try {
            val dialog = AlertDialog.Builder(curActivity)
            dialog.setTitle(title)
            dialog.setMessage(content)
            dialog.setNegativeButton(negativeBtn) { _: DialogInterface, _: Int -> negativeCallback.invoke() }
            dialog.setPositiveButton(positiveBtn) { _: DialogInterface, _: Int -> positiveCallback.invoke() }
            dialog.setCancelable(true)
            val createObj = dialog.create()
            createObj.show()
            // 改变按钮字体颜色
            createObj.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#FF0000"))
            // getButton returns the buttons only after show(), which is why the colours are
            // applied after the dialog is shown. Any exception here is swallowed, and the dialog
            // may already be visible.
            createObj.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#CCCCCC"))
        } catch (e: Exception) {
            if (LogRecorder.instance.configsValue?.isDebug == true) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Lazy, synchronized singleton. The constructor is public, so an instance made directly gets
     * its own pool and dialog.
     */
    companion object {
        /*本类实例*/
        private var instance: LogUploadHelper? = null

        /*获取单例*/
        @JvmStatic
        @Synchronized
        fun getInstance(): LogUploadHelper {
            if (instance == null) {
                instance = LogUploadHelper()
            }
            return instance!!
        }
    }
}
