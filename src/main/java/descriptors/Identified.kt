package descriptors

import kotlin.reflect.jvm.internal.impl.name.Name

/**
 * Unlike Named, name is non-null here; an implementer of both must return non-null.
 */
public interface Identified : DeclarationDescriptor {
    /** The declared (simple) name. */
    public val name: Name
}
