package app.booking.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

internal class AnimatedContentEmptyBody(
    styles: JalletiaTextFieldTextStyles,
    private val state: State<r1.d1_2>
) : Function4<d0.s_2, Boolean, Composer, Int, Unit> {
    /**
     * Draws nothing for either target state; the styles and state passed in go unused.
     */
    override fun invoke(contentScope: d0.s_2, targetState: Boolean, composer: Composer, changed: Int) {}
}
