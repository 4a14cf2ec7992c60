/*
 * Fixed colour constants for the theme; AppTheme maps primary, positionIndicator, primaryContainer
 * and secondary into the Material colour scheme.
 */
package app.theme2

import androidx.compose.ui.graphics.Color

object AppColors {
    val primary = Color(0xFF054C37)

    val primaryContainer = Color(0xFFFCFBFB)
    /**
     * AppTheme uses this value as the scheme's error colour, not as its secondary colour.
     */
    val secondary = Color(0xFF8A2929)

    val secondaryContainer = Color(0xFFF5C3C3)
    val surface = Color(0xFFF9EBEB)
    val surfaceVariant = Color(0xFFF1EEEA)
    /**
     * The Material scheme background comes from primaryContainer, not from this value.
     */
    val background = Color(0xFF626468)
    val outline = Color(0xFF8A8A8A)
    val outlineVariant = Color(0xFFD9D9D9)
    val textTitle = Color(0xFFF3F3F3)
    val positionIndicator = Color(0xFFDBD6C7)
    val scrollBarEnabled = Color(0xFF363636)
    val scrollBarDisabled = Color(0xFF747474)
    val cancelButton = Color(0xFF626468)
    val actionButton = Color(0xFFAAAAAA)
    val ssoButton = Color(0xFFF4B336)
    val breakDivider = Color(0xFFF1EEEA)
}
