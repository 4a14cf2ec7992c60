/*
 * Pairs a text field's outer content padding with its inner text padding.
 */
package app.booking.ui

import androidx.compose.foundation.layout.PaddingValues

class TextFieldPaddings(val contentPadding: PaddingValues, val innerTextPadding: PaddingValues)
