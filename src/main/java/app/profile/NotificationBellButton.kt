/*
 * Draws the bell centred in the space it is given and, when count is positive, a small circular
 * badge over its top end corner. One tinted flag switches bell, badge fill and badge text together
 * between accent and neutral colours.
 */
package app.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.di3.DrawableResources
import app.di3.StringIds
import app.theme.PaletteColors

/**
 * The header's notification bell with the unread [count] in a badge at its top end: none below 1,
 * the number up to 9, "9+" above. [tinted] draws bell and badge in the accent colour.
 */
@Composable
fun NotificationBellButton(tinted: Boolean, count: Int) {
    // The badge is aligned to this full-size Box, so it sits at the top end of the whole area, not
    // of the bell image.
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Image(
            painter = painterResource(DrawableResources.ic_notification_bell),
            contentDescription = stringResource(StringIds.notifications),
            modifier = Modifier.size(HeaderIconSize),
            colorFilter = if (tinted) ColorFilter.tint(PaletteColors.paletteColor1, BlendMode.SrcIn) else null
        )
        // For example, count 0 or -3 gives null and no badge, 7 gives "7", and 10 or 250 give
        // "9+".
        val badgeText: String? = if (count < 1) {
            null
        } else if (count < 10) {
            count.toString()
        } else {
            "9+"
        }
        if (badgeText != null) {
            // Modifier order matters: padding before clip and background insets the filled circle
            // by 0.5 dp inside a square of HeaderIconSize minus 8 dp.
            Box(
                Modifier
                    .align(Alignment.TopEnd)
                    .size(HeaderIconSize - 8.dp)
                    .padding(0.5.dp)
                    .clip(CircleShape)
                    .background(if (tinted) PaletteColors.paletteColor1 else PaletteColors.paletteColor3),
                contentAlignment = Alignment.Center
            ) {
                // The text colour flips with the badge fill so it stays readable, and maxLines 1
                // keeps "9+" on one line in the small circle.
                Text(
                    text = badgeText,
                    color = if (tinted) Color.White else Color.Black,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )
            }
        }
    }
}
