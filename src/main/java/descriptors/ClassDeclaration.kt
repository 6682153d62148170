/*
 * Describes a class by its supertypes, optional ClassId, inner flag and companion; isDataLike is
 * false unless overridden.
 */
package descriptors

import kotlin.reflect.jvm.internal.impl.name.ClassId

public interface ClassDeclaration : DeclarationDescriptor {

    public val supertypes: Collection<Named>

    public val classId: ClassId?

    public val isInner: Boolean

    public val companionObject: ClassLike?

    public val isDataLike: Boolean get() = false
}
