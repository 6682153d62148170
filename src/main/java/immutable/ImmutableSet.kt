package immutable

/**
 * A Set that cannot be changed through any reference.
 */
interface ImmutableSet<out E> : Set<E>
