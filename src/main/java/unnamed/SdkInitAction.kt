/*
 * When invoked, ensures the shared AccLogManager exists and deletes its cache files for the
 * current state's application.
 */
package unnamed

import com.jy.acc.sdk.utils.AccLogManager
import functions.NoArgFunction

class SdkInitAction(
	val runtime: AccController
) : NoArgFunction<Any> {

	override fun invoke(): Unit {
		AccLogManager.instance ?: run {
			AccLogManager.instance = AccLogManager()
		}
		AccLogManager.instance!!.deleteCacheFiles(runtime.getCurrentState()?.application)
	}
}
