/*
 * Builds one font family from six font resources, so Compose can choose the matching file by
 * weight and style.
 */
package app.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import app.di3.Resources2.FontResources

/**
 * Only Normal, SemiBold and Bold are declared, so styles asking for another weight, such as
 * Medium, are given a nearby declared weight by Compose.
 */
object FontFamilies {
    /**
     * Each weight appears twice, once for the upright and once for the italic file.
     */
    @JvmField
    val gothamFontFamily: FontFamily = FontFamily(
        Font(FontResources.gotham_regular, FontWeight.Normal),
        Font(FontResources.gotham_regular_italic, FontWeight.Normal, FontStyle.Italic),
        Font(FontResources.gotham_semi_bold, FontWeight.SemiBold),
        Font(FontResources.gotham_semi_bold_italic, FontWeight.SemiBold, FontStyle.Italic),
        Font(FontResources.gotham_bold, FontWeight.Bold),
        Font(FontResources.gotham_bold_italic, FontWeight.Bold, FontStyle.Italic)
    )
}
