/*
 * KotlinType that stands for another type, given by expandedType.
 */
package descriptors

public interface TypeAliasLike : KotlinType {
    public val expandedType: KotlinType
}
