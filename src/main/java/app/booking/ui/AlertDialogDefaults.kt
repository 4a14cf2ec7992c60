/*
 * Builds the dialog's fixed defaults once, when the object is first used: paddings, spacing and
 * five text styles. All five styles share TypographyDefaults.fontFamily and normal weight, and
 * textStyles assembles them inside a run block, so each style is reachable only through the
 * returned TextFieldTextStyles.
 */
package app.booking.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.theme2.TypographyDefaults

/** The text styles of a dialog: title, primary and secondary items, message and input text. */
data class TextFieldTextStyles(
    val titleStyle: TextStyle,
    val primaryItemStyle: TextStyle,
    val secondaryItemStyle: TextStyle,
    val messageStyle: TextStyle,
    val inputStyle: TextStyle,
)

object AlertDialogDefaults {

    /**
     * No outer padding, and 3 dp below the inner text only.
     */
    val paddings = TextFieldPaddings(
        contentPadding = PaddingValues(0.dp),
        innerTextPadding = PaddingValues(bottom = 3.dp),
    )

    /**
     * Two horizontal and one vertical; DialogSpacingDefaults.spacing holds the same numbers in a
     * separate instance.
     */
    internal val defaultSpacing = DialogSpacing(2f, 1f)

    private val zeroSpacing = DialogSpacing(0f, 0f)

    val textStyles: TextFieldTextStyles = run {
        // Title, secondary item and message share 20 sp text on 24 sp lines; only the primary item
        // (16 sp on 20 sp) and the input (14 sp on 24 sp) differ.
        val titleStyle = TextStyle(
            fontSize = 20.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = TypographyDefaults.fontFamily,
            lineHeight = 24.sp,
        )

        val primaryItemStyle = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = TypographyDefaults.fontFamily,
            lineHeight = 20.sp,
        )

        val secondaryItemStyle = TextStyle(
            fontSize = 20.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = TypographyDefaults.fontFamily,
            lineHeight = 24.sp,
        )

        val messageStyle = TextStyle(
            fontSize = 20.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = TypographyDefaults.fontFamily,
            lineHeight = 24.sp,
        )

        // A 24 sp line height over a 14 sp font leaves a 10 sp gap, against 4 sp for each of the
        // other four styles.
        val inputStyle = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = TypographyDefaults.fontFamily,
            lineHeight = 24.sp,
        )

        TextFieldTextStyles(
            titleStyle = titleStyle,
            primaryItemStyle = primaryItemStyle,
            secondaryItemStyle = secondaryItemStyle,
            messageStyle = messageStyle,
            inputStyle = inputStyle,
        )
    }
}
