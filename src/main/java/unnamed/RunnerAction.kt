/*
 * No-argument action that runs proceed on the given step with the stored session.
 */
package unnamed

import functions.NoArgFunction

class RunnerAction(private val runner: AccDetailStep, private val session: AccSessionController) : NoArgFunction<Any> {

    override fun invoke(): Unit {
        runner.proceed(session)
    }
}
