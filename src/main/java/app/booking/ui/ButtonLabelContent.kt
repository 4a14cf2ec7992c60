package app.booking.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Label of the dialog's filled (primary) button, in the primary button style of the dialog typography. */
fun ButtonLabelContent(label: String): @Composable RowScope.() -> Unit = {
    Text(text = label, style = BookingComponents.LocalBookingTheme.current.primaryButton)
}
