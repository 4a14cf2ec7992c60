package app.profile

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.di3.StringIds
import app.theme.PaletteColors

/** The info shown under an active QR code: it is the offline QR. */
@Composable
fun OfflineQrLambda() {
    Text(
        text = stringResource(StringIds.offline_qr),
        modifier = Modifier.padding(top = 8.dp),
        color = PaletteColors.paletteColor1,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodySmall,
    )
}
