package app.booking.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

internal class AnimatedContentContent(
    private val scope: JalletiaTextFieldTextStyles,
    private val content: (Composer, Int) -> Unit,
    private val state: State<r1.d1_2>
) : (d0.s_2, Boolean, Composer, Int) -> Unit {
    override fun invoke(
        contentScope: d0.s_2, isEmpty: Boolean, composer: Composer, changed: Int
    ) {
        // Empty fields show the label in the current state colour; otherwise an empty text is
        // drawn in the same small label style.
        if (isEmpty) {
            composer.K(723566497)
            // Reads state.value during composition, so colour changes recompose this branch.
            ga.c_2.a(state.value.a, scope.smallLabel, content, composer, 0)
            composer.E()
        } else {
            composer.K(723949130)
            w0.m1_2.b(
                "", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                scope.smallLabel, composer, 6, 0, 65534
            )
            composer.E()
        }
    }

}
