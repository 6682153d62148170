/*
 * Declares the three token kinds LITERAL, BACK_REFERENCE and EOD.
 */
package app.regex;

public enum RegexTokenType {
    LITERAL,
    BACK_REFERENCE,
    EOD,
}
