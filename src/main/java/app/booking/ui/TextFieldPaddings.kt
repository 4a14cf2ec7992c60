package app.booking.ui

import androidx.compose.foundation.layout.b0_2

/**
 * Holds the outer content padding and the padding around the inner text separately.
 */
class TextFieldPaddings(val contentPadding: b0_2, val innerTextPadding: b0_2)
