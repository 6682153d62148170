/*
 * Converts between byte arrays and strings in a named charset, returning null instead of throwing
 * when the input is null or the charset name is unsupported.
 */
package net.valroza;

import java.io.UnsupportedEncodingException;

public class StringCodec {
    public static final String charsetUtf8 = "UTF-8";
    public static final String charsetGbk = "GBK";

    public static String decode(byte[] bytes, String charset) {
        if (bytes == null) {
            return null;
        }
        try {
            return new String(bytes, charset);
        }
        catch (UnsupportedEncodingException e) {
            // After printing the stack trace the method falls through to return null, so callers
            // must check the result.
            e.printStackTrace();
        }
        return null;
    }

    public static byte[] encode(String payloadString, String charset) {
        if (payloadString == null) {
            return null;
        }
        try {
            return payloadString.getBytes(charset);
        }
        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }
}
