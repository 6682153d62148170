package ui.nfc.sharefile

import com.google.gson.reflect.TypeToken
import java.util.TreeMap

/**
 * Gson 解析导入时间表所用的类型
 */
class ImportTimeMapType : TypeToken<TreeMap<String, Long>>()
