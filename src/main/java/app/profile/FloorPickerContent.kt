/*
 * Lays out a centred line of label, floor name and an edit button that slides in and out with
 * visible, then leaves 12 dp below. The floor name is read from a State, so a new value recomposes
 * the line, and editable goes to AnimatedEditContent as its showEdit flag.
 */
package app.profile

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.di3.StringIds
import app.theme.PaletteColors

/**
 * The access screen's floor line: a row of the "default floor" label, the floor name and the
 * animated edit button, then a bottom spacer.
 */
@Composable
fun FloorPickerContent(
    visible: Boolean,
    floorName: State<String>,
    editable: Boolean,
    onFloorClick: () -> Unit,
) {
    Column(Modifier.fillMaxWidth()) {
        Row(Modifier.align(Alignment.CenterHorizontally), verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(StringIds.default_floor),
                color = PaletteColors.paletteColor10,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                style = MaterialTheme.typography.labelSmall,
            )
            Spacer(Modifier.width(4.dp))
            // Reading value here, during composition, subscribes to the State, so a changed floor
            // name redraws this Text.
            Text(
                text = floorName.value,
                color = PaletteColors.paletteColor10,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.labelSmall,
            )
            AnimatedVisibility(visible = visible, label = "AccessScreen.showChangeFloor") {
                // visible is fixed to true because AnimatedVisibility already gates the content;
                // passing the outer flag would make the button vanish at once on hide instead of
                // animating out.
                AnimatedEditContent(editable, onFloorClick, visible = true)
            }
        }
        Spacer(Modifier.height(12.dp))
    }
}
