/*
 * Presents a given set as an ImmutableSet, inheriting its behaviour from ImmutableSetBase.
 */
package immutable


internal class ImmutableSetWrapper<out E>(impl: Set<E>) : ImmutableSetBase<E>(impl), ImmutableSet<E>
