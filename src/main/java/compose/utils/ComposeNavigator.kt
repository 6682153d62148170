package compose.utils

import android.content.Context
import android.os.Bundle

/**
 * Opens a Compose screen by its route; the same start as ComposeUtils.startComposeActivity.
 */
object ComposeNavigator {

    @JvmStatic
    @JvmOverloads
    fun startComposeActivity(context: Context?, type: String, bundle: Bundle? = null) {
        ComposeUtils.startComposeActivity(context, type, bundle)
    }
}
