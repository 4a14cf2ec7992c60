/*
 * Supplies the account form's hint, error and button-label slots as composable lambda values, so a
 * form component can take them as parameters without building text itself. Each lambda resolves
 * its string resource and reads MaterialTheme typography when it is composed, not when the object
 * is created, so locale and theme changes show up on recomposition. Hints and button labels set
 * fontSize explicitly; errors leave it to the bodyMedium style.
 */
package app.profile2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.di3.StringIds
import app.theme.PaletteColors

/**
 * Text blocks of the account form, each held as a composable lambda: the field hints at 16 sp,
 * the field errors at the style's size, and the two button labels.
 */
object AccountFormComposables {

    /**
     * The explicit 16 sp overrides only bodyMedium's font size; the style's other attributes, such
     * as font family and line height, still apply.
     */
    val fullNameHint: @Composable () -> Unit = {
        Text(stringResource(StringIds.hint_full_name), fontSize = 16.sp, style = MaterialTheme.typography.bodyMedium)
    }

    /**
     * With no fontSize argument, this error follows whatever size the theme's bodyMedium defines.
     */
    val blankNameError: @Composable () -> Unit = {
        Text(stringResource(StringIds.error_blank_name), style = MaterialTheme.typography.bodyMedium)
    }

    val mobileNumberHint: @Composable () -> Unit = {
        Text(stringResource(StringIds.mobile_number2), fontSize = 16.sp, style = MaterialTheme.typography.bodyMedium)
    }

    val invalidPhoneError: @Composable () -> Unit = {
        Text(stringResource(StringIds.error_invalid_phone), style = MaterialTheme.typography.bodyMedium)
    }

    val emailHint: @Composable () -> Unit = {
        Text(stringResource(StringIds.email2), fontSize = 16.sp, style = MaterialTheme.typography.bodyMedium)
    }

    val designationHint: @Composable () -> Unit = {
        Text(stringResource(StringIds.hint_designation), fontSize = 16.sp, style = MaterialTheme.typography.bodyMedium)
    }

    val companyNameHint: @Composable () -> Unit = {
        Text(stringResource(StringIds.hint_company_name), fontSize = 16.sp, style = MaterialTheme.typography.bodyMedium)
    }

    val addressHint: @Composable () -> Unit = {
        Text(stringResource(StringIds.hint_address), fontSize = 16.sp, style = MaterialTheme.typography.bodyMedium)
    }

    /**
     * The RowScope receiver lets this lambda fill a Row-based content slot, such as a button's
     * content; it uses Normal weight at 16 sp.
     */
    val cancelButton: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(StringIds.cancel), color = PaletteColors.paletteColor1, fontSize = 16.sp,
            fontWeight = FontWeight.Normal, style = MaterialTheme.typography.bodyMedium
        )
    }

    /**
     * Same color as cancelButton, but at 14 sp with Medium weight.
     */
    val changePhotoButton: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(StringIds.change_photo), color = PaletteColors.paletteColor1, fontSize = 14.sp,
            fontWeight = FontWeight.Medium, style = MaterialTheme.typography.bodyMedium
        )
    }
}
