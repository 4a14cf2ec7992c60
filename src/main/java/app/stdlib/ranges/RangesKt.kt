/*
 * Wrappers over Kotlin range functions that clamp numbers to bounds, build a float range holding
 * only zero, and step an int range.
 */
@file:JvmName("RangesKt")

package app.stdlib.ranges

fun Double.a(): Double =
    coerceAtMost(1.0)

fun Int.b(range: IntRange): Int =
    coerceIn(range)

fun Long.c(range: LongRange): Long =
    coerceIn(range)

@SinceKotlin("1.1")
fun d(): kotlin.ranges.ClosedFloatingPointRange<Float> =
    0f.rangeTo(0f)

fun e(step: Int, range: IntRange): kotlin.ranges.IntProgression =
    range.step(step)
