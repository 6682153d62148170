/*
 * Annotated scope that returns ClassLike entries whose Name passes a caller predicate, and exposes
 * its FqName and ScopeOwner subclasses.
 */
package descriptors

import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

public interface ScopeOwner : Annotated , DeclarationDescriptor {
    /**
     * Lookup of classes whose name passes [nameFilter].
     */
    public fun getClassesByName(nameFilter: (Name) -> Boolean): Collection<ClassLike>

    public val ownerFqName: FqName

    public val subclasses: Collection<ScopeOwner>
}
