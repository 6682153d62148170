/*
 * Runs the given too-high-firmware block unchanged whenever this action is invoked.
 */
package mqtt

import functions.NoArgFunction

/**
 * 固件版本过高时操作
 * @param highVerBlock 固件版本过高时操作
 */
internal class FirmwareHighVerAction(private val highVerBlock: NoArgFunction<Unit>) :
    NoArgFunction<Unit> {
    override fun invoke() {
        highVerBlock.invoke()
    }
}
