/*
 * Callable value parameter with a type plus default-value and vararg flags.
 */
package descriptors

interface ValueParameter : Callable {
    val hasDefaultValue: Boolean
    val isVararg: Boolean
    val type: KotlinType

}
