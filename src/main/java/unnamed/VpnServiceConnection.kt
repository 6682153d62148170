/*
 * Connects the VPN service to a VpnProxyController. On connect it stores a handle to the service,
 * registers a callback stub with the controller's acc flag, and links a death recipient to the
 * binder. Disconnect only logs; the stored handle is not cleared here.
 */
package unnamed

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import com.jy.acc.sdk.utils.AccLogManager

/**
 * VPN 服务连接桥接器。
 *
 * 负责把 IQyVPNServiceInternal 绑定代理注入到 [VpnProxyController]，
 * 并注册 [VpnBinderDeathRecipient] 监听服务进程退出。
 *
 * @property owner VPN 代理控制器，承接代理句柄引用与连接生命周期事件。
 */
class VpnServiceConnection(
    private val owner: VpnProxyController
) : ServiceConnection {
    override fun onServiceConnected(
        className: ComponentName,
        service: IBinder
    ) {
        // Any failure is printed and dropped, such as linkToDeath on a binder whose process has
        // already died. By then the handle may already be set.
        try {
            (AccLogManager.instance
                ?: AccLogManager().also { AccLogManager.instance = it }).apply {
                writeLog(
                    rawSdkLog = "VpnManager[${owner.controllerType}] onServiceConnected",
                    checkLevel = false
                )
            }
            // 同进程时直接使用本地接口，否则包装为远程代理
            owner.vpnStateHolder = (service.queryLocalInterface("com.jy.acc.sdk.IQyVPNServiceInternal")
                    as? QyProxyCallback) ?: InternalServiceProxy(
                service
            )
            owner.vpnStateHolder?.let {
                // accFlagProvider is invoked here, so the flag registered is its value at connect
                // time.
                it.registerCallback(owner.accFlagProvider(), QyVpnCallbackStub(owner))
                service.linkToDeath(VpnBinderDeathRecipient(owner), 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onServiceDisconnected(name: ComponentName) {
        (AccLogManager.instance
            ?: AccLogManager().also { AccLogManager.instance = it }).apply {
            writeLog(
                rawSdkLog = "VpnManager[${owner.controllerType}] onServiceDisconnected",
                checkLevel = false
            )
        }
    }
}
