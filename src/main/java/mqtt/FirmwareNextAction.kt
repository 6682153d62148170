/*
 * Runs the optional next step when invoked; a null next makes it do nothing.
 */
package mqtt

import functions.NoArgFunction

/**
 * 继续执行下一步的操作
 * @param next 继续执行的下一步操作
 */
internal class FirmwareNextAction(private val next: NoArgFunction<Unit>?) :
    NoArgFunction<Unit> {
    override fun invoke() {
        next?.invoke()
    }
}
