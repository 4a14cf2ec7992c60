package app.booking.ui

import androidx.compose.runtime.MutableState

class SelectionChangeHandler(
    val density: f3.e_2,
    val selectionState: MutableState<f3.l_2>
) : Function1<h2.s_2, Unit> {
    override operator fun invoke(it: h2.s_2) {
        // b() packs two ints: one in the high 32 bits, one in the low 32 bits
        val start = (it.b() shr 32).toInt()
        // The low 32 bits are masked as a Long before toInt, so a negative low half keeps its sign
        // bits without borrowing from the high half.
        val end = (it.b() and 0xFFFFFFFFL).toInt()
        // Both ints are passed through the density conversion O0 before being combined.
        val startOffset = f3.j_2.a(density.O0(start), density.O0(end))
        selectionState.value = f3.l_2(startOffset)
    }
}
