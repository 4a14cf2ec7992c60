/*
 * Orders pairs by their Int first element and ignores the second element.
 */
package app.ui

import kotlin.comparisons.compareValues

class PairComparator<T> : Comparator<Pair<Int, T>> {
    override fun compare(a: Pair<Int, T>, b: Pair<Int, T>): Int {
        return compareValues(a.first, b.first)
    }
}
