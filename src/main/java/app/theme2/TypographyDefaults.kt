/*
 * Builds the app's Material 3 Typography by taking the default text styles and giving each one a
 * family made from three FontRes fonts. Only bodyLarge gets its own metrics; the other styles keep
 * Material's sizes and spacing, and only their font family changes.
 */
package app.theme2

import androidx.compose.material3.Typography
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import app.resources2.FontRes

object TypographyDefaults {
    /**
     * Maps three weights to the resources: Normal, SemiBold and Bold. A style asking for any other
     * weight gets the closest of these through Compose's font matching.
     */
    val fontFamily = FontFamily(
        Font(FontRes.inter_regular, FontWeight.Normal,),
        Font(FontRes.inter_semi_bold, FontWeight.SemiBold),
        Font(FontRes.inter_bold, FontWeight.Bold),
    )

    /**
     * Only bodyLarge is overridden; the new TextStyle replaces the default style whole, so
     * attributes it does not set fall back to TextStyle defaults rather than Material's.
     */
    private val baseTypography = Typography(
        bodyLarge =TextStyle(
            fontWeight = FontWeight.Normal,
            fontSize = 16.sp,
            lineHeight = 24.sp,
            letterSpacing = 0.5.sp
        )
    )

    /**
     * Each of the fifteen styles listed is copied from baseTypography with only fontFamily
     * replaced, so size, weight, line height and letter spacing carry over, including the
     * bodyLarge override.
     */
    val typography: Typography = Typography(
            displayLarge = baseTypography.displayLarge.copy(fontFamily = fontFamily),
            displayMedium = baseTypography.displayMedium.copy(fontFamily = fontFamily),
            displaySmall = baseTypography.displaySmall.copy(fontFamily = fontFamily),

            headlineLarge = baseTypography.headlineLarge.copy(fontFamily = fontFamily),
            headlineMedium = baseTypography.headlineMedium.copy(fontFamily = fontFamily),
            headlineSmall = baseTypography.headlineSmall.copy(fontFamily = fontFamily),

            titleLarge = baseTypography.titleLarge.copy(fontFamily = fontFamily),
            titleMedium = baseTypography.titleMedium.copy(fontFamily = fontFamily),
            titleSmall = baseTypography.titleSmall.copy(fontFamily = fontFamily),

            bodyLarge = baseTypography.bodyLarge.copy(fontFamily = fontFamily),
            bodyMedium = baseTypography.bodyMedium.copy(fontFamily = fontFamily),
            bodySmall = baseTypography.bodySmall.copy(fontFamily = fontFamily),

            labelLarge = baseTypography.labelLarge.copy(fontFamily = fontFamily),
            labelMedium = baseTypography.labelMedium.copy(fontFamily = fontFamily),
            labelSmall = baseTypography.labelSmall.copy(fontFamily = fontFamily),
        )
}
