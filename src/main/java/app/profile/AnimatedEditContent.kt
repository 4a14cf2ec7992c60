package app.profile

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The floor's edit button, shown while [visible]: a 32 dp icon button without padding. It is
 * disabled while [showEdit] tints it, so a click can only come while the floor may be changed.
 */
@Composable
fun AnimatedEditContent(showEdit: Boolean, onClick: () -> Unit, visible: Boolean) {
    if (visible) {
        TextButton(
            onClick = onClick,
            modifier = Modifier.size(32.dp),
            enabled = !showEdit,
            contentPadding = PaddingValues(0.dp),
        ) {
            EditIconButton(showEdit)
        }
    }
}
