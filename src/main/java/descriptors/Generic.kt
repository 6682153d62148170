package descriptors

/**
 * Entities that can declare generic type parameters.
 */
public interface Generic : DeclarationDescriptor {
    /**
     * typeParameters is a List, so declaration order is kept; an empty list means none.
     */
    public val typeParameters: List<TypeParam>
}
