package app.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

object ButtonStyles {

    /**
     * Both button styles differ only in the text decoration: the secondary one is underlined.
     */
    @JvmField
    val buttonStyle: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = FontFamilies.gothamFontFamily,
        textDecoration = TextDecoration.None,
        lineHeight = 18.sp
    )

    /**
     * Same size, weight and line height as buttonStyle.
     */
    @JvmField
    val secondaryButtonStyle: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = FontFamilies.gothamFontFamily,
        textDecoration = TextDecoration.Underline,
        lineHeight = 18.sp
    )
}
