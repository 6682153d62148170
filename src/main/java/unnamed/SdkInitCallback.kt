/*
 * Finishes SDK setup once init config has loaded. When init succeeded, it prepares the pure-mode
 * controller if supported and refreshes the API user agent and network SaaS config. In every case
 * the message is forwarded to the assistant listener's init lifecycle.
 */
package unnamed

import com.jy.acc.sdk.JYAccSDK
import com.jy.acc.sdk.bean.JyAccInitEvent
import com.qy.net.requester.QyNetRequester
import app.acc.domain.AccEnvironment
import app.acc.domain.RunMode
import kotlin.jvm.internal.Ref

class SdkInitCallback(private val sdk: JYAccSDK, private val config: Ref.ObjectRef<AccEnvironment>) :
    (String?) -> Unit {
    override fun invoke(message: String?) {
        if (sdk.isInitConfigOk) {
            if (sdk.curAccConfig?.isSupportPureAcc == true) {
                // An existing pure controller is reused; otherwise one is created in RunMode.Pure
                // and stored on the sdk first.
                val pureCtr = sdk.pureAccController ?: AccController(
                    RunMode.Pure,
                    sdk.controllerHost
                ).also {
                    sdk.pureAccController = it
                }
                // Under a lock on sdk, the pure session takes the main controller's initConfig, or
                // null without a currentState, and every pure listener is registered on it.
                synchronized(sdk) {
                    val ctrCtx = sdk.getMainAccController().currentState
                    pureCtr.initSession(ctrCtx?.initConfig)
                    sdk.pureAccRelatedListeners.forEach {
                        pureCtr.addAccelerateListener(it)
                    }
                }
            }
            // config.element is read when the callback runs, so the environment currently held in
            // the ref is used.
            sdk.curAccConfig?.updateApiUserAgent(
                config.element.mainAccValue,
                config.element.isSdkExternal()
            )
            QyNetRequester.getInstance()
                .updateCommonSaasConfig(sdk.curAccConfig?.apiSaasConfigBean)
        }
        sdk.onAccAssistantListener?.onExecLifecycleInit(
            JyAccInitEvent.Result(message)
        )
    }
}
