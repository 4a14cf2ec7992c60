/*
 * Lazy sequence wrappers that filter, take the first six elements, or join all elements with a
 * given separator.
 */
@file:JvmName("SequencesKt")

package app.stdlib.sequences

fun Sequence<Any?>.a(predicate: (Any?) -> Boolean): Sequence<Any?> =
    filter(predicate)

fun Sequence<Any?>.b(separator: String): String =
    joinToString(separator = separator)

fun Sequence<Any?>.c(): Sequence<Any?> =
    take(6)
