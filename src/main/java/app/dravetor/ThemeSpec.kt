/*
 * Theme contract: a composable color scheme per dark-mode flag plus one typography.
 */
package app.dravetor

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable

interface ThemeSpec {
    @Composable
    fun colors(darkTheme: Boolean): ColorScheme
    fun typography(): Typography
}
