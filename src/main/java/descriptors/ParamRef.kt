/*
 * Annotated parameter with an optional name, a type and a crossinline flag.
 */
package descriptors

import kotlin.reflect.jvm.internal.impl.name.Name

public interface ParamRef : Annotated {
    val name: Name?
    val type: KotlinType
    val isCrossinline: Boolean
}
