/*
 * Wrappers over Kotlin standard-library string functions for splitting, prefix and suffix tests,
 * substring extraction around delimiters, searching, padding, trimming and replacing. Each makes
 * one library call. Where a delimiter is missing, the extractors return the whole string or the
 * fallback they pass. Where defaultsMask is read, a set bit replaces an argument with the library
 * default.
 */
@file:JvmName("StringsKt")

package app.stdlib.text

import kotlin.random.Random

// replaceFirst
fun String.A(old: String): String =
    replaceFirst(old, "")

/**
 * endIndex is exclusive and must not be below startIndex, so "abcdef" with 1, 3 and "X" gives
 * "aXdef".
 */
fun CharSequence.B(startIndex: Int, endIndex: Int, replacement: CharSequence): CharSequence =
    replaceRange(startIndex, endIndex, replacement)

// split
fun CharSequence.C(delimiters: Array<out String>): List<String> =
    split(*delimiters)

fun String.D(delimiters: CharArray): List<String> =
    split(*delimiters)

// startsWith
fun E(startIndex: Int, text: String, prefix: String): Boolean =
    text.startsWith(prefix, startIndex, ignoreCase = true)

fun String.F(prefix: String): Boolean =
    startsWith(prefix, ignoreCase = true)

fun G(startIndex: Int, text: String, prefix: String): Boolean =
    text.startsWith(prefix, startIndex)

fun String.H(prefix: Char): Boolean =
    startsWith(prefix)

// a set bit in defaultsMask picks the default value over the given argument
fun String.I(prefix: String, ignoreCase: Boolean, defaultsMask: Int): Boolean =
    startsWith(prefix, ignoreCase = if (defaultsMask and 2 != 0) false else ignoreCase)

// substring
fun J(): String =
    "18.6.1".substringAfter("-", "")

/**
 * Returns the text after the first '$', or the whole string when there is none, so "a$b$c" gives
 * "b$c".
 */
fun String.K(): String =
    substringAfter('$')

fun String.L(delimiter: String): String =
    substringAfter(delimiter)

/**
 * Returns the text after the last dot, or an empty string when there is no dot, so "a.b.txt" gives
 * "txt".
 */
fun String.M(): String =
    substringAfterLast('.', "")

fun String.N(delimiter: Char): String =
    substringAfterLast(delimiter)

fun String.O(delimiter: Char): String =
    substringBefore(delimiter)

fun String.P(delimiter: String): String =
    substringBefore(delimiter)

/**
 * Returns the text before the last dot, or the whole string when there is no dot, so "a.b.c" gives
 * "a.b".
 */
fun String.Q(): String =
    substringBeforeLast(".")

fun String.R(delimiter: Char): String =
    substringBeforeLast(delimiter)

fun String.S(): String =
    takeLast(8)

// trim
fun String.T(): CharSequence =
    trim()

/**
 * On each line, strips leading whitespace up to and including the default "|" margin, and drops a
 * blank first or last line.
 */
fun String.U(): String =
    trimMargin()

fun String.a(): Iterable<Char> =
    asIterable()

/**
 * Builds a String from chars startIndex until 8, so the array needs at least eight chars and
 * startIndex must be at most 8.
 */
@SinceKotlin("1.4")
fun CharArray.b(startIndex: Int): String =
    concatToString(startIndex, endIndex = 8)

fun String.c(other: String, ignoreCase: Boolean): Boolean =
    contains(other, ignoreCase)

fun CharSequence.d(char: Char): Boolean =
    contains(char)

// ignoreCase is false whether or not defaultsMask selects the default
fun CharSequence.e(defaultsMask: Int, string: String): Boolean =
    contains(string)

fun String.f(): String =
    drop(1)

fun String.g(): Boolean =
    endsWith(".class", ignoreCase = true)

fun CharSequence.h(): Boolean =
    endsWith(".xml")

fun String.i(suffix: Char): Boolean =
    endsWith(suffix)

fun String.j(suffix: String): Boolean =
    endsWith(suffix)

/**
 * Case-insensitive and null-safe: two nulls count as equal, while a null and a non-null do not.
 */
fun String?.k(other: String?): Boolean =
    equals(other, true)

// ignoreCase is false whether or not defaultsMask selects the default
fun l(defaultsMask: Int, text: String?, other: String?): Boolean =
    text.equals(other, ignoreCase = false)

fun String.m(): Int =
    lastIndex

/**
 * Bit 2 restarts the search at index 0, and -1 means the char was not found.
 */
fun CharSequence.n(char: Char, startIndex: Int, defaultsMask: Int): Int =
    indexOf(char, if (defaultsMask and 2 != 0) 0 else startIndex)

/**
 * Bit 2 resets the start to 0 and bit 4 turns case-insensitive matching off.
 */
fun String.o(startIndex: Int, other: String, ignoreCase: Boolean, defaultsMask: Int): Int =
    indexOf(
        other,
        if (defaultsMask and 2 != 0) 0 else startIndex,
        if (defaultsMask and 4 != 0) false else ignoreCase
    )

fun CharSequence.p(char: Char, startIndex: Int, defaultsMask: Int): Int =
    lastIndexOf(char, if (defaultsMask and 2 != 0) lastIndex else startIndex)

fun String.q(other: String): Int =
    lastIndexOf(other)

/**
 * Pads with spaces on the right up to length; longer strings stay unchanged and a negative length
 * throws.
 */
fun r(length: Int, text: String): String =
    text.padEnd(length, padChar = ' ')

/**
 * Draws one character from the fixed alphabet using the caller's Random, so a seeded Random
 * repeats the same characters.
 */
@SinceKotlin("1.3")
fun Random.s(): Char =
    "23456789abcdefghjkmnpqrstvwxyz".random(this)

/**
 * Compares length chars of text from thisOffset with the start of "Infinity", ignoring case; an
 * out-of-range region gives false instead of throwing.
 */
fun t(thisOffset: Int, length: Int, text: String): Boolean =
    text.regionMatches(thisOffset, "Infinity", 0, length, ignoreCase = true)

fun String.u(thisOffset: Int, otherOffset: Int, other: String, length: Int): Boolean =
    regionMatches(thisOffset, other, otherOffset, length)

fun String.v(prefix: String): String =
    removePrefix(prefix)

/**
 * Strips a trailing "Client" only when it is present, so "ApiClient" gives "Api".
 */
fun String.w(): String =
    removeSuffix("Client")

fun String.x(n: Int): String =
    repeat(n)

// ignoreCase is false whether or not defaultsMask selects the default
fun String.y(defaultsMask: Int, oldChar: Char, newChar: Char): String =
    replace(oldChar, newChar)

fun String.z(oldValue: String, newValue: String): String =
    replace(oldValue, newValue)
