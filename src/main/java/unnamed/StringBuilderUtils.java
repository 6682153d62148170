/*
 * Appends two strings to the given builder, changing it, and returns its whole contents.
 */
package unnamed;

public abstract class StringBuilderUtils {
    public static String concat(StringBuilder sb, String str, String tail) {
        sb.append(str);
        sb.append(tail);
        return sb.toString();
    }
}
