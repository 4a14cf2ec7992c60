/*
 * Provides a content color and a merged text style to a composable block through composition
 * locals.
 */
package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import mu.KotlinLogging
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

private val eventChannel = KotlinLogging.logger {}

@Composable
fun ContentWithLocalProvider(
    relativeTextSize: Long,
    imageDefaults: TextStyle?,
    content: @Composable () -> Unit
) {
    // The given style is merged into the currently provided one.
    val mergedStyle = LocalTextStyle.current.merge(imageDefaults)
    // The Long is reinterpreted as a ULong and used as the packed value of a Compose Color, so its
    // bits, not a size, pick the content color.
    CompositionLocalProvider(
        LocalContentColor provides Color(relativeTextSize.toULong()),
        LocalTextStyle provides mergedStyle,
        content = content
    )
}
