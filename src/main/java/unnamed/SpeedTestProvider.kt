package unnamed

import com.jy.acc.sdk.utils.JyAccSpeedTest
import functions.NoArgFunction

object SpeedTestProvider : NoArgFunction<Any?> {
    /**
     * Returns the shared JyAccSpeedTest (its constructor is private).
     */
    override fun invoke(): Any? {
        return JyAccSpeedTest.instance
    }
}
