/*
 * Converts between JSON text and objects with Gson and org.json, turning every parse or
 * serialization failure into a null result instead of an exception. The two Gson fields are built
 * once and reused, while parseJsonMap and toJson with escaping disabled build a fresh Gson on each
 * call. parseJsonMap sends the whole document through ObjectTypeAdapter, which walks the token
 * stream recursively and yields plain lists, maps, strings, booleans, Long or Double. Null or
 * empty input returns null before any parser runs.
 */
package utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.LongSerializationPolicy
import com.google.gson.TypeAdapter
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException

/**
 * @description gson
 */
object JsonUtil {

    private val gson: Gson = Gson()
    /**
     * Set to write Long values as JSON strings; only the Class-based fromJson uses it, while the
     * TypeToken overload and toJson use gson.
     */
    private val stringGson: Gson = GsonBuilder().setLongSerializationPolicy(LongSerializationPolicy.STRING).create()

    /**
     * Goes through T::class.java, so generic arguments are erased: fromJson<List<Foo>>() sees only
     * List and does not turn the elements into Foo, so such types need the TypeToken overload.
     */
    @JvmStatic
    inline fun <reified T> fromJson(json: String?): T? {
        return fromJson(json, T::class.java)
    }

    @JvmStatic
    fun <T> fromJson(json: String?, typeToken: TypeToken<T>): T? {
        var retValue: T? = null
        if (!json.isNullOrEmpty()) {
            try {
                // A failure is logged and the result stays null, so a caller cannot tell malformed
                // JSON from null input.
                retValue = gson.fromJson(json, typeToken)
            } catch (ex: Exception) {
                AppUtils.log("=========JsonUtil=======fromJson=====Error==>" + ex.message)
                ex.printStackTrace()
            }
        }
        return retValue
    }

    @JvmStatic
    fun <T> fromJson(json: String?, clazz: Class<T>): T? {
        var retValue: T? = null
        if (!json.isNullOrEmpty()) {
            // A String target skips parsing and returns the input unchanged, so "\"abc\"" comes
            // back with its quotes.
            if (clazz.simpleName.equals("String")) {
                return json as T?
            }

            try {
                retValue = stringGson.fromJson(json, clazz)
            } catch (ex: Exception) {
                AppUtils.log("=========JsonUtil=======fromJson=====Error==>" + ex.message)
            }

        }

        return retValue
    }

    @JvmStatic
    fun parseJsonArray(json: String?): JSONArray? {
        var retValue: JSONArray? = null
        if (!json.isNullOrEmpty()) {
            try {
                retValue = JSONArray(json)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }

        return retValue
    }

    @JvmStatic
    fun parseJsonMap(json: String?): Map<String, Any>? {
        var retValue: Map<String, Any>? = null
        if (!json.isNullOrEmpty()) {
            // The adapter is registered for exactly Map<String, Any>, so this Gson hands the whole
            // document to ObjectTypeAdapter and whole numbers at any depth come out as Long.
            val gun = GsonBuilder().registerTypeAdapter(
                    object : TypeToken<Map<String, Any>>() {

                    }.type,
                    ObjectTypeAdapter()).create()
            try {
                retValue = gun.fromJson(json, object : TypeToken<Map<String, Any>>() {

                }.type)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }

        return retValue
    }

    @JvmStatic
    /** 同 [parseJsonObject] */
    fun toJSONObject(json: String?): JSONObject? = parseJsonObject(json)

    fun parseJsonObject(json: String?): JSONObject? {
        var jsonObj: JSONObject? = null
        // The trimmed text must start with "{", so "[1]" or plain text returns null without
        // calling the parser; text that starts with "{" but is malformed is caught and also gives
        // null.
        if (!json.isNullOrBlank() && json.trim().toString().startsWith("{")) {
            try {
                jsonObj = JSONObject(json)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return jsonObj
    }

    @JvmStatic
    fun toJson(src: Any?, isDisableHtmlEscaping: Boolean = false): String? {
        var retValue: String? = null
        try {
            retValue = if (isDisableHtmlEscaping) {
                GsonBuilder().disableHtmlEscaping().create().toJson(src)
            } else {
                gson.toJson(src)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            retValue = null
        }

        return retValue
    }

    /**
     * Recurses into arrays and objects; a repeated object key keeps its last value, and
     * LinkedTreeMap keeps keys in document order.
     */
    class ObjectTypeAdapter : TypeAdapter<Any>() {

        @Throws(IOException::class)
        override fun read(`in`: JsonReader): Any? {
            val token = `in`.peek()
            // Any other token, such as END_ARRAY or NAME, reaches the else branch and throws
            // IllegalStateException, which parseJsonMap catches.
            when (token) {
                JsonToken.BEGIN_ARRAY -> {
                    val outList = ArrayList<Any?>()
                    `in`.beginArray()
                    while (`in`.hasNext()) {
                        outList.add(read(`in`))
                    }
                    `in`.endArray()
                    return outList
                }

                JsonToken.BEGIN_OBJECT -> {
                    val outMap = LinkedTreeMap<String, Any?>()
                    `in`.beginObject()
                    while (`in`.hasNext()) {
                        outMap[`in`.nextName()] = read(`in`)
                    }
                    `in`.endObject()
                    return outMap
                }

                JsonToken.STRING -> return `in`.nextString()
                JsonToken.NUMBER -> {
                    /**1.先按double读取
                     * 2.超出Long范围的直接返回double
                     * 3.否则整数值返回Long，带小数的值(如1.2)返回原double
                     *  */
                    val dbNum = `in`.nextDouble()
                    if (dbNum > 9223372036854775807L) {
                        return dbNum
                    }
                    // For 5.0, toLong gives 5 and 5.0 equals 5.0, so Long 5 is returned; for 2.5,
                    // toLong gives 2 and 2.0 differs, so Double 2.5 is returned.
                    val lgNum = dbNum.toLong()
                    return if (dbNum == lgNum.toDouble()) lgNum else dbNum
                }

                JsonToken.BOOLEAN -> return `in`.nextBoolean()
                JsonToken.NULL -> {
                    `in`.nextNull()
                    return null
                }

                else -> throw IllegalStateException()
            }
        }

        @Throws(IOException::class)
        override fun write(out: JsonWriter, value: Any?) {

        }
    }
}
