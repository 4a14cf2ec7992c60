/*
 * Lays out the info button's label as an info icon, a 4dp gap and the localized "info" text, all
 * on one line. The icon's tint follows the active flag.
 */
package app.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.di3.DrawableResources
import app.di3.StringIds
import app.theme.ButtonStyles
import app.theme.PaletteColors

@Composable
internal fun InfoButtonContent(
    active: Boolean,
) {
    // When active is true the icon tint is paletteColor12; otherwise it is paletteColor1.
    val buttonColor = if (active) PaletteColors.paletteColor12 else PaletteColors.paletteColor1
    // The icon has no content description, so accessibility services read only the text beside it.
    Image(
        painter = painterResource(DrawableResources.ic_info),
        contentDescription = null,
        colorFilter = ColorFilter.tint(buttonColor)
    )
    Spacer(modifier = Modifier.width(4.dp))
    // The text is capped at one line and uses the secondary button style.
    Text(
        text = stringResource(StringIds.info),
        maxLines = 1,
        style = ButtonStyles.secondaryButtonStyle
    )
}
