/*
 * Exposes the bound owner's SDK application as a no-argument Kotlin function reference.
 */
package unnamed

import android.app.Application
import functions.NoArgFunction
import kotlin.jvm.internal.FunctionReference

class ControllerApplicationGetter(controllerOwner: Any?) : NoArgFunction<Any?>, FunctionReference(
    0, controllerOwner, ControllerOwner::class.java, "controllerApplication",
    "controllerApplication()Landroid/app/Application;", 0
) {
    /**
     * The bound receiver must be a SdkContextChecker, or this cast throws ClassCastException.
     */
    override fun invoke(): Application? = (receiver as SdkContextChecker).sdk.application
}
