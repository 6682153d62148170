/*
 * Gson TypeToken capturing the generic TreeMap<String, FunctionModel> type for deserialization.
 */
package mqtt

import com.google.gson.reflect.TypeToken
import java.util.TreeMap
import models.FunctionModel

class FirmwareVersionMapType : TypeToken<TreeMap<String, FunctionModel>>()
