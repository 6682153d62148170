/*
 * Decrypts a byte array with triple DES in ECB mode through the BC provider and returns the
 * plaintext as UTF-8 text, or null if anything fails. buildKey turns the key string into exactly
 * 16 bytes, and cipherLazy holds one shared instance that is created on first use.
 */
package unnamed

import java.nio.charset.StandardCharsets
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * 3DES 解密
 */
class DesCipherUtil @JvmOverloads constructor() {
    fun decrypt(keyStr: String?, data: ByteArray?): String? {
        if (keyStr.isNullOrBlank()) {
            return null
        }
        try {
            val deskey = SecretKeySpec(buildKey(keyStr), "DESede")
            // With NoPadding the input must be a multiple of the 8-byte block, or doFinal throws
            // and null is returned; any fill bytes stay in the text.
            val cipher = Cipher.getInstance("DESede/ECB/NoPadding", "BC")

            cipher.init(Cipher.DECRYPT_MODE, deskey)
            val decrypted = cipher.doFinal(data)

            return String(decrypted, StandardCharsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    companion object {
        /**
         * SYNCHRONIZED mode means concurrent first accesses still build only one instance.
         */
        @JvmField
        val cipherLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DesCipherUtil() }

        // 按规则还原key：取 UTF-8 字节的前 16 位，不足补 0
        @JvmStatic
        fun buildKey(keyStr: String): ByteArray {
            val sourceKey = keyStr.toByteArray(StandardCharsets.UTF_8)
            // A key string of 20 UTF-8 bytes keeps only its first 16 bytes.
            val desED = ByteArray(16)
            if (desED.size > sourceKey.size) {
                System.arraycopy(sourceKey, 0, desED, 0, sourceKey.size)
            } else {
                System.arraycopy(sourceKey, 0, desED, 0, desED.size)
            }
            return desED
        }
    }
}
