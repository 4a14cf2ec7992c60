package app.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.sp

import app.di3.StringIds

/**
 * Composable for the "ACTIVATE" button text, upper-cased for the current locale.
 */
val ActivateButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = StringIds.activate).toUpperCase(Locale.current),
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
        maxLines = 1,
        style = MaterialTheme.typography.labelSmall
    )
}
