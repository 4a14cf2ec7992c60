package app.profile

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import app.di3.DrawableResources
import app.theme.PaletteColors

/** The pencil icon of the floor's edit button, tinted with the accent colour when [tinted]. */
@Composable
fun EditIconButton(tinted: Boolean) {
    Image(
        painter = painterResource(DrawableResources.ic_system_edit_small),
        contentDescription = null,
        colorFilter = if (tinted) ColorFilter.tint(PaletteColors.paletteColor1, BlendMode.SrcIn) else null
    )
}
