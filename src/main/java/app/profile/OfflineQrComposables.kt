package app.profile

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.di3.StringIds

/**
 * Composable for the "Offline QR" text.
 */
val OfflineQrContent: @Composable AnimatedVisibilityScope.() -> Unit = {
    Text(
        text = stringResource(id = StringIds.offline_qr),
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 16.dp),
        color = Color.Black,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 28.sp,
        style = MaterialTheme.typography.bodyMedium
    )
}
