/*
 * Adds Kotlin extensions on java.util.Optional. They turn a present value into a one-element
 * sequence, list, set or collection entry. When the Optional is empty they return nothing, null, a
 * given value or a lambda's result instead. Each one tests isPresent before calling get, so get is
 * never reached on an empty Optional.
 */
package app.optional

import java.util.Optional

/**返回包含 Optional 值的序列，如果没有值则返回一个空序列。*/
@SinceKotlin("1.8")
fun <T : Any> Optional<out T>.toSequence(): Sequence<T> =
    if (isPresent) sequenceOf(get()) else emptySequence()

/**返回值; 如果值不存在则返回[defaultValue]。*/
@SinceKotlin("1.8")
fun <T> Optional<out T & Any>.orElseValue(defaultValue: T): T =
    if (isPresent) get() else defaultValue

/**返回值; 如果值不存在，从[defaultValue]返回即可。*/
@SinceKotlin("1.8")
inline fun <T> Optional<out T & Any>.orElseGet(defaultValue: () -> T): T =
    if (isPresent) get() else defaultValue()

/**返回值, 如果值不存在则返回空值。*/
@SinceKotlin("1.8")
fun <T : Any> Optional<T>.getOrNull(): T? =
    orElse(null)

/**将值追加到给定的目标 [destination] 集合中。*/
@SinceKotlin("1.8")
inline fun <T : Any, C : MutableCollection<in T>> Optional<T>.toCollection(destination: C): C {
    // When empty, nothing is added, and the same destination is returned either way so calls can
    // chain.
    if (isPresent) destination.add(get())
    return destination
}

/**返回包含值的列表（如果没有值则为空列表）。*/
@SinceKotlin("1.8")
fun <T : Any> Optional<out T>.toList(): List<T> =
    if (isPresent) listOf(get()) else emptyList()

/**返回包含值的集合（如果没有值则为空集合）。*/
@SinceKotlin("1.8")
fun <T : Any> Optional<out T>.toSet(): Set<T> =
    if (isPresent) setOf(get()) else emptySet()
