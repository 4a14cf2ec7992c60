package app.booking.ui

internal class AnimatedContentTransitionSpec: (d0.u_2) -> d0.m0_2 {
    override fun invoke(animated: d0.u_2): d0.m0_2 {
        // Enter and exit each pair two transitions, both combined for the same content swap.
        val enterMod = d0.o0_2.c(null, 3).b(d0.o0_2.a())
        val exitMod = d0.o0_2.d(null, 3).b(d0.o0_2.e())
        return d0.m0_2(enterMod, exitMod)
    }
}
