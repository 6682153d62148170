/*
 * Builds image cache keys from URIs, using the URI string itself for every scheme except Android
 * resource URIs.
 */
package cache.key

import android.content.ContentResolver
import android.net.Uri
import coil.request.Options
import android.content.res.Configuration

internal class UriKeyer : Keyer<Uri> {

    override fun key(data: Uri, options: Options): String {
        // With night mode on the masked uiMode bits are 0x20, so the key ends in "-32"; light and
        // dark versions get different keys.
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            // Resource URIs depend on the current configuration
            data.toString() + '-' + (options.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        } else {
            data.toString()
        }
    }
}
