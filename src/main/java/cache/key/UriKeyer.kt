package cache.key

import android.content.ContentResolver
import android.net.Uri
import coil.request.Options
import coil.util.i_2

internal class UriKeyer : Keyer<Uri> {

    override fun key(data: Uri, options: Options): String {
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            // Resource URIs depend on the current configuration
            data.toString() + '-' + i_2.r(options.context.resources.configuration)
        } else {
            // Other schemes key on the whole URI string, so differing queries give distinct keys.
            data.toString()
        }
    }
}
