/*
 * AppTypography builds one Material 3 Typography in two passes. The first sets body, label and
 * display styles at 16, 14 and 12 sp in normal weight, and title styles at the same sizes in
 * SemiBold. Headline styles stay at the library defaults. The second pass copies every one of the
 * fifteen styles with the family from FontFamilies.gothamFontFamily. ThemeLocals' default theme
 * supplies the result.
 */
package app.dravetor

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import app.theme.FontFamilies
import androidx.compose.ui.text.font.FontWeight

/**
 * Application Typography definition
 */
object AppTypography {
    /**
     * Computed once, when the object is first accessed; run yields the last expression, the copied
     * Typography. In every overridden style the line height is the font size plus 6 sp, for
     * example 14 sp over 20 sp. Display styles match the body sizes rather than being larger. copy
     * replaces only fontFamily and keeps size, weight and line height. Headlines therefore keep
     * their default metrics but still get the app font.
     */
    val appTypography: Typography = run {
        // Headline styles keep the library defaults
        val defaultTypography = Typography(
            bodyLarge = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 22.sp,
            ),
            bodyMedium = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 20.sp,
            ),
            bodySmall = TextStyle(
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 18.sp,
            ),
            labelLarge = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 22.sp,
            ),
            labelMedium = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 20.sp,
            ),
            labelSmall = TextStyle(
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 18.sp,
            ),
            displayLarge = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 22.sp,
            ),
            displayMedium = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 20.sp,
            ),
            displaySmall = TextStyle(
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 18.sp,
            ),
            titleLarge = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 22.sp,
            ),
            titleMedium = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 20.sp,
            ),
            titleSmall = TextStyle(
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 18.sp,
            ),
        )

        // Apply the app font family to all text styles
        defaultTypography.copy(
            displayLarge = defaultTypography.displayLarge.copy(fontFamily = FontFamilies.gothamFontFamily),
            displayMedium = defaultTypography.displayMedium.copy(fontFamily = FontFamilies.gothamFontFamily),
            displaySmall = defaultTypography.displaySmall.copy(fontFamily = FontFamilies.gothamFontFamily),
            headlineLarge = defaultTypography.headlineLarge.copy(fontFamily = FontFamilies.gothamFontFamily),
            headlineMedium = defaultTypography.headlineMedium.copy(fontFamily = FontFamilies.gothamFontFamily),
            headlineSmall = defaultTypography.headlineSmall.copy(fontFamily = FontFamilies.gothamFontFamily),
            titleLarge = defaultTypography.titleLarge.copy(fontFamily = FontFamilies.gothamFontFamily),
            titleMedium = defaultTypography.titleMedium.copy(fontFamily = FontFamilies.gothamFontFamily),
            titleSmall = defaultTypography.titleSmall.copy(fontFamily = FontFamilies.gothamFontFamily),
            bodyLarge = defaultTypography.bodyLarge.copy(fontFamily = FontFamilies.gothamFontFamily),
            bodyMedium = defaultTypography.bodyMedium.copy(fontFamily = FontFamilies.gothamFontFamily),
            bodySmall = defaultTypography.bodySmall.copy(fontFamily = FontFamilies.gothamFontFamily),
            labelLarge = defaultTypography.labelLarge.copy(fontFamily = FontFamilies.gothamFontFamily),
            labelMedium = defaultTypography.labelMedium.copy(fontFamily = FontFamilies.gothamFontFamily),
            labelSmall = defaultTypography.labelSmall.copy(fontFamily = FontFamilies.gothamFontFamily)
        )
    }
}
