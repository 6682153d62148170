package immutable

/**
 * Read-only Set view over [impl]: every Set member is answered by impl.
 */
internal abstract class ImmutableSetBase<out E>(private val impl: Set<E>) : Set<E> by impl {
    override fun equals(other: Any?): Boolean = impl == other
    override fun hashCode(): Int = impl.hashCode()
    override fun toString(): String = impl.toString()
}
