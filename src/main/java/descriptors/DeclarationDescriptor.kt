package descriptors

/**
 * Root of the declaration descriptors of this package: anything declared in code.
 */
public interface DeclarationDescriptor
