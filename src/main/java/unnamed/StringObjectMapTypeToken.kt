/*
 * Subclass of Gson's TypeToken that keeps Map<String, Any> as a runtime type for parsing.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class StringObjectMapTypeToken : TypeToken<Map<String, Any>>()
