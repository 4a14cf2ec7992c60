package app.booking.ui

import d0.m0_2
import d0.u_2

/**
 * Builds the same enter and exit pair as FadeTransitionSpec.
 */
class FadeTransitionSpecAlt : (u_2) -> m0_2 {
    override fun invoke(transitionScope: u_2): m0_2 {
        val enterSpec = d0.o0_2.c(null, 3).b(d0.o0_2.a());

        val exitSpec = d0.o0_2.d(null, 3).b(
            d0.o0_2.e()
        );

        return m0_2(enterSpec, exitSpec)
    }
}
