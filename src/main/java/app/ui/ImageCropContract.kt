package app.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import java.io.File
import kotlin.math.roundToInt

/**
 * Crops an image in the bundled cropper's activity. Input: the image and the aspect ratio (x to y;
 * null for a free crop); output: the cropped image as a file in the app's own storage, or null
 * when the crop was cancelled.
 */
class ImageCropContract : ActivityResultContract<Pair<Uri, Pair<Float, Float>?>, Uri?>() {

    private val cropper = CropImageContract()

    override fun createIntent(context: Context, input: Pair<Uri, Pair<Float, Float>?>): Intent {
        val (uri, ratio) = input
        // Each crop gets a file of its own, so a picture already shown or sent stays as it was.
        val output = File(context.cacheDir, "cropped-${System.currentTimeMillis()}.jpg")
        val options = CropImageOptions(customOutputUri = Uri.fromFile(output))
        if (ratio != null) {
            // The cropper takes the ratio in whole numbers.
            options.fixAspectRatio = true
            options.aspectRatioX = (ratio.first * 100).roundToInt()
            options.aspectRatioY = (ratio.second * 100).roundToInt()
        }
        return cropper.createIntent(context, CropImageContractOptions(uri, options))
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
        cropper.parseResult(resultCode, intent).takeIf { it.isSuccessful }?.uriContent
}
