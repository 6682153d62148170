package unnamed

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.os.Process
import android.util.Base64
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jy.acc.sdk.bean.JyAccInfoContext
import com.jy.acc.sdk.utils.AccLogger
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.net.DatagramSocket
import java.net.Inet4Address
import java.net.NetworkInterface
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadLocalRandom
import unnamed.AccModels.AccProxyType as AccMode

/**
 * Shared helper of the acceleration engine: the engine's file store (config files handed to the VPN
 * core, SDK log files), small codecs (hex, base64, JSON), background/delayed tasks, network binding
 * and monitoring, process probing and package queries. Callers also reach it as [AccFileStore].
 */
class AccHelper {

    val defaultNotifyChannelId: String = "jy_acc_vpn"
    val defaultNotifyChannelName: String = "Acceleration"

    // ---------------------------------------------------------------- tasks

    /** Runs [action] on the main thread when [onMainThread], otherwise on the engine's worker pool. */
    fun runTask(taskName: String, onMainThread: Boolean, action: () -> Any?) {
        val runnable = Runnable {
            try {
                action()
            } catch (e: Exception) {
                AccLogger.instance.writeLog("====$taskName====err:${e.message ?: e}", false)
            }
        }
        if (onMainThread) mainHandler.post(runnable) else taskExecutor.execute(runnable)
    }

    fun execTask(taskName: String, onMainThread: Boolean, action: () -> Any?) = runTask(taskName, onMainThread, action)

    fun saveGameInfo(taskName: String, onMainThread: Boolean, action: () -> Any?) = runTask(taskName, onMainThread, action)

    fun loadCachedInfo(taskName: String, onMainThread: Boolean, action: () -> Any?) = runTask(taskName, onMainThread, action)

    /** Runs [action] on the main thread after [delayMillis]. */
    fun delayExecuteMethod(delayMillis: Long, action: () -> Unit) {
        mainHandler.postDelayed({ action() }, if (delayMillis < 0) 0 else delayMillis)
    }

    // ---------------------------------------------------------------- small values

    /** A random index in [0, size); -1 for an empty range. */
    fun randomIndex(size: Int): Int = Companion.randomIndex(size)

    fun pickIndex(size: Int): Int = Companion.randomIndex(size)

    fun nextIndex(size: Int): Int = Companion.randomIndex(size)

    /** The first mode of a comma separated protocol list ("qyvpn,qyproxy"), or null when none is known. */
    fun parseAccMode(protocols: String?, log: (String) -> Any?): AccMode? {
        if (protocols.isNullOrBlank()) return null
        for (item in protocols.split(",", ";", "|")) {
            val name = item.trim()
            if (name.isEmpty()) continue
            val mode = AccMode.values().firstOrNull {
                it.value.equals(name, ignoreCase = true) || it.name.equals(name, ignoreCase = true)
            }
            if (mode != null) return mode
            log("parseAccMode====unknown protocol:$name")
        }
        return null
    }

    /** True for a complete http(s) URL, which is used as is instead of being appended to a domain. */
    fun isHttpUrl(url: String?): Boolean {
        val value = url?.trim() ?: return false
        return value.startsWith("http://", ignoreCase = true) || value.startsWith("https://", ignoreCase = true)
    }

    fun isUrlEmpty(url: String?): Boolean = isHttpUrl(url)

    /** True when there is nothing to append to a base domain: no value, or already a complete URL. */
    fun stringIsNullOrEmpty(url: String?): Boolean = url.isNullOrEmpty() || isHttpUrl(url)

    /** Masks IPv4 addresses and long digit runs (phone numbers, ids) in log text of external packages. */
    fun maskText(text: String?): String? {
        if (text.isNullOrEmpty()) return text
        return text
            .replace(IPV4_REGEX) { m -> m.groupValues[1] + ".*.*." + m.groupValues[4] }
            .replace(LONG_DIGITS_REGEX) { m -> m.value.take(3) + "*".repeat(m.value.length - 5) + m.value.takeLast(2) }
    }

    fun getLocalizedString(context: Context, languageCode: String?, resId: Int, vararg args: Any?): String {
        val res = if (languageCode.isNullOrBlank()) {
            context.resources
        } else {
            val parts = languageCode.replace('_', '-').split("-")
            val locale = if (parts.size > 1) Locale(parts[0], parts[1]) else Locale(parts[0])
            val config = Configuration(context.resources.configuration)
            config.setLocale(locale)
            context.createConfigurationContext(config).resources
        }
        return if (args.isEmpty()) res.getString(resId) else res.getString(resId, *args)
    }

    // ---------------------------------------------------------------- codecs

    fun hexToBytes(hex: String?): ByteArray {
        val value = hex?.trim().orEmpty()
        val out = ByteArray(value.length / 2)
        for (i in out.indices) {
            out[i] = ((Character.digit(value[i * 2], 16) shl 4) + Character.digit(value[i * 2 + 1], 16)).toByte()
        }
        return out
    }

    fun decodeHex(hex: String?): ByteArray = hexToBytes(hex)

    /** Turns decrypted server text into its JSON string (see [Companion.decodeSplitFlow]). */
    fun decryptPayload(text: String?): String? = decodeSplitFlow(text)

    fun decodeJsonText(text: String?): String? = decodeSplitFlow(text)

    fun handleCommonExceptionInternal(text: String?): String? = decodeSplitFlow(text)

    fun toJson(data: Any?): String? = if (data == null) null else gson.toJson(data)

    inline fun <reified T> fromJson(json: String?): T? {
        if (json.isNullOrBlank()) return null
        return try {
            Gson().fromJson<T>(json, object : TypeToken<T>() {}.type)
        } catch (e: Exception) {
            null
        }
    }

    fun serializeInfo(info: JyAccInfoContext?): String? = toJson(info)

    fun buildGameInfo(info: JyAccInfoContext?): String? = toJson(info)

    fun parseAccInfo(json: String?): JyAccInfoContext? = fromJson<JyAccInfoContext>(json)

    // ---------------------------------------------------------------- files

    fun readFile(path: String?): String? {
        if (path.isNullOrBlank()) return null
        val file = File(path)
        return try {
            if (file.isFile) file.readText(Charsets.UTF_8) else null
        } catch (e: Exception) {
            null
        }
    }

    /** Writes [text] to [file], creating its folder; a null text deletes the file. */
    fun writeFile(file: File, text: String?): Boolean {
        return try {
            if (text == null) {
                !file.exists() || file.delete()
            } else {
                file.parentFile?.let { if (!it.exists()) it.mkdirs() }
                file.writeText(text, Charsets.UTF_8)
                true
            }
        } catch (e: Exception) {
            AccLogger.instance.writeLog("====writeFile(${file.name})====err:${e.message ?: e}", false)
            false
        }
    }

    fun writeTextFile(file: File, text: String?): Boolean = writeFile(file, text)

    fun saveString2File(file: File, text: String?): Boolean = writeFile(file, text)

    fun writeToFile(file: File, text: String?): Boolean = writeFile(file, text)

    fun getMainMultiLinkConfigPath(context: Context?): String = configFile(context, "accMultiLinkMain.json")

    fun getOtherMultiLinkConfigPath(context: Context?): String = configFile(context, "accMultiLinkOther.json")

    fun getMultiLinkFiveTupleConfigPath(context: Context?): String = configFile(context, "accMultiLinkFiveTuple.json")

    fun getAccSplitFlowConfigPath(context: Context?): String = configFile(context, "accSplitFlowConfig.json")

    fun getPureSplitFlowConfigPath(context: Context?): String = configFile(context, "pureSplitFlowConfig.json")

    fun getStoragePath(context: Context?): String = getMultiLinkFiveTupleConfigPath(context)

    fun getStorePath(context: Context?): String = getAccSplitFlowConfigPath(context)

    fun getConfigFilePath(context: Context?): String = getAccSplitFlowConfigPath(context)

    fun splitFlowCachePath(context: Context?): String = getPureSplitFlowConfigPath(context)

    /** Path of an engine config file under <filesDir>/jyacc (the files the VPN core reads). */
    private fun configFile(context: Context?, name: String): String {
        val dir = File(context?.filesDir ?: File(System.getProperty("java.io.tmpdir") ?: "/tmp"), "jyacc")
        return File(dir, name).absolutePath
    }

    fun getSdkLogPath(context: Context): String = File(context.cacheDir, "AccSdkLog.txt").absolutePath

    fun getSdkLogBackupPath(context: Context): String = File(context.cacheDir, "AccSdkLogBackup.txt").absolutePath

    fun getSdkCrashLogPath(context: Context): String = File(context.cacheDir, "AccSdkCrash.txt").absolutePath

    fun getSdkTempPath(context: Context): String = File(context.cacheDir, "AccSdkTemp.txt").absolutePath

    // ---------------------------------------------------------------- packages

    fun isPackageInstalled(context: Context, packageName: String?): Boolean {
        if (packageName.isNullOrBlank()) return false
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun getAppName(context: Context, packageName: String?): String? {
        if (packageName.isNullOrBlank()) return null
        return try {
            val pm = context.packageManager
            pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString()
        } catch (e: Exception) {
            null
        }
    }

    fun getVersionName(packageName: String?, context: Context): String? {
        if (packageName.isNullOrBlank()) return null
        return try {
            context.packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: Exception) {
            null
        }
    }

    /** First install time in milliseconds, 0 when unknown. */
    fun getInstallTime(context: Context, packageName: String?): Long {
        if (packageName.isNullOrBlank()) return 0L
        return try {
            context.packageManager.getPackageInfo(packageName, 0).firstInstallTime
        } catch (e: Exception) {
            0L
        }
    }

    // ---------------------------------------------------------------- network

    /** "wifi", "mobile", "ethernet", "other" or "none" for the active network. */
    fun getNetworkWay(context: Context?): String {
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return "none"
        return try {
            val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return "none"
            when {
                caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
                caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "mobile"
                caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
                else -> "other"
            }
        } catch (e: Exception) {
            "none"
        }
    }

    /** DNS servers of the active network; [fallbackDns] when none is known, so the list is never empty. */
    fun resolveAddresses(context: Context?, fallbackDns: String): List<String> {
        val result = ArrayList<String>()
        try {
            val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            cm?.getLinkProperties(cm.activeNetwork)?.dnsServers?.forEach { addr ->
                addr.hostAddress?.let { if (addr is Inet4Address && !result.contains(it)) result.add(it) }
            }
        } catch (e: Exception) {
            // no network information: fall back below
        }
        if (result.isEmpty()) result.add(fallbackDns)
        return result
    }

    fun resolveIpList(context: Context?): List<String> = resolveAddresses(context, DEFAULT_DNS)

    fun getServerIpList(context: Context?): List<String> = resolveAddresses(context, DEFAULT_DNS)

    /** The device's first non-loopback IPv4 address, or [fallback]. */
    fun resolveLocalIp(context: Context?, fallback: String?): String? {
        try {
            val interfaces = NetworkInterface.getNetworkInterfaces() ?: return fallback
            for (nif in interfaces) {
                if (!nif.isUp || nif.isLoopback) continue
                for (addr in nif.inetAddresses) {
                    if (addr is Inet4Address && !addr.isLoopbackAddress) return addr.hostAddress
                }
            }
        } catch (e: Exception) {
            // no interface information
        }
        return fallback
    }

    fun resolveLocalName(context: Context?, fallback: String?): String? = resolveLocalIp(context, fallback)

    fun getLocalIp(context: Context?, fallback: String?): String? = resolveLocalIp(context, fallback)

    /** The "ip address" config operation handed to the running core. */
    fun init(context: Context?, useIpAddress: Boolean): String {
        val value = JSONObject()
        value.put("enable", useIpAddress)
        value.put("network_way", getNetworkWay(context))
        if (useIpAddress) value.put("ip", resolveLocalIp(context, "") ?: "")
        return JSONObject().put(
            "operations",
            JSONArray().put(JSONObject().put("type", "ipAddress").put("value", value))
        ).toString()
    }

    /** Binds [socket] to [network] (the mobile network for pings); [onBound] runs when bound. */
    fun bindNetwork(network: Network?, socket: DatagramSocket, onBound: () -> Unit) {
        if (network == null) return
        try {
            network.bindSocket(socket)
            onBound()
        } catch (e: Exception) {
            AccLogger.instance.writeLog("====bindNetwork====err:${e.message ?: e}", false)
        }
    }

    /** Binds the socket [fd] to [network] so it bypasses the tunnel; (success, message). */
    fun protectSocket(network: Network?, fd: Int, context: Application?, log: (String) -> Any?): Pair<Boolean, String?> {
        if (network == null) {
            log("fd:$fd no network to bind")
            return Pair(false, "no network")
        }
        return try {
            val pfd = ParcelFileDescriptor.fromFd(fd)
            try {
                network.bindSocket(pfd.fileDescriptor)
            } finally {
                pfd.close()
            }
            log("fd:$fd bound to $network")
            Pair(true, null)
        } catch (e: Exception) {
            log("fd:$fd bind err:${e.message ?: e}")
            Pair(false, e.message ?: e.toString())
        }
    }

    /** Asks the context for network access; null when the app may not read the network state. */
    fun requestNetwork(context: Context, log: (String) -> Any?): TrafficManager.PermissionHandler? {
        if (context.checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) {
            log("requestNetwork====no ACCESS_NETWORK_STATE")
            return null
        }
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return null
        return TrafficManager.PermissionHandler(cm)
    }

    /** Watches the default network and reports its type ("wifi", "mobile", ...) on every change. */
    fun createNetworkHandle(
        onTypeChanged: (String?) -> Unit,
        access: (Context) -> TrafficManager.PermissionHandler?,
        log: (String) -> Any?,
        context: Context
    ): NetworkChangeMonitor? {
        val handler = access(context) ?: return null
        return try {
            val callback = AccNetworkCallback(context.applicationContext, onTypeChanged, log)
            handler.connectivityManager.registerDefaultNetworkCallback(callback)
            NetworkChangeMonitor(callback)
        } catch (e: Exception) {
            log("createNetworkHandle====err:${e.message ?: e}")
            null
        }
    }

    fun unregisterNetworkMonitor(context: Context, monitor: NetworkChangeMonitor?, log: (String) -> Any?) {
        val callback = monitor?.callback ?: return
        try {
            (context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.unregisterNetworkCallback(callback)
        } catch (e: Exception) {
            log("unregisterNetworkMonitor====err:${e.message ?: e}")
        }
    }

    /** Releases the mobile-network request held by [callback], then runs [onReleased]. */
    fun registerNetworkCallback(
        context: Context,
        callback: ConnectivityManager.NetworkCallback?,
        log: (String) -> Any?,
        onReleased: () -> Any?
    ) {
        if (callback != null) {
            try {
                (context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.unregisterNetworkCallback(callback)
            } catch (e: Exception) {
                log("releaseMobileNetwork====err:${e.message ?: e}")
            }
        }
        onReleased()
    }

    /** Requests the mobile network (used to ping over cellular); reports it as it comes and goes. */
    fun registerNetworkHandlers(
        context: Context,
        log: (String) -> Any?,
        setCallback: (ConnectivityManager.NetworkCallback) -> Unit,
        onAvailable: (Network) -> Unit,
        onLost: (Network) -> Unit
    ) {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                log("mobileNetwork====onAvailable:$network")
                onAvailable(network)
            }

            override fun onLost(network: Network) {
                log("mobileNetwork====onLost:$network")
                onLost(network)
            }
        }
        try {
            val request = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build()
            cm.requestNetwork(request, callback)
            setCallback(callback)
        } catch (e: Exception) {
            log("requestMobileNetwork====err:${e.message ?: e}")
        }
    }

    // ---------------------------------------------------------------- processes

    /** Pid of this app's process serving [mode] (name ending in ":<mode value>"), or -1. */
    fun probeMode(context: Context, mode: AccMode, attempts: Int, log: (String) -> Any?): Int {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return -1
        repeat(if (attempts < 1) 1 else attempts) {
            val pid = am.runningAppProcesses?.firstOrNull {
                it.processName.endsWith(":" + mode.value, ignoreCase = true)
            }?.pid
            if (pid != null && pid > 0) {
                log("probeMode====${mode.name}:$pid")
                return pid
            }
        }
        return -1
    }

    /** Broadcasts [action] to this app and ends the listed leftover acceleration processes. */
    fun sendStopService(context: Context, pids: Map<AccMode, Int>, action: String, log: (String) -> Any?) {
        try {
            context.sendBroadcast(Intent(action).setPackage(context.packageName))
        } catch (e: Exception) {
            log("sendStopService====err:${e.message ?: e}")
        }
        for ((mode, pid) in pids) {
            if (pid > 0 && pid != Process.myPid()) {
                log("sendStopService====kill ${mode.name}:$pid")
                Process.killProcess(pid)
            }
        }
    }

    companion object {
        private const val DEFAULT_DNS = "114.114.114.114"
        private val IPV4_REGEX = Regex("\\b(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})\\b")
        private val LONG_DIGITS_REGEX = Regex("(?<![\\d.])\\d{7,}(?![\\d.])")
        private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
        private val taskExecutor: ExecutorService by lazy {
            Executors.newCachedThreadPool { r -> Thread(r, "JyAccTask").apply { isDaemon = true } }
        }
        private val gson = Gson()

        // One shared helper for the process; callers also reach it through the providers below.
        @JvmField
        var instance: AccHelper = AccHelper()

        @JvmField
        internal val accHelperProvider = InstanceProvider()

        @JvmField
        internal val instanceProvider = accHelperProvider

        @JvmField
        internal val provider = accHelperProvider

        @JvmField
        internal val holder = accHelperProvider

        @JvmStatic
        fun getInstance(): AccHelper = instance

        @JvmStatic
        fun get(): AccHelper = instance

        var sharedInstance: AccHelper?
            get() = instance
            set(value) {
                if (value != null) instance = value
            }

        fun cacheFilePath(context: Context?): String = instance.getMainMultiLinkConfigPath(context)

        fun writeText(helper: AccHelper, file: File, text: String?): Boolean = helper.writeFile(file, text)

        fun randomIndex(size: Int): Int = if (size <= 0) -1 else ThreadLocalRandom.current().nextInt(size)

        /**
         * Decrypted server text is either JSON already or base64 of it; returns the JSON text (the
         * text itself when it is neither).
         */
        fun decodeSplitFlow(text: String?): String? {
            val value = text?.trim() ?: return null
            if (value.startsWith("{") || value.startsWith("[")) return value
            return try {
                val decoded = String(Base64.decode(value, Base64.DEFAULT), Charsets.UTF_8).trim()
                if (decoded.startsWith("{") || decoded.startsWith("[")) decoded else value
            } catch (e: IllegalArgumentException) {
                value
            }
        }

        fun writeFile(helper: AccHelper, file: File, text: String?): Boolean = helper.writeFile(file, text)

        fun resolveLogPath(context: Context?): String = instance.getOtherMultiLinkConfigPath(context)

        fun getSplitFlowFilePath(context: Context?): String = instance.getAccSplitFlowConfigPath(context)

        fun getCacheFilePath(context: Context?): String = instance.getAccSplitFlowConfigPath(context)

        fun cachePath(context: Context?): String = instance.getAccSplitFlowConfigPath(context)

        fun pureCachePath(context: Context?): String = instance.getPureSplitFlowConfigPath(context)

        fun getFilePath(context: Context?): String = instance.getMainMultiLinkConfigPath(context)

        fun buildAccGameInfo(info: JyAccInfoContext?): String? = instance.toJson(info)

        fun serializeAttempt(bean: Any?): String? = instance.toJson(bean)

        inline fun <reified T> deserializeAttempt(json: String?): T? = instance.fromJson<T>(json)

        /** Class name of the activity on top of this app's task, or null when it can't be read. */
        @JvmStatic
        @SuppressLint("NewApi")
        fun getTopActivityName(context: Context, log: (String) -> Unit): String? {
            return try {
                val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return null
                val top = if (Build.VERSION.SDK_INT >= 23) {
                    am.appTasks?.firstOrNull()?.taskInfo?.topActivity
                } else {
                    @Suppress("DEPRECATION")
                    am.getRunningTasks(1)?.firstOrNull()?.topActivity
                }
                top?.className
            } catch (e: Exception) {
                log("getTopActivityName====err:${e.message ?: e}")
                null
            }
        }
    }
}

/** Callers that use the helper as the engine's file store. */
typealias AccFileStore = AccHelper

/** Callers that use the helper for random picks. */
typealias RandomUtil = AccHelper
typealias RandomPicker = AccHelper

/** Callers that use the helper as the multi-link file cache. */
typealias FileCacheHelper = AccHelper
