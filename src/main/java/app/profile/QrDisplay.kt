/*
 * Builds the QR panel from top to bottom: the animated QR area, the one-line info string, optional
 * offline content, and a row of buttons at the bottom. The panel holds no state of its own apart
 * from animations. The caller's flags choose what is visible and enabled, and the callbacks go
 * straight to the buttons. The qrSize constant here also sizes the image and its empty slot in
 * QrAnimatedContent.
 */
package app.profile

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.graphics.ExperimentalAnimationGraphicsApi
import androidx.compose.animation.graphics.res.animatedVectorResource
import androidx.compose.animation.graphics.vector.AnimatedImageVector
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.booking.ui.JalletiaTextButton
import app.di3.DrawableResources
import app.theme.PaletteColors
import androidx.compose.ui.graphics.Color

// Size constants
val qrSize = 217.dp

/**
 * A composable that displays a QR code with its info string and associated actions.
 */
@OptIn(ExperimentalAnimationGraphicsApi::class)
@Composable
fun QrDisplay(
    painter: Painter?,
    showInfo: Boolean,
    active: Boolean,
    info: String,
    dimmed: Boolean,
    forceVisible: Boolean,
    showInfoButton: Boolean,
    modifier: Modifier,
    onInfoClick: () -> Unit,
    onRefreshClick: () -> Unit
) {
    // Animates the tint between Black, which leaves the QR as drawn, and paletteColor1 whenever
    // active changes. The State object itself is passed down, so its value is read inside
    // QrAnimatedContent.
    val qrColor = animateColorAsState(
        targetValue = if (active) Color.Black else PaletteColors.paletteColor1,
        label = "QrDisplay.qrColor"
    )

    // The weighted spacer pushes the buttons to the bottom only when the caller's modifier gives
    // this column a bounded height.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
    ) {
        // QR code container, shown only while a QR painter is available
        AnimatedVisibility(
            visible = painter != null
        ) {
            // This call repeats the painter null check on its own.
            QrAnimatedContent(
                painter = painter,
                dimmed = dimmed,
                forceVisible = forceVisible,
                colorState = qrColor,
            )
        }

        // The info string is always shown, whether or not a painter exists, and is capped at one
        // line.
        Text(
            text = info,
            color = PaletteColors.paletteColor1,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            maxLines = 1,
            style = MaterialTheme.typography.labelSmall,
        )

        // Info container, shown only while info is requested and the QR is active
        AnimatedVisibility(
            visible = showInfo && active
        ) { OfflineQrContent() }

        // This spacer takes up whatever height is left between the content above and the button
        // row.
        Spacer(modifier = Modifier.weight(1f))

        // Button row at the bottom
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // The animated refresh vector is loaded here and handed to RefreshButtonContent, which
            // decides when it plays.
            val icon = AnimatedImageVector.animatedVectorResource(DrawableResources.ic_refresh_animator)

            // Refresh button
            JalletiaTextButton(
                onClick = onRefreshClick,
                enabled = !dimmed,
                contentPadding = PaddingValues(start = 4.dp, end = 4.dp, top = 4.dp, bottom = 4.dp),
            ) {
                // The dimmed flag is passed as active. While dimmed, the button is disabled, its
                // icon is tinted paletteColor12, and the icon animation plays.
                RefreshButtonContent(icon, dimmed)
            }

            // Info button - no animation, just conditional visibility
            if (showInfoButton) {
                // The info button uses the same enabled rule and 4dp padding as the refresh
                // button, and it is left out entirely when showInfoButton is false.
                JalletiaTextButton(
                    onClick = onInfoClick,
                    enabled = !dimmed,
                    contentPadding = PaddingValues(start = 4.dp, end = 4.dp, top = 4.dp, bottom = 4.dp),
                ) {
                    // The dimmed flag is passed here as well, so this icon takes paletteColor12
                    // under the same condition as the refresh icon.
                    InfoButtonContent(dimmed)
                }
            }
        }
    }
}
