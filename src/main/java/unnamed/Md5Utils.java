/*
 * Computes the MD5 digest of a byte array and renders it as lowercase hex. It returns null for
 * null input or when any exception occurs.
 */
package unnamed;

import java.security.MessageDigest;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class Md5Utils {
    public static final Lazy lazyInstance = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, RuntimeStoreFactory.INSTANCE);

    public static String toMd5Hex(byte[] encryptString) {
        if (encryptString == null) {
            return null;
        } else {
            char[] hexDigits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

            String result;
            try {
                MessageDigest mdInst = MessageDigest.getInstance(HashUtils.Algorithm.MD5.algorithmName());
                mdInst.update(encryptString);
                byte[] shaDigist = mdInst.digest();
                int len = shaDigist.length;
                // Each digest byte becomes two hex characters, so the 16-byte MD5 digest yields 32
                // characters.
                char[] resultChars = new char[len * 2];
                int k = 0;

                for(int i3 = 0; i3 < len; ++i3) {
                    byte byte0 = shaDigist[i3];
                    // The high nibble comes first, and & 15 drops the sign bits left by promotion;
                    // for example, byte 0xAB gives 'a' then 'b'.
                    resultChars[k++] = hexDigits[byte0 >>> 4 & 15];
                    resultChars[k++] = hexDigits[byte0 & 15];
                }

                result = new String(resultChars);
            } catch (Exception e) {
                result = null;
            }

            return result;
        }
    }
}
