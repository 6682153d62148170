package unnamed

import android.app.Application
import functions.NoArgFunction

internal class ControllerApplicationReference(val receiver: Any) : NoArgFunction<Any> {
    override fun invoke(): Application {
        // receiver must be a ControllerOwner, and any other type throws ClassCastException here.
        return (receiver as ControllerOwner).sdk.getApplication()
    }
}
