/*
 * Shows the QR image in a horizontally centred column and keeps a fixed gap below it. A cross-fade
 * swaps the image for an empty slot of the same size. The tint colour comes from a State object
 * supplied by the caller. QrDisplay supplies both the painter and the animated colour, and shares
 * qrSize with this file.
 */
package app.profile

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color

/**
 * Content shown while the QR code is visible: cross-fades the QR image and leaves a gap below it.
 */
@Composable
internal fun QrAnimatedContent(
    painter: Painter?,
    dimmed: Boolean,
    forceVisible: Boolean,
    colorState: State<Color>,
) {
    // A null painter emits nothing, so the 16dp gap below is also left out.
    if (painter != null) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The QR is shown when it is not dimmed, and forceVisible overrides dimming. For
            // example, dimmed=true with forceVisible=false gives false, so the empty slot is
            // shown. Adding forceVisible=true gives true, so the image is shown.
            AnimatedContent(
                targetState = !dimmed || forceVisible,
                transitionSpec = { fadeIn() togetherWith fadeOut() },
                label = "QrDisplay.qrCrossFade"
            ) { showQr ->
                if (showQr) {
                    // With BlendMode.Lighten, each channel becomes the larger of the tint and the
                    // image. A black tint therefore leaves the image unchanged. A lighter tint
                    // raises only the dark modules to that colour.
                    Image(
                        painter = painter,
                        contentDescription = null,
                        modifier = Modifier.size(qrSize),
                        colorFilter = ColorFilter.tint(colorState.value, BlendMode.Lighten)
                    )
                } else {
                    // This empty slot has the same qrSize as the image, so the column keeps its
                    // height while the two fade.
                    Spacer(modifier = Modifier.size(qrSize))
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
