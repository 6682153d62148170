/*
 * Captures Map<String, Any> as a Gson TypeToken, so the generic type stays available when
 * deserializing.
 */
package unnamed

import com.google.gson.reflect.TypeToken

internal class StringObjectMapType : TypeToken<Map<String, Any>>()
