/*
 * A KotlinType that also exposes an optional built-in PrimitiveType.
 */
package descriptors

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType

public interface BuiltInTyped : KotlinType {
    public val type: PrimitiveType?
}
