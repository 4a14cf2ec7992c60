/*
 * Defines the text styles of an input field, for its entered text, its hint and its error message,
 * all in the shared font family.
 */
package app.theme

import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object InputStyles {

    /**
     * Entered text is Medium weight with a 16sp line over 14sp text.
     */
    @JvmField
    val inputStyle: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = FontFamilies.gothamFontFamily,
        lineHeight = 16.sp
    )

    /**
     * Hint alone sets a platform style (no font padding); the others keep the default.
     */
    @JvmField
    val hintStyle: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamilies.gothamFontFamily,
        lineHeight = 14.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    )

    /**
     * Error text is 10sp but keeps the 16sp line height of entered text.
     */
    @JvmField
    val errorStyle: TextStyle = TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamilies.gothamFontFamily,
        lineHeight = 16.sp
    )
}
