package descriptors

/**
 * A type as written in a declaration.
 */
public interface KotlinType
