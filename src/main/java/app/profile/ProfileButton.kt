/*
 * Draws a round profile picture centred in the space it is given, with a thin black ring. With
 * SrcIn tinting, every pixel of the picture takes the accent colour and keeps only its alpha, so
 * the photo shows as a flat accent shape.
 */
package app.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.di3.DrawableResources
import app.theme.PaletteColors

/**
 * The header's profile button: the profile picture in a bordered circle, tinted with the accent
 * colour when [tinted].
 */
@Composable
fun ProfileButton(tinted: Boolean) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // The border is drawn on the full circle, while padding before clip keeps the picture in a
        // circle inset by 0.5 dp.
        Box(
            Modifier
                .size(HeaderIconSize)
                .border(1.dp, Color.Black, CircleShape)
                .padding(0.5.dp)
                .clip(CircleShape),
            contentAlignment = Alignment.Center
        ) {
            // Crop fills that circle, keeping the aspect ratio and cutting off what overflows.
            Image(
                painter = painterResource(DrawableResources.profile_22),
                contentDescription = null,
                modifier = Modifier.size(HeaderIconSize),
                contentScale = ContentScale.Crop,
                colorFilter = if (tinted) ColorFilter.tint(PaletteColors.paletteColor1, BlendMode.SrcIn) else null
            )
        }
    }
}
