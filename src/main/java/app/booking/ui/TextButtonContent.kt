package app.booking.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign

/**
 * Label of the dialog's text (tertiary) button: centred text in the tertiary button style of the
 * current dialog typography.
 */
fun TextButtonContent(label: String): @Composable RowScope.() -> Unit = {
    Text(
        text = label,
        textAlign = TextAlign.Center,
        style = BookingComponents.LocalBookingTheme.current.tertiaryButton,
    )
}
