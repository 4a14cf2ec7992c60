package app.booking.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.f4_2

class AnimatedContentPlaceholder2(
    val sizeState: f4_2<r1.d1_2>
) : Function4<d0.s_2, Boolean, Composer, Int, Unit> {
    /**
     * All parameters are ignored, so the content area stays empty whatever the visibility flag.
     */
    override operator fun invoke(scope: d0.s_2, visible: Boolean, composer: Composer, changed: Int) {
        // the animated content draws nothing
    }
}
