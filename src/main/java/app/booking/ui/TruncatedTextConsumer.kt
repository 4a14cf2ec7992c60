package app.booking.ui

class TruncatedTextConsumer(
    private val length: Int,
    private val block: (x2.l0_2) -> Unit
) : (x2.l0_2) -> Unit {
    /**
     * Hands the block a copy whose text keeps at most length characters; shorter text passes
     * unchanged.
     */
    override fun invoke(it: x2.l0_2) {
        block(x2.l0_2.a(it, it.a.a.take(length)))
    }

}
