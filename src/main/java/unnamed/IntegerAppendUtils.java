/*
 * Appends a value and a separator character, then returns the builder's entire text, not just the
 * appended part; a null Integer appends "null".
 */
package unnamed;

public abstract class IntegerAppendUtils {
    public static String appendInteger(StringBuilder sb, Integer arg, char c) {
        sb.append(arg);
        sb.append(c);
        return sb.toString();
    }
}
