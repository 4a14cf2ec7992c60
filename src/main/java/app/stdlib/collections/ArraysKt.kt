/*
 * Thin top-level wrappers that forward to Kotlin standard-library array functions: binary search,
 * range copies, fills, joins to strings and partial in-place sorts. Each makes one library call
 * and keeps no state. In variants that take defaultsMask, each tested bit swaps one argument for
 * its library default before the call.
 */
@file:JvmName("ArraysKt")

package app.stdlib.collections

import app.locker.paging.LongToStringMapper

// binarySearch
fun FloatArray.a(element: Float): Int =
    binarySearch(element)

// copyInto with (destination, destinationOffset, startIndex, endIndex)
@SinceKotlin("1.3")
fun b(destinationOffset: Int, startIndex: Int, source: IntArray, destination: IntArray, endIndex: Int) {
    // Copies source[startIndex until endIndex] to destination from destinationOffset;
    // out-of-bounds indices make copyInto throw rather than copy part of the range.
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

@SinceKotlin("1.3")
fun CharArray.c(destination: CharArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    copyInto(destination, destinationOffset, startIndex, endIndex)
}

@SinceKotlin("1.3")
fun FloatArray.d(destination: FloatArray, endIndex: Int) {
    copyInto(destination, 0, 0, endIndex)
}

@SinceKotlin("1.3")
fun LongArray.e(destination: LongArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    copyInto(destination, destinationOffset, startIndex, endIndex)
}

@SinceKotlin("1.3")
fun ShortArray.f(destination: ShortArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    copyInto(destination, destinationOffset, startIndex, endIndex)
}

// copyInto with (destination, destinationOffset, endIndex);
// a set bit in defaultsMask picks the default value over the given argument
fun g(destinationOffset: Int, endIndex: Int, source: IntArray, destination: IntArray, defaultsMask: Int) {
    // Reading always starts at source index 0. Bit 2 resets the offset to 0 and bit 8 extends the
    // end to source.size, so mask 10 copies all of source to the front of destination.
    source.copyInto(
        destination,
        if (defaultsMask and 2 != 0) 0 else destinationOffset,
        0,
        if (defaultsMask and 8 != 0) source.size else endIndex
    )
}

// copyInto with (destination, startIndex, endIndex)
fun ByteArray.h(startIndex: Int, endIndex: Int, destination: ByteArray) {
    copyInto(destination, startIndex = startIndex, endIndex = endIndex)
}

// copyInto with (destination, endIndex)
fun FloatArray.i(destination: FloatArray) {
    // Copies the first six elements to destination index 0; either array shorter than six makes
    // copyInto throw.
    copyInto(destination, endIndex = 6)
}

/**
 * Only bit 8 is read, offset and start stay 0, and the returned array is destination itself.
 */
fun Array<Any?>.j(endIndex: Int, defaultsMask: Int, destination: Array<Any?>): Array<Any?> =
    copyInto(destination, 0, 0, if (defaultsMask and 8 != 0) size else endIndex)

// fill
fun IntArray.k() =
    fill(-1)

fun LongArray.l() =
    fill(-9187201950435737472L)

fun Array<Any?>.m(value: Any?) =
    fill(value)

// joinTo
fun Array<Any?>.n(buffer: StringBuilder, transform: ((Any?) -> CharSequence)?) {
    // The separator stays ", " inside angle brackets, so [1, null] appends "<1, null>" to buffer.
    joinTo(buffer, prefix = "<", postfix = ">", transform = transform)
}

// joinToString
fun DoubleArray.o(): String =
    joinToString(separator = ",", prefix = "[", postfix = "]")

fun FloatArray.p(): String =
    joinToString(separator = ",", prefix = "[", postfix = "]")

/**
 * No spaces follow the commas: 1, 2, 3 gives "[1,2,3]" and an empty array gives "[]".
 */
fun IntArray.q(): String =
    joinToString(separator = ",", prefix = "[", postfix = "]")

/**
 * Bits 1, 2, 4 and 32 restore the separator, prefix, postfix and transform defaults. Limit is
 * never passed, so every element is joined: mask 6 on [1, 2] with separator ";" gives "1;2".
 */
fun LongArray.r(
    separator: String,
    prefix: String,
    postfix: String,
    transform: LongToStringMapper?,
    defaultsMask: Int
): String =
    joinToString(
        separator = if (defaultsMask and 1 != 0) ", " else separator,
        prefix = if (defaultsMask and 2 != 0) "" else prefix,
        postfix = if (defaultsMask and 4 != 0) "" else postfix,
        transform = if (defaultsMask and 32 != 0) null else transform
    )

fun Array<Any?>.s(
    separator: String,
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

fun ShortArray.t(): String =
    joinToString(separator = ",", prefix = "[", postfix = "]")

// sort
fun u(toIndex: Int, array: IntArray) {
    // Sorts only indices 0 until toIndex in ascending order; later elements stay where they are.
    array.sort(fromIndex = 0, toIndex = toIndex)
}

fun v(comparator: java.util.Comparator<in Any?>, toIndex: Int, array: Array<Any?>) {
    // Sorts indices 0 until toIndex by comparator, and equal elements keep their relative order.
    array.sortWith(comparator, 0, toIndex)
}
