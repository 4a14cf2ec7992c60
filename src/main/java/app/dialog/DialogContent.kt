/*
 * Returns a composable dialog body: the fragment's container view embedded full width when
 * present, otherwise the message as full-width text, and nothing when both are null.
 */
package app.dialog

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.material3.Text
import textstyle.TextColor

fun DialogContent(
    compose: AlertDialogFragment,
    message: String?,
    textAlign: Int
): @Composable () -> Unit = {
    if (compose.container != null) {
        AndroidView(
            factory = { compose.container },
            modifier = Modifier.fillMaxWidth()
        )
    } else if (message != null) {
        Text(message, Modifier.fillMaxWidth(), textAlign = TextColor(textAlign))
    }
}
