/*
 * Root naming interface; name is nullable, so unnamed entities are allowed.
 */
package descriptors

import kotlin.reflect.jvm.internal.impl.name.Name

public interface Named {
    /** 声明名称 */
    public val name: Name?
}
