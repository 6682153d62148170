package unnamed

import com.jy.acc.sdk.JYAccSDK

/**
 * Minimal [ControllerOwner] adapter backed by [JYAccSDK].
 */
class SdkContextChecker(override val sdk: JYAccSDK) : ControllerOwner {
    /**
     * Nothing is cached, so each call asks the SDK again.
     */
    override fun isContextInitialized(): Boolean {
        return sdk.checkApplicationContextIsInit()
    }
}
