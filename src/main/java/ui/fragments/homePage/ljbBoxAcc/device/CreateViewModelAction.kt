/*
 * Builds a new LjbDeviceViewModel on every call; nothing is cached.
 */
package ui.fragments.homePage.ljbBoxAcc.device

import functions.NoArgFunction

object CreateViewModelAction : NoArgFunction<LjbDeviceViewModel> {
    override fun invoke(): LjbDeviceViewModel = LjbDeviceViewModel()
}
