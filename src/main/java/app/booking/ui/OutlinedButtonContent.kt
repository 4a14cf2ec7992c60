package app.booking.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.unit.dp

/** Size and stroke of the progress indicator a busy dialog button shows in place of its label. */
internal val LoadingIndicatorSize = 20.dp
internal val LoadingIndicatorStrokeWidth = 2.dp

/**
 * Content of a filled dialog button: the label, or while [outlined] (busy) a progress indicator.
 */
internal fun OutlinedButtonContent(
    outlined: Boolean,
    content: @Composable RowScope.() -> Unit,
    state: ButtonColors,
): @Composable RowScope.() -> Unit = {
    if (!outlined) {
        content()
    } else {
        // Light containers get the themed indicator colour, dark ones white.
        val indicatorColor = if (state.containerColor.luminance() > 0.5f) {
            MaterialTheme.colorScheme.primary
        } else {
            Color.White
        }
        CircularProgressIndicator(
            modifier = Modifier.size(LoadingIndicatorSize),
            color = indicatorColor,
            strokeWidth = LoadingIndicatorStrokeWidth,
        )
    }
}
