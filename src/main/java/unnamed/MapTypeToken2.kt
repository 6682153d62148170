/*
 * Gson type token for a nullable map with nullable String keys and values.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class MapTypeToken2 : TypeToken<MutableMap<String?, Any?>?>()
