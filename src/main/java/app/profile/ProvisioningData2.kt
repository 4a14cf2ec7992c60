package app.profile

import androidx.compose.ui.unit.dp

/** Sizes of the QR area while the code is being provisioned. */
internal object ProvisioningData2 {
    /** The placeholder takes the QR code's own size (217 dp), so nothing moves when the code arrives. */
    val placeholderSize = 217.dp
}
