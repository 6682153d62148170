package descriptors

import kotlin.reflect.jvm.internal.impl.name.FqName

/**
 * Anything that can own annotations.
 */
public interface Annotated : DeclarationDescriptor {
    /**
     * Implementers must supply this flag; findAnnotation below returns a nullable result that
     * callers must check.
     */
    public val isDeprecatedLike: Boolean

    /** All annotations placed on the declaration. */
    public val annotations: Collection<ClassDeclaration>

    /**
     * Find an annotation by its fully-qualified name.
     */
    public fun findAnnotation(fqName: FqName): ClassDeclaration?
}
