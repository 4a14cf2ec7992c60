package app.booking.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State

/**
 * Slot content for animated content; renders the action slot only when the Boolean argument is
 * true and a slot was given, in the current colour state and the secondary item style.
 */
fun AnimatedDialogContent(
    actionContent: (@Composable () -> Unit)?,
    styles: TextFieldTextStyles,
    colorsState: State<androidx.compose.ui.graphics.Color>,
): @Composable AnimatedContentScope.(Boolean) -> Unit = { visible ->
    if (visible && actionContent != null) {
        CompositionLocalProvider(LocalContentColor provides colorsState.value) {
            ProvideTextStyle(styles.secondaryItemStyle, actionContent)
        }
    }
}
