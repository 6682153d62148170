/*
 * Runs a block depending on a nullable Boolean and returns it for chaining; null counts as not
 * true.
 */
package app.ext

inline fun Boolean?.ifFalse(block: () -> Unit): Boolean? {
    if (this != true)
        block.invoke()
    return this
}

inline fun Boolean?.ifTrue(block: () -> Unit): Boolean? {
    if (this == true)
        block.invoke()
    return this
}
