package app.booking.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Content of a text dialog button: the label, or while [outlined] (busy) a progress indicator.
 * Unlike the filled variant, always uses the themed colour whatever the container colour.
 */
internal fun JalletiaButtonContent(
    outlined: Boolean,
    content: @Composable RowScope.() -> Unit,
): @Composable RowScope.() -> Unit = {
    if (!outlined) {
        content()
    } else {
        CircularProgressIndicator(
            modifier = Modifier.size(LoadingIndicatorSize),
            color = MaterialTheme.colorScheme.primary,
            strokeWidth = LoadingIndicatorStrokeWidth,
        )
    }
}
