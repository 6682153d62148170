/*
 * Provides an inline function with an empty body, so each call inlines to nothing.
 */
package app.kotlin.compat

@SinceKotlin("1.6")
@Suppress ( "NOTHING_TO_INLINE" )
public inline fun noOp() { }
