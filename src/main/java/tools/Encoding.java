package tools;

/**
 * 编码
 */
public final class Encoding {

    private Encoding() {
    }

    /**
     * 十六进制编码
     */
    public static final class Hex {

        private static final char[] DIGITS = "0123456789abcdef".toCharArray();

        private Hex() {
        }

        /**
         * Two lower-case hex digits per byte; "" for null input.
         */
        public static String encode(byte[] data) {
            if (data == null) return "";
            char[] out = new char[data.length * 2];
            for (int i = 0; i < data.length; i++) {
                out[i * 2] = DIGITS[(data[i] >> 4) & 0x0f];
                out[i * 2 + 1] = DIGITS[data[i] & 0x0f];
            }
            return new String(out);
        }
    }
}
