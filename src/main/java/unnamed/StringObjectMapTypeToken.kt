package unnamed

import com.jy.common.core.gson.reflect.TypeToken

/**
 * The subclass keeps Map<String, Any> as a runtime type argument for Gson.
 */
class StringObjectMapTypeToken : TypeToken<Map<String, Any>>()
