/*
 * Lays out the refresh button's label as an animated refresh icon, a 4dp gap and the localized
 * refresh text. A single active flag sets both the icon's tint and whether its animation plays.
 */
package app.profile

import androidx.compose.animation.graphics.ExperimentalAnimationGraphicsApi
import androidx.compose.animation.graphics.vector.AnimatedImageVector
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.booking.ui.AnimatedVectorImage
import app.di3.StringIds
import app.theme.ButtonStyles
import app.theme.PaletteColors

@OptIn(ExperimentalAnimationGraphicsApi::class)
@Composable
internal fun RefreshButtonContent(
    icon: AnimatedImageVector,
    active: Boolean,
) {
    // This uses the same colour rule as the info button: paletteColor12 when active, otherwise
    // paletteColor1.
    val buttonColor = if (active) PaletteColors.paletteColor12 else PaletteColors.paletteColor1
    // The caller supplies the icon object, and it plays only while active is true.
    AnimatedVectorImage(
        icon,
        playing = active,
        colorFilter = ColorFilter.tint(buttonColor)
    )
    Spacer(modifier = Modifier.width(4.dp))
    // This label uses the primary button style, unlike the info label, which uses the secondary
    // style.
    Text(
        text = stringResource(StringIds.refresh),
        maxLines = 1,
        style = ButtonStyles.buttonStyle
    )
}
