package unnamed

import android.util.Base64
import java.nio.charset.StandardCharsets
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES of the SDK's API payloads: node lists and delay info are AES-ECB with the config's common
 * key (requests say crypto_method "AES-ECB", encrypted values travel as hex), split-flow configs
 * are AES-CBC with their own key and IV (Base64). A key or IV string becomes its first 16 UTF-8
 * bytes, padded with zeros (the rule DesCipherUtil.buildKey uses). Failures give null.
 */
open class CryptoHelper {

    fun decryptAes(key: String?, data: String?): String? {
        if (key.isNullOrEmpty() || data.isNullOrBlank()) return null
        return try {
            val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(keyBytes(key), "AES"))
            String(cipher.doFinal(decodeCipherText(data)), StandardCharsets.UTF_8)
        } catch (e: Exception) {
            null
        }
    }

    fun encryptAesToHex(key: String?, data: String?): String? {
        if (key.isNullOrEmpty() || data == null) return null
        return try {
            val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(keyBytes(key), "AES"))
            toHex(cipher.doFinal(data.toByteArray(StandardCharsets.UTF_8)))
        } catch (e: Exception) {
            null
        }
    }

    fun decryptAesCbc(key: String?, iv: String?, data: String?): String? {
        if (key.isNullOrEmpty() || iv.isNullOrEmpty() || data.isNullOrBlank()) return null
        return try {
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(keyBytes(key), "AES"), IvParameterSpec(keyBytes(iv)))
            String(cipher.doFinal(decodeCipherText(data)), StandardCharsets.UTF_8)
        } catch (e: Exception) {
            null
        }
    }

    /** Payload of a UDP ping: the JSON text as UTF-8 bytes. */
    fun encode(text: String): ByteArray = text.toByteArray(StandardCharsets.UTF_8)

    /** A UDP ping reply back to its JSON text. */
    fun decode(data: ByteArray?): String? = data?.let { String(it, StandardCharsets.UTF_8) }

    private fun keyBytes(key: String): ByteArray {
        return key.toByteArray(StandardCharsets.UTF_8).copyOf(16)
    }

    private fun decodeCipherText(data: String): ByteArray {
        val text = data.trim()
        val isHex = text.length % 2 == 0 && text.all { it in '0'..'9' || it in 'a'..'f' || it in 'A'..'F' }
        return if (isHex) fromHex(text) else Base64.decode(text, Base64.DEFAULT)
    }

    private fun toHex(bytes: ByteArray): String {
        val sb = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            sb.append(String.format("%02X", b.toInt() and 0xFF))
        }
        return sb.toString()
    }

    private fun fromHex(text: String): ByteArray {
        val out = ByteArray(text.length / 2)
        for (i in out.indices) {
            out[i] = text.substring(i * 2, i * 2 + 2).toInt(16).toByte()
        }
        return out
    }
}

/**
 * Hands out the shared CryptoHelper (instance / instance() / getInstance()) or a new one (create()).
 */
object CryptoFactory {
    @get:JvmName("sharedInstance")
    val instance: CryptoHelper = CryptoHelper()

    fun instance(): CryptoHelper = instance

    @JvmStatic
    fun getInstance(): CryptoHelper = instance

    @JvmStatic
    fun create(): CryptoHelper = CryptoHelper()
}

/**
 * The SDK's AES helper under the name its multi-link path code uses.
 */
typealias AesDesCrypto = CryptoFactory

/**
 * AES helper with static forms that take the helper to use.
 */
class CipherUtil : CryptoHelper() {
    companion object {
        @JvmField
        val lazyHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CipherUtil() }

        @JvmStatic
        fun encryptAesToHex(crypto: CryptoHelper?, key: String?, data: String?): String? =
            (crypto ?: lazyHolder.value).encryptAesToHex(key, data)

        @JvmStatic
        fun decryptAes(crypto: CryptoHelper?, key: String?, data: String?): String? =
            (crypto ?: lazyHolder.value).decryptAes(key, data)
    }
}
