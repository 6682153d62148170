/*
 * Named classifier reference carrying an optional ClassId and optional simple Name.
 */
package descriptors

import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name

public interface ClassifierRef : Named {
    public val refClassId: ClassId?

    public val refName: Name?
}
