/*
 * Holder for an optional network callback and an optional active-network listener. Two monitors
 * are equal when both references are equal.
 */
package unnamed

import android.net.ConnectivityManager

/**
 * 网络状态变更监视器
 *
 * @property callback 网络连接监听器
 * @property activeListener 网络连接监听器
 */
class NetworkChangeMonitor
constructor(
    callback: AccNetworkCallback? = null,
    val activeListener: ConnectivityManager.OnNetworkActiveListener? = null
) {
    // The constructor accepts an AccNetworkCallback but exposes it typed as
    // ConnectivityManager.NetworkCallback.
    val callback: ConnectivityManager.NetworkCallback? = callback

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetworkChangeMonitor) return false

        if (callback != other.callback) return false
        if (activeListener != other.activeListener) return false

        return true
    }

    override fun hashCode(): Int {
        // hashCode on a nullable receiver returns 0 for null, so absent listeners hash as 0 rather
        // than throwing.
        var result = callback.hashCode()
        result = 31 * result + activeListener.hashCode()
        return result
    }

    override fun toString(): String {
        return "JyAccNetworkChangeMonitor(networkCallback=$callback, networkActiveListener=$activeListener)"
    }
}
