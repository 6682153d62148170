package elbeTro.ausu

import android.os.Handler
import android.os.Looper
import utils.NetworkHelper
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.Executors

/**
 * 华硕路由器客户端：保存绑定后路由器的SSH信息，并检查其SSH端口是否可连
 */
class AsusRouterClient private constructor() {

    companion object {
        private var instance: AsusRouterClient? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): AsusRouterClient {
            if (instance == null) {
                instance = AsusRouterClient()
            }
            return instance!!
        }
    }

    private val executor = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())

    /** SSH状态("1"为已开启) */
    @Volatile
    var sshStatus: String? = null
        private set

    @Volatile
    var sshPassword: String? = null
        private set

    @Volatile
    var sshPort: Int = 0
        private set

    /** 是否已绑定插件("1"为已绑定) */
    @Volatile
    var bindFlag: String? = null
        private set

    /** 最近一次refresh时SSH端口是否可连 */
    @Volatile
    var isSshReachable: Boolean = false
        private set

    /**
     * Stores the router's SSH settings; callback runs on the main thread once they are stored.
     */
    fun setSshInfo(status: String?, password: String?, port: Int, bindFlag: String?, callback: (() -> Unit)? = null) {
        executor.execute {
            this.sshStatus = status
            this.sshPassword = password
            this.sshPort = port
            this.bindFlag = bindFlag
            callback?.let { mainHandler.post(it) }
        }
    }

    /**
     * Checks, off the main thread, whether the gateway answers on the stored SSH port (3 s timeout).
     */
    fun refresh() {
        executor.execute {
            val host = NetworkHelper.getRouteGateway()
            isSshReachable = if (sshStatus == "1" && sshPort > 0 && !host.isNullOrBlank()) {
                try {
                    Socket().use { it.connect(InetSocketAddress(host, sshPort), 3000) }
                    true
                } catch (e: Exception) {
                    false
                }
            } else {
                false
            }
        }
    }
}
