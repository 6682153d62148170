package unnamed

import functions.NoArgFunction

class RunnerAction(private val runner: AccDetailStep, private val session: AccSessionController) : NoArgFunction {

    override fun invoke(): Unit {
        runner.handle(session)
    }
}
