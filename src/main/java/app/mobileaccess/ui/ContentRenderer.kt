package app.mobileaccess.ui

import androidx.compose.runtime.Composable

/**
 * Renders the fragment's content; Compose skips it when nothing it reads has changed.
 */
internal class ContentRenderer(
    val owner: MobileAccessFragment
) {
    @Composable
    operator fun invoke() {
        owner.ComposeContent()
    }
}
