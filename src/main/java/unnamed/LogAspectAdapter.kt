package unnamed

import com.qy.net.requester.listener.OnQyNetLogEventListener

/**
 * Hands the network library's log events to the SDK's log function (JYAccSDK passes one that
 * writes through AccLogger).
 */
class LogAspectAdapter(private val onLog: (String?) -> Unit) : OnQyNetLogEventListener {
    override fun onEvent(eventStr: String?) {
        onLog.invoke(eventStr)
    }
}
