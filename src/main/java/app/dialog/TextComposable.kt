/*
 * Wraps text in a composable that draws it full width, passing textAlign through TextColor.
 */
package app.dialog

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.material3.Text
import textstyle.TextColor

fun TextComposable(text: String, textAlign: Int): @Composable () -> Unit = {
    Text(
        text,
        Modifier.fillMaxWidth(),
        textAlign = TextColor(textAlign)
    )
}
