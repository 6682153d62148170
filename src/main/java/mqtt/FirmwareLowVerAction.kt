/*
 * Runs the given too-low-firmware block unchanged whenever this action is invoked.
 */
package mqtt

import functions.NoArgFunction

/**
 * 固件版本过低时操作
 * @param lowVerBlock 固件版本过低时操作
 */
internal class FirmwareLowVerAction(private val lowVerBlock: NoArgFunction<Unit>) :
    NoArgFunction<Unit> {
    override fun invoke() {
        lowVerBlock.invoke()
    }
}
