/*
 * Adapts a nine-argument notification callback to AccService.showNotification. It casts each
 * argument and puts the name of the SDK's last acceleration mode in front of them.
 */
package unnamed

import android.app.Notification
import com.jy.acc.sdk.JYAccSDK
import functions.NineArgFunction

/**
 * 通知展示回调：取出 9 个参数，连同上次的加速模式一起交给 AccService。
 */
class NotificationShowAction(
    val serviceRef: AccService?
) : NineArgFunction<Notification, Int, String, String, Int, String, Boolean, Boolean, Boolean, Unit> {

    override fun invoke(
        p0: Notification,
        p1: Int,
        p2: String,
        p3: String,
        p4: Int,
        p5: String,
        p6: Boolean,
        p7: Boolean,
        p8: Boolean
    ): Unit {
        val notification = p0 as Notification
        // The Int is read through Number and converted with toInt.
        val x = (p1 as Number).toInt()
        val gameName = p2 as String?
        val gameIcon = p3 as String?
        val accStatus = p4 as Int?
        val taskErrorMsg = p5 as String?
        val y = p6 as Boolean
        val isB = p7 as Boolean
        val timeoutMs = p8 as Boolean

        // When serviceRef is null, nothing is shown and Unit is still returned.
        serviceRef?.let { controller ->
            // Get lastAccMode from JYAccSDK instance
            val sdk = synchronized(JYAccSDK.Companion) {
                // The singleton is read while holding the JYAccSDK companion lock.
                JYAccSDK.instance
            }
            // This is null when there is no SDK instance or no last mode, and then null is passed
            // as the mode name.
            val lastAccMode = sdk?.lastAccMode

            // A null accStatus is passed as -1.
            controller.showNotification(
                lastAccMode?.name,
                notification,
                x,
                gameName,
                gameIcon,
                accStatus ?: -1,
                taskErrorMsg,
                y,
                isB,
                timeoutMs
            )
        }

        return Unit
    }
}
