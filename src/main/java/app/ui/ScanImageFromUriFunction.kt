package app.ui

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.jalletia.one.viewxt.BarcodeScannerActivity
import com.google.zxing.client.android.Intents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads a barcode from the picked image and hands it back as the scanner's result, the way a
 * camera scan returns it; an image without a readable code returns as cancelled.
 */
class ScanImageFromUriFunction(
    val activity: BarcodeScannerActivity,
    val uri: Uri,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val contents: String? = try {
            activity.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }?.let { bitmap ->
                val pixels = IntArray(bitmap.width * bitmap.height)
                bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
                val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
                MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source))).text
            }
        } catch (e: Exception) {
            activity.resultQueue.error(e) { "scanImage: no code read from $uri" }
            null
        }
        withContext(Dispatchers.Main) {
            if (contents != null) {
                activity.setResult(
                    Activity.RESULT_OK,
                    Intent(Intents.Scan.ACTION).putExtra(Intents.Scan.RESULT, contents),
                )
            } else {
                activity.setResult(Activity.RESULT_CANCELED, null)
            }
            activity.finish()
        }
    }
}
