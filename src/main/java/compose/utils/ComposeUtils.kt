package compose.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import coil.Coil
import coil.request.ImageRequest
import coil.request.SuccessResult
import compose.base.ComposeActivity

/**
 * Opens the Compose screens and loads the bitmaps they read their theme colors from.
 */
object ComposeUtils {

    /**
     * Starts ComposeActivity on the route named by type (one of the routes of AppScaffold); the
     * bundle, when given, carries that screen's arguments.
     */
    @JvmStatic
    @JvmOverloads
    fun startComposeActivity(context: Context?, type: String, bundle: Bundle? = null) {
        context ?: return
        val intent = Intent(context, ComposeActivity::class.java)
        intent.putExtra(ComposeActivity.EXTRA_TYPE, type)
        if (bundle != null) {
            intent.putExtra(ComposeActivity.EXTRA_BUNDLE, bundle)
        }
        // A context that is not an Activity has no task to start into.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /**
     * Downloads the image at url and returns it as a software bitmap (so Palette can read its
     * pixels), or null when the load fails.
     */
    suspend fun getImageBitmapByUrl(context: Context, url: String?): Bitmap? {
        if (url.isNullOrEmpty()) return null
        val request = ImageRequest.Builder(context)
            .data(url)
            .allowHardware(false)
            .build()
        val result = Coil.imageLoader(context).execute(request)
        return ((result as? SuccessResult)?.drawable as? BitmapDrawable)?.bitmap
    }
}
