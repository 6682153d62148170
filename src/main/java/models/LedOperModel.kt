/*
 * Carries a single LED operation string in its oper field.
 */
package models

data class LedOperModel(
    var oper: String
)
