/*
 * Supplies the fallback ThemeSpec for LocalThemeSpec: TextStyles.defaultTextStyle colors in dark
 * mode, baseTextStyle otherwise, plus AppTypography.appTypography.
 */
@file:JvmName("ThemeLocals")

package app.dravetor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import app.theme.TextStyles

private object DefaultTheme : ThemeSpec {
    @Composable
    override fun colors(darkTheme: Boolean) =
        if (darkTheme) TextStyles.defaultTextStyle else TextStyles.baseTextStyle

    override fun typography() = AppTypography.appTypography
}

/** The theme used where no AppTheme provides one. */
@JvmField
val defaultSpec: ThemeSpec = DefaultTheme

/**
 * A static local: replacing its provided value recomposes the whole subtree below the provider.
 */
val LocalThemeSpec = staticCompositionLocalOf<ThemeSpec> {
    defaultSpec
}
