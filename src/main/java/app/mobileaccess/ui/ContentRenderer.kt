package app.mobileaccess.ui

import androidx.compose.runtime.Composer

/**
 * Renders the fragment's content unless the composer may skip this group.
 */
internal class ContentRenderer(
    val owner: MobileAccessFragment
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Bit pattern 2 in the low two bits of changed allows skipping; the composer must also
        // report that skipping is possible.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            owner.ComposeContent(composer, 0)
        }
    }
}
