package app.booking.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/**
 * Label slot of the text field: empty fields show the label in the current state colour and the
 * small label style; otherwise an empty text is drawn in the same style.
 */
internal fun AnimatedContentContent(
    scope: JalletiaTextFieldTextStyles,
    content: @Composable () -> Unit,
    state: State<Color>,
): @Composable AnimatedContentScope.(Boolean) -> Unit = { isEmpty ->
    if (isEmpty) {
        // Reads state.value during composition, so colour changes recompose this branch.
        CompositionLocalProvider(LocalContentColor provides state.value) {
            ProvideTextStyle(scope.smallLabel, content)
        }
    } else {
        Text("", style = scope.smallLabel)
    }
}
