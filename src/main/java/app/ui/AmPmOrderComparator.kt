package app.ui

/** Orders the (Calendar.AM_PM value, display name) pairs by value, so AM (0) comes before PM (1). */
class AmPmOrderComparator : Comparator<Pair<Int, String>> {
    override fun compare(a: Pair<Int, String>, b: Pair<Int, String>): Int = a.first.compareTo(b.first)
}
