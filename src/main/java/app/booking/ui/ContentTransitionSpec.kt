package app.booking.ui

import d0.m0_2
import d0.u_2

/**
 * Enter and exit both combine a base spec with a slide that has its own offset and spec.
 */
class ContentTransitionSpec : (u_2) -> m0_2 {
    override fun invoke(transitionScope: u_2): m0_2 {
        val enterSpec = d0.o0_2.c(null, 3)
        val slideInOffset = SlideInOffset()
        // The slide spec is built the same way for enter and exit, so both directions share
        // timing.
        val slideInSpec = e0.k_2.d(1, f3.n_2(f3.o_2.a(1, 1)))
        val enterTransition = enterSpec
            .b(d0.i1_2(d0.a2_2(null, d0.x1_2(slideInOffset, slideInSpec), null, null, null, 61)))

        val exitSpec = d0.o0_2.d(null, 3)
        val slideOutOffset = SlideOutOffset()
        val slideOutSpec = e0.k_2.d(1, f3.n_2(f3.o_2.a(1, 1)))
        val exitTransition = exitSpec
            .b(d0.k1_2(d0.a2_2(null, d0.x1_2(slideOutOffset, slideOutSpec), null, null, null, 61)))

        return m0_2(enterTransition, exitTransition)

    }
}
