/*
 * Reports the device's network state: whether the internet is reachable, the connection type, and
 * addresses such as the Wi-Fi SSID, DNS server, local IPv4 address and gateway. Reachability is
 * probed by sending HTTP requests through QyNetRequester to three fixed sites, one after another.
 * Each probe's result goes to a chain of callback objects, and a failure at one stage starts the
 * next probe. The object keeps no mutable state. Other queries read system services, run the shell
 * commands getprop and ip route, or walk the network interfaces, and most of them turn errors into
 * empty or null results.
 */
package utils

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.blankj.utilcode.util.NetworkUtils
import com.qy.net.requester.QyNetRequester
import com.qy.net.requester.QyNetRequester.QyNetRequesterAllExtraCallback
import com.qy.net.requester.QyNetRequester.QyNetRequesterProvideMethod
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import net.NetService
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.LineNumberReader
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.util.Collections
import java.util.LinkedList

/**
 * The integer codes below are the possible results of getNetworkType; each value is distinct, so
 * callers can compare against them directly.
 */
object NetworkHelper {
    /** 无网络 */
    const val noNetwork = 0
    /** 无线局域网 */
    const val wifi = 1
    const val mobile2G = 2
    const val mobile3G = 3
    const val mobile4G = 4
    /** 2G/3G/4G以外的移动网络 */
    const val mobileOther = 5
    const val ethernet = 6
    /** WiFi处于断开状态 */
    const val disconnected = 7

    /**
     * Turns one raw HTTP probe into a single Boolean for the next stage of the chain; only
     * onComplete does any work.
     */
    class RequestCompleteCallback(private val callback: (Boolean) -> Unit) : QyNetRequesterAllExtraCallback<String> {
        override fun onSuccess(data: String?, reqFlagParam: Any?) {

        }

        override fun onComplete(
            isSuccess: Boolean,
            errCode: Int,
            errMsg: String?,
            httpCode: Int,
            originResponseBody: Response<ResponseBody>?,
            call: Call<ResponseBody>?,
            reqFlagParam: Any?
        ): Boolean {
            // Only an HTTP 200 counts as reachable, so a missing response (null compares unequal)
            // or any other status, including redirects, reports false.
            val checkNetAvailable = originResponseBody?.code() == 200
            // The probe never reads the response, so both bodies are closed here to release the
            // connection before the chain moves on.
            originResponseBody?.body()?.close()
            originResponseBody?.errorBody()?.close()
            callback(checkNetAvailable)
            return false
        }
    }

    /**
     * Builds each probe request as a plain getRaw call on the given URL with an empty parameter
     * map.
     */
    class NetServiceRequestProvider(private val url: String) : QyNetRequesterProvideMethod<NetService, Any> {
        override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
            return retrofitService.getRaw(url = url, maps = emptyMap())
        }
    }

    /**
     * Final link of the probe chain: it passes the third probe's result to the callback unchanged,
     * with no further fallback.
     */
    class ResultCallback(private val callback: (Boolean) -> Unit) : (Boolean) -> Unit {
        override fun invoke(result: Boolean) {
            if (result) {
                callback(true)
                return
            }

            callback(false)
        }
    }

    /**
     * Second fallback stage: a failed second probe starts the third probe, whose result ends the
     * chain.
     */
    class QqFallbackCallback(private val callback: (Boolean) -> Unit) : (Boolean) -> Unit {
        override fun invoke(result: Boolean) {
            if (result) {
                callback(true)
                return
            }

            val qqUrl = "https://www.qq.com"
            executeProbe(qqUrl, ResultCallback(callback))
        }
    }

    /**
     * First fallback stage: a failed first probe starts the second probe, which is in turn wrapped
     * by QqFallbackCallback.
     */
    class TaobaoFallbackCallback(private val callback: (Boolean) -> Unit) : (Boolean) -> Unit {
        override fun invoke(result: Boolean) {
            if (result) {
                callback(true)
                return
            }

            val taobaoUrl = "https://www.taobao.com"
            executeProbe(taobaoUrl, QqFallbackCallback(callback))
        }
    }

    /**
     * Wraps the whole chain and adds the second flag as false, because the chain only starts after
     * the device reported a basic connection.
     */
    class NetAvailableCallback(private val callback: (Boolean, Boolean) -> Unit) : (Boolean) -> Unit {
        override fun invoke(result: Boolean) {
            AppUtils.log("==============checkNetworkRealAvailable====>isNetAvailable:$result")
            callback(result, false)
        }
    }

    /**
     * Each call sends exactly one request; probes run one at a time because the next one is only
     * started from inside the previous probe's completion callback.
     */
    private fun executeProbe(checkUrl: String, callback: (Boolean) -> Unit) {
        QyNetRequester.instance.execNetApiRequest(
            retrofitService = NetService::class.java,
            qyNetRequesterProvideMethod = NetServiceRequestProvider(checkUrl),
            curNetRequesterResultCallback = RequestCompleteCallback(callback = callback)
        )
    }

    /**
     * The callback receives (reachable, deviceOffline): (false, true) when the device has no
     * connection at all, otherwise (result of the probes, false).
     */
    fun checkInternetAccess(callback: (Boolean, Boolean) -> Unit) {
        // 设备本身未联网时直接回调
        val deviceBasicNetOk = NetworkUtils.isConnected()
        if (!deviceBasicNetOk) {
            // Returns without sending any request, so no probe callback runs in this case.
            callback(false, true)
            return
        }

        // 依次请求百度、淘宝、QQ，任一成功即视为网络可用
        val baiduUrl = "https://www.baidu.com"
        // The chain is built from the outside in: the first probe reports to
        // TaobaoFallbackCallback, which on failure probes the second site, then QqFallbackCallback
        // probes the third site. At most three requests are sent and the chain stops at the first
        // success, so the callback runs exactly once.
        executeProbe(baiduUrl, TaobaoFallbackCallback(NetAvailableCallback(callback)))
    }

    /**
     * 获取wifiSSID
     */
    fun getWifiSsid(context: Context?): String {
        // Starts as empty so that a null context, a missing WifiManager or an exception all return
        // an empty string.
        var result: String? = ""
        try {
            //获取连接的WiFiSSID
            val wifiInfo = (context?.applicationContext?.getSystemService(Context.WIFI_SERVICE) as WifiManager?)?.connectionInfo
            if (wifiInfo != null) {
                result = wifiInfo.ssid
            }
            if (result == null) {
                result = ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Removes every double quote, since the platform wraps UTF-8 SSIDs in quotes; "MyNet" with
        // quotes becomes MyNet.
        return (result ?: "").replace("\"", "")
    }

    /**
     * 获取手机系统中的DNS地址
     */
    fun getDnsServers(context: Context?): List<String> {
        val linkedList = LinkedList<String>()
        var process: Process? = null
        var lineNumberReader: LineNumberReader? = null
        try {
            // 通过命令获取dns
            process = Runtime.getRuntime().exec("getprop")
            lineNumberReader = LineNumberReader(InputStreamReader(process.inputStream))
            while (true) {
                val line = lineNumberReader.readLine()
                if (line == null) {
                    break
                }
                // 遍历每一行的文本，找出包含dns的
                val indexFor = line.indexOf("]: [", 0, false)
                if ((-1 == indexFor)) {
                    continue
                }
                // Starting at 1 drops the leading bracket, and the value stops one character short
                // of the end to drop the trailing bracket; the 4 is the length of the separator.
                val key = line.substring(1, indexFor)
                val value = line.substring(indexFor + 4, line.length - 1)
                if (!(key.endsWith(".dns") || key.endsWith(".dns1") || key.endsWith(".dns2") || key.endsWith(".dns3") || key.endsWith(".dns4"))) {
                    // 当前行没有dns相关内容，则继续
                    continue
                }
                // A numeric value is only parsed, but any other text makes InetAddress try a name
                // lookup. An exception here ends the whole loop through the outer catch, keeping
                // the addresses already collected.
                val byName = InetAddress.getByName(value)
                if (byName == null) {
                    continue
                }
                // The address is re-read from the parsed InetAddress, so only text that parsed
                // into an address is kept.
                val ip: String = byName.hostAddress
                if (ip.length == 0) {
                    continue
                }
                linkedList.add(ip)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                lineNumberReader?.close()
            } catch (e: IOException) {
                // 关闭失败时忽略
            }
            // The process is destroyed even after an exception so that getprop does not keep
            // running.
            process?.destroy()
        }

        var items = if (linkedList.isEmpty()) listOf() else linkedList.toList()
        // getprop未取到时，从与当前活动网络同类型的网络中读取dns
        if (items.isEmpty()) {
            val dnsLinkedList = LinkedList<String>()
            if (context != null) {
                val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = connectivityManager.activeNetworkInfo
                if (networkInfo != null) {
                    val allNetworks = connectivityManager.allNetworks
                    allNetworks.forEach {
                        val allNetworkInfo = connectivityManager.getNetworkInfo(it)
                        when {
                            (null == allNetworkInfo) -> return@forEach
                            (allNetworkInfo.type == networkInfo.type) -> {
                                // Networks of the same type as the active one are all included, so
                                // the list can hold servers from more than one network.
                                val allDnsServers = connectivityManager.getLinkProperties(it)!!.dnsServers
                                allDnsServers.forEach {
                                    dnsLinkedList.add(it.hostAddress)
                                }
                            }
                            else -> return@forEach
                        }
                    }
                }
            }
            items = if (dnsLinkedList.isEmpty()) listOf() else dnsLinkedList.toList()
        }

        // Whichever source produced the list, only its first address survives, so the result holds
        // at most one entry. The comma split only matters if that single entry contains commas.
        val dnsStrBuffer = StringBuffer()
        if (items.isNotEmpty()) {
            dnsStrBuffer.append(items[0])
        }  // 只取第一个有效的dns地址
        val dnsStr = dnsStrBuffer.toString()
        if (dnsStr.length == 0) {
            return ArrayList()
        }
        return if (dnsStr.contains(",")) dnsStr.split(",") else arrayOf(dnsStr).toMutableList()
    }

    /**
     * 获取本机局域网本IP
     */
    fun getLocalIpAddress(context: Context?): String {
        var s = ""
        try {
            // Mobile data is checked before Wi-Fi, so when both report connected the address comes
            // from the interface scan.
            val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            val gprs = cm?.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
            val wifi = cm?.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
            if (gprs != null && gprs.isConnected) {
                val ifaces = Collections.list(NetworkInterface.getNetworkInterfaces())
                for (iface in ifaces) {
                    val addresses = Collections.list(iface.inetAddresses)
                    // The break leaves only the inner loop, so the scan goes on through later
                    // interfaces and the last interface with a non-loopback IPv4 address wins.
                    for (inetAddr in addresses) {
                        if (!inetAddr.isLoopbackAddress && inetAddr is Inet4Address) {
                            s = inetAddr.getHostAddress() ?: ""
                            break
                        }
                    }
                }
            } else if (wifi != null && wifi.isConnected) {
                val wifiManager = (context?.applicationContext?.getSystemService(Context.WIFI_SERVICE) as WifiManager?)!!
                val ipAddress = wifiManager.connectionInfo.ipAddress
                s =
                    (ipAddress and 0xff).toString() + "." + (ipAddress shr 8 and 0xff) + "." + (ipAddress shr 16 and 0xff) + "." + (ipAddress shr 24 and 0xff)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AppUtils.log("===Jordan=============>getCurrentDeviceNetIp:$s")
        return s

    }

    /**
     * Polls getLocalIpAddress up to macGetNum times, sleeping one second after each empty result,
     * so the default of 5 waits about five seconds before giving up with an empty string.
     */
    private fun waitForIp(macGetNum: Int?, activity: Activity?, callback: (String) -> Unit) {
        var ip = ""
        run {
            var i = 0
            while (i < macGetNum!!) {
                ip = getLocalIpAddress(activity)
                if (ip.length > 0)
                    break
                try {
                    Thread.sleep(1000)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                i++
            }
        }
        AppUtils.log("===Jordan=============>getCurrentDeviceNetIpForAsync:$ip")
        // The result is posted to the UI thread of the activity; with a null activity the callback
        // never runs.
        activity?.runOnUiThread { callback(ip) }
    }

    fun fetchIpAsync(activity: Activity?, macGetNum: Int? = 5, callback: (String) -> Unit) {
        // Starts a new thread for each call so that the one-second sleeps never block the caller.
        Thread { waitForIp(macGetNum, activity, callback) }.start()
    }

    fun getRouteGateway(): String? {
        var gateway: String? = null
        try {
            // Each route line looks like "default via G dev wlan0"; the text between "default via"
            // (11 characters) and " dev" is the gateway.
            val process: Process? = Runtime.getRuntime().exec("ip route list table 0")
            if (process == null || process.inputStream == null) {
                return gateway
            }
            val bis = BufferedReader(InputStreamReader(process.inputStream))

            var line: String?
            try {
                while (true) {
                    line = bis.readLine()
                    if (null == line) {
                        break
                    }
                    if (!TextUtils.isEmpty(line)) {
                        if (line!!.contains("default via")) {
                            // A line with "default via" but no " dev" makes substring throw; the
                            // inner catch then ends the loop and keeps any gateway already found.
                            line = line!!.substring(line!!.indexOf("default via") + 11, line!!.indexOf(" dev"))
                            line = line?.trim()
                            // Requiring a dot keeps only IPv4-style gateways, and a later matching
                            // line overwrites an earlier one.
                            if (!TextUtils.isEmpty(line) && line != null && line.contains(".")) {
                                gateway = line
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    bis.close()
                } catch (e: Exception) {
                    // 关闭失败时忽略
                }

                process.destroy()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return gateway
    }

    /**
     * 获取当前网络类型
     *
     * @return 网络类型常量，无网络时返回noNetwork
     */
    fun getNetworkType(context: Context): Int {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = manager.activeNetworkInfo
        // The Wi-Fi, mobile and ethernet checks below only run when an active network exists and
        // is available; otherwise the result is noNetwork.
        if (info != null && info.isAvailable) {
            val wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
            if (wifi != null) {
                val state = wifi.state
                if (state != null) {
                    // Wi-Fi wins whenever it is connected or connecting, even if the active
                    // network is of another type.
                    if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING)
                        return NetworkHelper.wifi
                    // A disconnected Wi-Fi returns disconnected before mobile or ethernet are
                    // examined, unless the active network is mobile.
                    if (state == NetworkInfo.State.DISCONNECTED && info.type != ConnectivityManager.TYPE_MOBILE)
                        return disconnected
                }
            }
            val gprs = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
            if (gprs != null) {
                val state = gprs.state
                val subType = gprs.subtypeName
                if (state != null) {
                    // The generation comes from the active network's subtype, not from the mobile
                    // NetworkInfo, whose subtype name is only used for the name-based fallback.
                    if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
                        var type = 0
                        when (info.subtype) {
                            TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA,
                            TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN -> type = mobile2G
                            TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSPA,
                            TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_EVDO_0,
                            TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_EVDO_B,
                            TelephonyManager.NETWORK_TYPE_EHRPD -> type = mobile3G
                            TelephonyManager.NETWORK_TYPE_LTE -> type = mobile4G
                            else -> {
                                // Subtypes missing from the lists above are sorted by name: a
                                // device reporting subtype name WCDMA with an unlisted code still
                                // gives mobile3G, and any other name gives mobileOther.
                                if (subType.equals("TD-SCDMA", ignoreCase = true) || subType.equals("WCDMA", ignoreCase = true) ||
                                    subType.equals("CDMA2000", ignoreCase = true)) {
                                    type = mobile3G
                                } else {
                                    type = mobileOther
                                }
                            }
                        }
                        return type
                    }
                }
            }

            // Reached when Wi-Fi is disconnected while the active network is mobile, or when
            // neither Wi-Fi nor mobile is connected or connecting.
            val eth = manager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET)
            if (eth != null) {
                val s = eth.state
                s?.let {
                    if (it == NetworkInfo.State.CONNECTED || it == NetworkInfo.State.CONNECTING) {
                        return ethernet
                    }
                }
            }
        }

        // 无网络或未识别出网络类型时返回noNetwork
        return noNetwork
    }

    /**
     * 获取路由器的IP地址
     */
    /** 同 [getDhcpGateway] */
    fun getGateway(context: Context): String? = getDhcpGateway(context)

    /** 在主线程执行 */
    fun runTask(task: () -> Unit) = AppUtils.runOnUiThread(block = task)

    /**
     * Reads the gateway from the Wi-Fi DHCP lease; a missing lease is mapped to -1, which returns
     * null.
     */
    fun getDhcpGateway(context: Context): String? {
        val mWifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val dhcpInfo = mWifiManager.dhcpInfo
        val gateway = dhcpInfo?.gateway ?: -1
        if (-1 == gateway) {
            return null
        }
        // The int is unpacked lowest byte first, in the same order as the Wi-Fi address in
        // getLocalIpAddress.
        return InetAddress.getByAddress(
            byteArrayOf(
                (gateway and 0xff).toByte(), (gateway shr 8 and 0xff).toByte(),
                (gateway shr 16 and 0xff).toByte(), (gateway shr 24 and 0xff).toByte()
            )
        )?.hostAddress
    }

    /**
     * 判断手机是否包含SIM卡
     */
    fun hasSimCard(context: Context): Boolean {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val simState = tm.simState
        // Defaults to true, so only the absent and unknown states report no SIM; states such as
        // PIN required or locked still count as a SIM being present.
        var result = true
        when (simState) {
            TelephonyManager.SIM_STATE_ABSENT -> result = false/*无卡*/
            TelephonyManager.SIM_STATE_UNKNOWN -> result = false
        }
        // Logs the outcome on every call before returning it.
        AppUtils.log("===Jordan=====是否包含SIM卡=====>" + if (result) "有SIM卡" else "无SIM卡")
        return result
    }

}
