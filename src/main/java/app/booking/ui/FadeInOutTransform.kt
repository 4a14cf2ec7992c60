package app.booking.ui

class FadeInOutTransform : Function1<d0.u_2, d0.m0_2> {
    /**
     * The input transition scope is ignored; the same enter and exit pair is built on every call.
     */
    override operator fun invoke(it: d0.u_2): d0.m0_2 {
        val enterTransition = d0.o0_2.c(null, 3).b(d0.o0_2.a())
        val exitTransition = d0.o0_2.d(null, 3).b(d0.o0_2.e())
        return d0.m0_2(enterTransition, exitTransition)
    }
}
