package unnamed

import com.jy.common.core.gson.reflect.TypeToken

class MapTypeToken2 : TypeToken<MutableMap<String?, Any?>?>()
