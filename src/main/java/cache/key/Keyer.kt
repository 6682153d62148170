/*
 * Turns a data value and request options into a cache key, or null.
 */
package cache.key

import coil.request.Options

interface Keyer<T : Any> {

    fun key(data: T, options: Options): String?
}
