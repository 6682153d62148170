// Stand-in for DBFlow 5 (not served by any registry): string helpers: quoting of SQL names and the
// null-or-empty test.
package com.dbflow5;

public final class StringUtils {

    private StringUtils() {
    }

    /** True for null and for "". */
    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /** Wraps a name in backticks unless it already is; null stays null. */
    public static String quoteIfNeeded(String name) {
        if (name == null) {
            return null;
        }
        if (name.length() >= 2 && name.startsWith("`") && name.endsWith("`")) {
            return name;
        }
        return "`" + name.replace("`", "") + "`";
    }
}
