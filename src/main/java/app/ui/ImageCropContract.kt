package app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract

/**
 * Crops an image in place with the system crop activity. Input: the image and the aspect ratio
 * (x to y; null for a free crop); output: the cropped image, or null when the crop was cancelled.
 */
class ImageCropContract : ActivityResultContract<Pair<Uri, Pair<Float, Float>?>, Uri?>() {

    /** The image of the last launch; the crop writes over it. */
    private var output: Uri? = null

    override fun createIntent(context: Context, input: Pair<Uri, Pair<Float, Float>?>): Intent {
        val (uri, ratio) = input
        output = uri
        val intent = Intent("com.android.camera.action.CROP")
            .setDataAndType(uri, "image/*")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            .putExtra("crop", "true")
            .putExtra("scale", true)
            .putExtra(MediaStore.EXTRA_OUTPUT, uri)
        if (ratio != null) {
            intent.putExtra("aspectX", ratio.first).putExtra("aspectY", ratio.second)
        }
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
        if (resultCode == Activity.RESULT_OK) intent?.data ?: output else null
}
