/*
 * A Gson TypeToken that keeps the TreeMap<String, Long> generic type for deserialization.
 */
package ui.nfc.sharefile

import com.google.gson.reflect.TypeToken
import java.util.TreeMap

class ImportTimeType : TypeToken<TreeMap<String, Long>>()
