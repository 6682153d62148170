package unnamed

import com.jy.acc.sdk.utils.JyAccSpeedTest
import functions.NoArgFunction

object SpeedTestProvider : NoArgFunction<Any?> {
    /**
     * Returns a new JyAccSpeedTest on every call, built with a null argument.
     */
    override fun invoke(): Any? {
        return JyAccSpeedTest(null)
    }
}
