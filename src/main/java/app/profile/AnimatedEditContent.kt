package app.profile

import androidx.compose.foundation.layout.b0_2
import androidx.compose.foundation.layout.n0_2
import androidx.compose.runtime.n_2
import app.booking.ui.AlertDialogComponents
import d0.s_2

class AnimatedEditContent(@JvmField val showEdit: Boolean, @JvmField val onClick: () -> Unit) :
    Function4<s_2, Boolean, n_2, Int, Unit> {
    override fun invoke(scope: s_2, visible: Boolean, composer: n_2, changed: Int) {
        // Nothing is emitted when not visible, so the button exists only while the animation shows
        // it.
        if (visible) {
            val tinted = showEdit
            val zero = 0f
            val noPadding = b0_2(zero, zero, zero, zero)
            // The button is sized to 32 with zero padding so the small icon is not pushed
            // off-center.
            val buttonModifier = n0_2.m(k1.i_2.a_2.a, 32f)
            val content = f1.b_2.b(1413572018, EditIconButton(tinted), composer)
            AlertDialogComponents.textButton(
                onClick, buttonModifier, !tinted, false, null, null, noPadding, null, content, composer,
                100663344, 760
            )
        }
    }
}
