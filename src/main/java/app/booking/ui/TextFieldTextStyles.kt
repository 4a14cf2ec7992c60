package app.booking.ui

import androidx.compose.ui.text.TextStyle

/**
 * The text styles of the app's text field: its value, the label when small (above the value) and
 * when big (in place of the value), the placeholder and the supporting text.
 */
data class JalletiaTextFieldTextStyles(
    val value: TextStyle,
    val smallLabel: TextStyle,
    val bigLabel: TextStyle,
    val placeholder: TextStyle,
    val supportingText: TextStyle
) {
    override fun toString(): String =
        "JalletiaTextFieldTextStyles(value=" + value + ", smallLabel=" + smallLabel + ", bigLabel=" + bigLabel +
            ", placeholder=" + placeholder + ", supportingText=" + supportingText + ")"
}
