package app.booking.ui

class SlideInOutTransform : Function1<d0.u_2, d0.m0_2> {
    /**
     * The scope argument is unused; this pair is built exactly as in FadeInOutTransform.
     */
    override operator fun invoke(it: d0.u_2): d0.m0_2 {
        val enterTransition = d0.o0_2.c(null, 3).b(d0.o0_2.a())
        val exitTransition = d0.o0_2.d(null, 3).b(d0.o0_2.e())
        return d0.m0_2(enterTransition, exitTransition)
    }
}
