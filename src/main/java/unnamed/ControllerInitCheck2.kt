/*
 * Casts receiver to SdkContextChecker on each invoke and returns its initialization check.
 */
package unnamed

/**
 * Reference to the receiver's `isControllerSdkInitialized()`.
 */
class ControllerInitCheck2(val receiver: ControllerOwner) : FunctionTypes.NoArgFunction {
    override fun invoke(): Any {
        return (receiver as SdkContextChecker).isControllerSdkInitialized()
    }
}
