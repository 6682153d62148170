/*
 * Appends a string and a separator character, then returns the builder's entire text; a null
 * string appends "null".
 */
package unnamed;

public abstract class StringAppendUtils {
    public static String appendString(StringBuilder sb, String arg, char c) {
        sb.append(arg);
        sb.append(c);
        return sb.toString();
    }
}
