package unnamed

import android.app.Application
import com.jy.acc.sdk.JYAccSDK

/**
 * What an acceleration controller needs from the SDK that owns it: the SDK itself and whether its
 * application context is set up.
 */
interface ControllerOwner {
    val sdk: JYAccSDK

    fun isContextInitialized(): Boolean

    fun isControllerSdkInitialized(): Boolean = isContextInitialized()

    fun controllerApplication(): Application? = sdk.application
}

/** The SDK side handed to every AccController. */
typealias AccControllerHost = ControllerOwner

/** The SDK's own host implementation. */
typealias SdkControllerHost = SdkContextChecker

/** Shape of the store's acc-success check. */
typealias BooleanProvider = () -> Boolean
