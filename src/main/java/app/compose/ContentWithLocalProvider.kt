package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import mu.KotlinLogging
import r1.d1_2
import r2.f0_2
import w0.b0_2
import w0.m1_2

/**
 * This value is created here but is not read in this file.
 */
private val eventChannel = KotlinLogging.logger {}

@Composable
fun ContentWithLocalProvider(
    relativeTextSize: Long,
    imageDefaults: f0_2?,
    content: @Composable () -> Unit
) {
    // The given style is merged into the currently provided one.
    val mergedStyle = (m1_2.a_5.current as f0_2).d(imageDefaults)
    // Both values are provided only to the composables inside content; the caller's scope keeps
    // the previous values.
    CompositionLocalProvider(
        b0_2.a_5.b(d1_2(relativeTextSize)),
        m1_2.a_5.b(mergedStyle),
        content = content
    )
}
