/*
 * KotlinType with a nullability flag and an optional array element type.
 */
package descriptors

public interface ValueTyped : KotlinType {
    public val isNullable: Boolean

    public val arrayElementType: KotlinType?
}
