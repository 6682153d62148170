/*
 * Type parameter classifier whose upper bounds are TypeAliasDecl entries.
 */
package descriptors

public interface TypeParam : ClassifierDescriptor {
    public val upperBounds: Collection<TypeAliasDecl>
}
