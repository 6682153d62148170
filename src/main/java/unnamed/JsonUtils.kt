/*
 * JSON helpers built on Gson and org.json. Blank input and parse or serialize failures become
 * null, except when checkMissingTypeParameter finds a missing type parameter in the cause chain
 * and throws IllegalStateException instead. Gson instances are built per call, not shared.
 * fromJsonWithAdapter differs from the other parsers: it rethrows runtime failures and reads
 * Map<String, Any?> values through JsonValueTypeAdapter. The optional level callback receives
 * trace lines on entry and on failure.
 */
package unnamed

import com.google.gson.GsonBuilder
import com.google.gson.LongSerializationPolicy
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import org.json.JSONObject

internal object JsonUtils {
    /**
     * The raw input is logged first, even when it is null or blank; a class whose simple name is
     * String gets the text back unparsed.
     */
    @JvmStatic fun <T> fromJson(json: String?, clazz: Class<T>, level: ((String) -> Unit)? = null): T? {
        level?.invoke("=======fromClazzJson=====>$json")
        if (json.isNullOrBlank()) return null
        if ("String" == clazz.simpleName) return json as T
        return try {
            GsonBuilder().setLongSerializationPolicy(LongSerializationPolicy.STRING).create()
                .fromJson<T>(json, clazz as Type)
        } catch (e: Exception) {
            // This throws out of the catch block when the message matches, so null is returned
            // only for other failures.
            checkMissingTypeParameter(e)
            e.printStackTrace()
            level?.invoke("=======fromClazzJson===Err==>${e.message ?: e.toString()}")
            null
        }
    }

    /**
     * The trace line is written before the null check, so a null input logs "null" and then
     * returns null.
     */
    @JvmStatic fun <T> toJson(data: T?, level: ((String) -> Unit)? = null): String? {
        level?.invoke("=======toObjectJson=====>${data?.toString()}")
        if (data == null) return null
        return try {
            GsonBuilder().create().toJson(data)
        } catch (e: Exception) {
            checkMissingTypeParameter(e)
            e.printStackTrace()
            level?.invoke("=======toObjectJson===Err==>${e.message ?: e.toString()}")
            null
        }
    }

    fun <T : List<*>> listToJson(data: T?): String? {
        return try {
            if (data != null) GsonBuilder().create().toJson(data) else null
        } catch (e: Exception) {
            checkMissingTypeParameter(e)
            e.printStackTrace()
            null
        }
    }

    fun <T : List<*>> fromJsonList(json: String?, type: TypeToken<T>): T? {
        if (json.isNullOrBlank()) return null
        return try {
            GsonBuilder().create().fromJson(json, type.type)
        } catch (e: Exception) {
            checkMissingTypeParameter(e)
            e.printStackTrace()
            null
        }
    }

    /**
     * Returns null for blank text or for text that org.json cannot read as an object; for example,
     * "[1]" fails because it does not start with a brace.
     */
    @JvmStatic fun toJsonObject(json: String?): JSONObject? {
        if (json.isNullOrBlank()) return null
        return try {
            JSONObject(json)
        } catch (e: Exception) {
            checkMissingTypeParameter(e)
            e.printStackTrace()
            null
        }
    }

    /**
     * 识别常见的泛型类型信息丢失（Missing type parameter）根因。
     * 发现时抛出带 R8/ProGuard keep 规则提示的 IllegalStateException。
     */
    @JvmStatic fun checkMissingTypeParameter(e: Exception) {
        // Walks from e through each nested cause, so a wrapper whose inner cause says Missing type
        // parameter still triggers. The match is case-sensitive, and the method returns normally
        // when no link matches.
        var cause: Throwable? = e
        while (cause != null) {
            val message = cause.message
            if (message?.contains("Missing type parameter", ignoreCase = false) == true) {
                throw IllegalStateException(
                    "Missing type parameter. " +
                            "需要在主项目 R8/ProGuard 添加 keep 规则，保留 Gson TypeToken 的泛型签名（Signature）及相关数据模型，" +
                            "避免混淆后泛型信息丢失。", e
                )
            }
            cause = cause.cause
        }
    }

    // Other names callers use for checkMissingTypeParameter after a JSON failure.
    fun logException(e: Exception) = checkMissingTypeParameter(e)

    fun logError(e: Exception) = checkMissingTypeParameter(e)

    fun reportError(e: Exception) = checkMissingTypeParameter(e)

    fun recordException(e: Exception) = checkMissingTypeParameter(e)

    /**
     * Parse failures propagate to the caller after the missing type parameter check instead of
     * becoming null.
     */
    @JvmStatic fun <T> fromJsonWithAdapter(json: String?, type:TypeToken<T>): T? {
        if (json.isNullOrBlank()) return null
        return try {
            // The adapter is registered only for the exact Map<String, Any?> type, wherever that
            // type appears in the target.
            val valueAdapter =
                GsonBuilder().registerTypeAdapter(
                    object : TypeToken<Map<String, Any?>>() {}.type,
                    JsonValueTypeAdapter()
                )
                .create()

            val value: T? = valueAdapter.fromJson(json, type.type)
            value
        } catch (e: RuntimeException) {
            checkMissingTypeParameter(e)
            throw e
        }
    }
}
