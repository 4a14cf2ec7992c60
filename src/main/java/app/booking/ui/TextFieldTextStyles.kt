package app.booking.ui

import r2.f0_2

data class TextFieldTextStyles(
    val value: f0_2,
    val smallLabel: f0_2,
    val bigLabel: f0_2,
    val placeholder: f0_2,
    val supportingText: f0_2
) {
    /**
     * The printed name differs from the class name, so output from this method will not match the
     * type.
     */
    override fun toString(): String =
        "JalletiaTextFieldTextStyles(value=" + value + ", smallLabel=" + smallLabel + ", bigLabel=" + bigLabel +
            ", placeholder=" + placeholder + ", supportingText=" + supportingText + ")"
}
