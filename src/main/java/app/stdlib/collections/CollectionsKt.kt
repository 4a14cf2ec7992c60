/*
 * Single-call wrappers around Kotlin standard-library collection functions for adding, searching,
 * filtering, joining, removing, converting and windowing. The file-level suppression lets e call
 * collectionSizeOrDefault, which the library keeps internal. No function keeps state, and the mask
 * variants swap in library defaults bit by bit before the call.
 */
@file:JvmName("CollectionsKt")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.stdlib.collections

import kotlin.jvm.internal.Lambda
import kotlin.sequences.Sequence

// addAll
fun MutableCollection<Any?>.a(elements: Iterable<Any?>) {
    addAll(elements)
}

fun MutableCollection<Any?>.b(elements: Sequence<Any?>) {
    // Walks the sequence once and appends each element in iteration order.
    addAll(elements)
}

fun MutableCollection<Any?>.c(elements: Array<Any?>) {
    addAll(elements)
}

// binarySearch
fun <T : Comparable<T>> List<T>.d(element: T): Int =
    binarySearch(element)

// collectionSizeOrDefault
@PublishedApi
internal fun Iterable<Any?>.e(): Int =
    collectionSizeOrDefault(10)

// distinct
fun ArrayList<Any?>.f(): List<Any?> =
    distinct()

// dropLast
fun List<Any?>.g(): List<Any?> =
    dropLast(1)

// filter
fun List<Any?>.h(predicate: (Any?) -> Boolean): List<Any?> =
    filter(predicate)

// indexOf
fun Iterable<Any?>.i(element: Char?): Int =
    indexOf(element)

/**
 * Returns the first index whose element equals element, or -1 when none does.
 */
fun j(element: Any?, list: ArrayList<Any?>): Int =
    list.indexOf(element)

// joinTo; a set bit in defaultsMask picks the default value over the given argument
fun Iterable<Any?>.k(
    buffer: StringBuilder,
    separator: String,
    transform: ((Any?) -> CharSequence)?,
    defaultsMask: Int
): Appendable =
    joinTo(
        buffer,
        separator = if (defaultsMask and 2 != 0) ", " else separator,
        transform = if (defaultsMask and 64 != 0) null else transform
    )

// joinToString
fun Iterable<Any?>.l(
    separator: CharSequence,
    prefix: String,
    postfix: String,
    transform: ((Any?) -> CharSequence)?,
    defaultsMask: Int
): String =
    joinToString(
        separator = if (defaultsMask and 1 != 0) ", " else separator,
        prefix = if (defaultsMask and 2 != 0) "" else prefix,
        postfix = if (defaultsMask and 4 != 0) "" else postfix,
        transform = if (defaultsMask and 32 != 0) null else transform
    )

// minOrNull
@SinceKotlin("1.4")
fun <T : Comparable<T>> ArrayList<T>.m(): T? =
    minOrNull()

// minus
fun List<Any?>.n(element: Lambda<*>?): List<Any?> =
    minus(element)

// removeAll
fun MutableIterable<Any?>.o(predicate: (Any?) -> Boolean) {
    // Removes every matching element through the iterator; the Boolean telling whether anything
    // was removed is dropped.
    removeAll(predicate)
}

fun MutableList<Any?>.p(predicate: (Any?) -> Boolean) {
    removeAll(predicate)
}

// removeFirstOrNull
@SinceKotlin("1.4")
fun ArrayList<Any?>.q(): Any? =
    removeFirstOrNull()

// removeLastOrNull
@SinceKotlin("1.4")
fun ArrayList<Any?>.r() {
    // Drops the last element if there is one; an empty list is left as it is, and the removed
    // value is not returned.
    removeLastOrNull()
}

// retainAll
fun java.util.AbstractSet<Any?>.s(predicate: (Any?) -> Boolean) {
    // Keeps only the elements the predicate accepts and removes the others from the set.
    retainAll(predicate)
}

// shuffled
@SinceKotlin("1.2")
fun ArrayList<Any?>.t(): List<Any?> =
    shuffled()

// single
fun Collection<Any?>.u(): Any? =
    single()

// toByteArray
fun ArrayList<Byte>.v(): ByteArray =
    toByteArray()

// toIntArray
fun ArrayList<Int>.w(): IntArray =
    toIntArray()

// toMutableSet
fun ArrayList<Any?>.x(): MutableSet<Any?> =
    toMutableSet()

// windowed
@SinceKotlin("1.2")
fun Iterable<Any?>.y(): List<List<Any?>> =
    windowed(20, 20, partialWindows = true)

// zip
fun Iterable<Any?>.z(other: ArrayList<Any?>): List<kotlin.Pair<Any?, Any?>> =
    zip(other)
