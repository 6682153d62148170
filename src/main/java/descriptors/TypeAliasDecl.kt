/*
 * Annotated KotlinType for an alias, with names, optional classifier, actual flag and underlying
 * types.
 */
package descriptors

public interface TypeAliasDecl : Annotated, KotlinType {
    public val typeAliasName: String
    public val fullName: String
    public val classDescriptor: ClassifierDescriptor?

    public val isActual: Boolean

    public val underlyingTypes: List<KotlinType>
}
