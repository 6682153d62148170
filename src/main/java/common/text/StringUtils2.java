package common.text;

/**
 * 字符串工具
 */
public final class StringUtils2 {

    private StringUtils2() {
    }

    /**
     * True for null and for "".
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
