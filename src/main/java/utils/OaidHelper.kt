/*
 * Obtains the device OAID through the MSA SDK, keeps a valid one in Hawk under "deviceOaid", and
 * reports other device details such as the MAC address, build fields and an escaped user agent.
 * initOaid first makes a certificate usable: it tries the asset PEM, then a PEM saved earlier in
 * filesDir, and otherwise starts a download and returns. With a certificate in place, it arms a
 * 2-second timer and starts the SDK. Whichever of the timer or the SDK result comes first answers
 * the caller's callback: the timer with true, the SDK path with false. Certificate downloads run
 * one at a time under the downloading flag. Each is checked and moved into place on a worker
 * thread, and the saved file is then reported on the main thread.
 */
package utils

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.webkit.WebSettings

import com.blankj.utilcode.util.FileUtils
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IdSupplier
import com.orhanobut.hawk.Hawk
import com.qy.net.requester.QyNetDownloadInterceptor
import com.qy.net.requester.QyNetRequester
import com.qy.net.requester.listener.OnQyNetDownloadProgressListener
import okhttp3.Interceptor
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response

import common.util.FileHelper

import java.io.File
import java.io.FileOutputStream
import java.net.NetworkInterface
import java.nio.charset.StandardCharsets
import java.nio.file.AtomicMoveNotSupportedException
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean

import net.NetService

/**
 * getInstance hands out one shared instance, so these fields carry over across every initOaid call
 * and download.
 */
class OaidHelper {
    /**
     * Set by compareAndSet when a download starts and cleared by handleCertResponse when it ends;
     * a download requested in between is refused with a null result.
     */
    private val downloading = AtomicBoolean(false)
    /**
     * Becomes true once InitCert accepts a certificate; later initOaid calls then skip the
     * certificate steps entirely.
     */
    private var certInitialized = false
    /**
     * onOaidSupport cancels and clears this timer, so the next initOaid creates a fresh one rather
     * than scheduling on a cancelled Timer, which would throw.
     */
    private var timeoutTimer: Timer? = null

    companion object {
        private var instance: OaidHelper? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): OaidHelper = instance ?: OaidHelper().also { instance = it }

        /**
         * Runs when the SDK reports a result. It cancels the timeout first so that a late result
         * does not race a pending timeout callback. It then invokes the callback, when given, with
         * false whatever the outcome, because any failure here is caught.
         */
        private fun onOaidSupport(
            vm: OaidHelper,
            oaidGetCallBack: ((ok: Boolean) -> Unit)?,
            sup: IdSupplier?,
        ) {
            // 取消尚未触发的超时回调
            try {
                vm.timeoutTimer?.cancel()
                vm.timeoutTimer = null
            } catch (_: Exception) {
            }
            try {
                // A null or unsupported supplier leaves the stored id untouched but still reaches
                // the callback below.
                if (sup != null && sup.isSupported) {
                    val oaid = sup.oaid
                    // 仅在本地尚未保存时保存有效的oaid
                    if (!vm.isInvalidOaid(oaid)) {
                        val oaidStr: String? = Hawk.get("deviceOaid", "")
                        if (oaidStr.isNullOrBlank()) {
                            // A stored non-blank id is kept, so a later, different valid OAID does
                            // not replace it; only the 1008616 branch of initOaid clears this key.
                            Hawk.put("deviceOaid", oaid)
                        }
                    }
                }
                AppUtils.helpers.logLongMessage("====OAID==获取结果==OnSupport===>isSupported:${sup?.isSupported}======>oaidStr:${Hawk.get<String>("deviceOaid", "")}")
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            oaidGetCallBack?.invoke(false)
        }
    }

    fun getFallbackId(): String {
        return ""
    }

    /**
     * Per call, the callback is answered once: with false straight away when a certificate
     * download starts, otherwise with true if the 2-second timer fires first or false if the SDK
     * answers first.
     */
    fun initOaid(context: Context, oaidGetCallBack: ((ok: Boolean) -> Unit)? = null) {
        // Loaded on every call, before any MdidSdkHelper method runs; loading an already loaded
        // library again does nothing.
        System.loadLibrary("msaoaidsec")

        if (!certInitialized) {
            // Same path that downloadCertificate writes to, so a certificate fetched during one
            // call is tried here on a later call.
            val downloadedCert = File(context.filesDir, "${context.packageName}.cert.pem")
            certInitialized = MdidSdkHelper.InitCert(
                context,
                CommonUtils.readAssetText(context, "${context.packageName}.cert.pem")
            )
            AppUtils.helpers.logLongMessage("====OAID=====asset pem >getDeviceIds: init $certInitialized")

            // Example: the asset PEM is rejected and no file is saved yet, so a download starts
            // and this call ends; a later call tries the saved file, and if InitCert rejects that
            // too, the file is deleted and fetched again.
            if (!certInitialized) {
                if (!FileHelper.isFileExists(downloadedCert.absolutePath)) {
                    downloadCertificate(oaidGetCallBack, context)
                    return
                }

                certInitialized = MdidSdkHelper.InitCert(
                    context,
                    FileHelper.readFile(downloadedCert.absolutePath, StandardCharsets.UTF_8.name()).toString()
                )
                AppUtils.helpers.logLongMessage("====OAID=====download pem >getDeviceIds: init $certInitialized")

                if (!certInitialized) {
                    FileUtils.delete(downloadedCert)
                    downloadCertificate(oaidGetCallBack, context)
                    return
                }
            }
        }

        // The SDK is given 5000 ms while the local timer fires at 2000 ms, so an SDK answer
        // arriving between the two finds the task already run and does not reach the callback.
        MdidSdkHelper.setGlobalTimeout(5000L)
        if (timeoutTimer == null) {
            timeoutTimer = Timer()
        }
        val timeoutTask = TimeoutTask(oaidGetCallBack)
        timeoutTimer!!.schedule(timeoutTask, 2000L)
        val res = MdidSdkHelper.InitSdk(context, false) { sup ->
            // A timeout that has already run has answered the callback, so the result is kept
            // without answering again.
            onOaidSupport(this@OaidHelper, oaidGetCallBack.takeIf { timeoutTask.cancel() }, sup)
        }
        // InitSdk returns a status code at once; by their log messages the listed codes are cases
        // where the listener is never called, which leaves the timer to answer the callback.
        when (res) {
            1008611 -> AppUtils.helpers.logLongMessage("====OAID====Res===>不支持的设备厂商, SDK内部不会回调onSupport")
            1008612 -> AppUtils.helpers.logLongMessage("====OAID====Res===>不支持的设备, SDK内部不会回调onSupport")
            1008613 -> AppUtils.helpers.logLongMessage("====OAID====Res===>加载配置文件出错, SDK内部不会回调onSupport,请检查 assets文件夹下的 supplierconfig.json是否未配置或配置参数异常")
            1008615 -> AppUtils.helpers.logLongMessage("====OAID====Res===>sdk调用出错, SSDK内部不会回调onSupport")
            1008616 -> {
                // The stored OAID is cleared and a new certificate is fetched without a callback,
                // since the pending timer still answers this call; certInitialized stays true, so
                // later calls in this process skip the certificate steps.
                Hawk.delete("deviceOaid")
                AppUtils.helpers.logLongMessage("====OAID====Res===>证书未初始化或证书无效，SDK内部不会回调onSupport，开始下载服务器的证书文件...")
                downloadCertificate(null, context)
            }
            else -> AppUtils.helpers.logLongMessage("====OAID====Res===>其他结果!${res}")
        }
    }

    /**
     * Prefers eth1, then wlan0. Each byte becomes two upper-case hex digits and a colon, and the
     * last colon is dropped, e.g. bytes 0A 1B give "0A:1B". Any exception, including one from a
     * missing hardware address, yields an empty string.
     */
    fun getMacAddress(): String =
        try {
            val buf = StringBuffer()
            var networkInterface = NetworkInterface.getByName("eth1")
            if (networkInterface == null) {
                networkInterface = NetworkInterface.getByName("wlan0")
            }
            if (networkInterface == null) {
                "02:00:00:00:00:02"
            } else {
                val addr = networkInterface.hardwareAddress
                for (b in addr) {
                    buf.append(String.format("%02X:", b))
                }
                if (!buf.isEmpty()) {
                    buf.deleteCharAt(buf.length - 1)
                }
                buf.toString()
            }
        } catch (_: Throwable) {
            ""
        }

    fun getManufacturer(): String = Build.MANUFACTURER

    fun getModel(): String = Build.MODEL

    fun getOsVersion(): String = Build.VERSION.RELEASE

    /**
     * Falls back from the WebView default agent to the http.agent system property, then to an
     * empty string.
     */
    fun getUserAgent(context: Context): String? {
        val raw = try {
            WebSettings.getDefaultUserAgent(context)
        } catch (_: Throwable) {
            try {
                System.getProperty("http.agent")
            } catch (_: Throwable) {
                ""
            }
        }
        return try {
            if (raw.isNullOrEmpty()) return ""

            val buffer = StringBuilder()
            for (element in raw) {
                if (element.code > 31 && element.code < 127) {
                    buffer.append(element)
                } else {
                    val t = String.format("\\u%04x", element.code)
                    buffer.append(t)
                }
            }
            buffer.toString()
        } catch (_: Throwable) {
            ""
        }
    }

    /**
     * Rejects null or blank ids and ids built from runs of zeros, either with the zero-group
     * prefix or with 19 zeros in a row; each rejected value is logged.
     */
    fun isInvalidOaid(oaidStr: String?): Boolean {
        if (oaidStr.isNullOrBlank() || oaidStr.contains("00000000-0000-0000-0000-") || oaidStr.contains("0000000000000000000") || oaidStr == "00000000-0000-0000-0000-000000000000") {
            AppUtils.helpers.logLongMessage("====OAID====检测到异常的oaid:$oaidStr!")
            return true
        }
        return false
    }

    /**
     * 动态下载服务器的证书文件
     */
    private fun downloadCertificate(oaidGetCallBack: ((ok: Boolean) -> Unit)?, context: Context) {
        // The caller is answered with false before the download begins; the download result itself
        // goes only to CertSwapLogger.
        oaidGetCallBack?.invoke(false)
        // Every certificate download request clears this Hawk key.
        Hawk.delete("submitAppActiveEvent")
        val downloadUrl = "https://static.vendor.example/upgrade/appssl/${context.packageName}.cert.pem"
        val saveFilePath = "${context.filesDir.absolutePath}${File.separator}${context.packageName}.cert.pem"
        downloadFile(downloadUrl, saveFilePath, CertSwapLogger::logCertReplaced)
    }

    /**
     * 下载证书文件并校验后保存到 saveFilePath，下载结束后回调在主线程中执行
     */
    private fun downloadFile(
        downloadUrl: String,
        saveFilePath: String,
        callBack: ((File?) -> Unit)? = null
    ) {
        // java.nio.file.Files, used later to move the file, exists only from API 26. Below that,
        // or while another download holds the flag, the callback gets null at once and no request
        // is made.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || !downloading.compareAndSet(false, true)) {
            callBack?.invoke(null)
            return
        }

        // The progress listener ignores every update, so the outcome arrives only through
        // CertDownloadCallback.onComplete.
        QyNetRequester.getInstance().execNetApiRequest(
            NetService::class.java,
            DownloadProvider(downloadUrl),
            null,
            arrayListOf<Interceptor>(QyNetDownloadInterceptor(DownloadProgressListener())),
            null,
            null,
            null,
            null,
            false,
            false,
            false,
            null,
            null,
            CertDownloadCallback(saveFilePath, this, callBack),
        )
    }

    private class DownloadProgressListener : OnQyNetDownloadProgressListener {
        override fun onProgress(
            isCompleted: Boolean,
            curProgress: Double,
            progressFormat: String,
            curDownloaded: Long,
            total: Long
        ) {
        }
    }

    private class DownloadProvider(
        private val downloadUrl: String,
    ) : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
        override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
            return retrofitService.download(downloadUrl)
        }
    }

    private class CertDownloadCallback(
        private val saveFilePath: String,
        private val helper: OaidHelper,
        private val callBack: ((File?) -> Unit)?,
    ) : QyNetRequester.QyNetRequesterAllExtraCallback<Any> {
        /**
         * Nothing happens here; the raw response is handled in onComplete.
         */
        override fun onSuccess(data: Any?, reqFlagParam: Any?) = Unit

        override fun onComplete(
            isSuccess: Boolean,
            errCode: Int,
            errMsg: String?,
            httpCode: Int,
            originResponseBody: Response<ResponseBody>?,
            call: Call<ResponseBody>?,
            reqFlagParam: Any?,
        ): Boolean {
            // Copying and moving the file run on a new thread rather than on the thread that
            // delivers the result; the flag reset and the callback post also happen there.
            Thread {
                handleCertResponse(originResponseBody, saveFilePath, helper, callBack)
            }.start()
            return false
        }

        private fun handleCertResponse(
            originResponse: Response<ResponseBody>?,
            saveFilePath: String,
            helper: OaidHelper,
            callBack: ((File?) -> Unit)?,
        ) {
            // Stays null unless the certificate reaches its final path; the callback receives this
            // value.
            var resultFile: File? = null
            var tempFile: File? = null
            try {
                val response = originResponse
                if (response == null || !response.isSuccessful) {
                    throw IllegalStateException("HTTP download failed")
                }
                val body = response.body() ?: error("Required value was null.")
                val targetFile = File(saveFilePath)
                val directory = targetFile.parentFile ?: error("Required value was null.")
                if (!directory.isDirectory && !directory.mkdirs()) {
                    throw IllegalStateException("Certificate directory unavailable")
                }
                // Created in the target's own directory so that the move below is a rename within
                // one filesystem.
                tempFile = File.createTempFile("oaid-cert-", ".tmp", directory)
                body.byteStream().use { input ->
                    FileOutputStream(tempFile).use { output -> input.copyTo(output) }
                }
                // An empty body, or text missing either PEM certificate marker, fails here before
                // the saved certificate is replaced.
                if (tempFile.length() <= 0L) {
                    throw IllegalStateException("Empty certificate response")
                }
                val certPem = tempFile.readText(StandardCharsets.UTF_8)
                if (!certPem.contains("-----BEGIN CERTIFICATE-----") ||
                    !certPem.contains("-----END CERTIFICATE-----")
                ) {
                    throw IllegalStateException("Invalid PEM response")
                }
                try {
                    // The atomic move keeps initOaid from reading a half-written file; where the
                    // filesystem cannot move atomically, a plain replacing move is used.
                    Files.move(
                        tempFile.toPath(),
                        targetFile.toPath(),
                        StandardCopyOption.ATOMIC_MOVE,
                        StandardCopyOption.REPLACE_EXISTING,
                    )
                } catch (_: AtomicMoveNotSupportedException) {
                    Files.move(
                        tempFile.toPath(),
                        targetFile.toPath(),
                        StandardCopyOption.REPLACE_EXISTING,
                    )
                }
                resultFile = targetFile
                response.body()?.close()
                response.errorBody()?.close()
                tempFile.delete()
                tempFile = null
            } catch (error: Exception) {
                AppUtils.helpers.logLongMessage("====OAID====证书下载失败：${error.javaClass.simpleName}")
                originResponse?.body()?.close()
                originResponse?.errorBody()?.close()
                tempFile?.delete()
            } catch (error: Throwable) {
                originResponse?.body()?.close()
                originResponse?.errorBody()?.close()
                tempFile?.delete()
                helper.downloading.set(false)
                throw error
            }
            // The flag is cleared before the post, so the callback itself may start a new
            // download.
            helper.downloading.set(false)
            Handler(Looper.getMainLooper()).post { notifyResult(callBack, resultFile) }
        }

        private fun notifyResult(callBack: ((File?) -> Unit)?, file: File?) {
            callBack?.invoke(file)
        }
    }

    private class TimeoutTask(
        private val oaidGetCallBack: ((ok: Boolean) -> Unit)?,
    ) : TimerTask() {
        /**
         * Runs on the Timer thread when 2 s pass before the SDK answers; initOaid's listener
         * cancels it otherwise.
         */
        override fun run() {
            oaidGetCallBack?.invoke(true)
        }
    }

    private object CertSwapLogger {
        /**
         * Receives the saved file or null, and logs only when the certificate was replaced.
         */
        fun logCertReplaced(file: File?) {
            if (file != null) {
                AppUtils.helpers.logLongMessage("====OAID====Res===>下载服务器的证书文件替换成功,可能本次使用也可能下次冷启动使用!response:true")
            }
        }
    }
}
