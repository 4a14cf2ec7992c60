package app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract

/**
 * Takes a photo with the camera app into the given Uri. Output: that Uri once the photo is taken,
 * or null when the capture was cancelled.
 */
class CaptureImageContract : ActivityResultContract<Uri, Uri?>() {

    /** The target of the last launch; the camera writes the photo there. */
    private var output: Uri? = null

    override fun createIntent(context: Context, input: Uri): Intent {
        output = input
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            .putExtra(MediaStore.EXTRA_OUTPUT, input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
        if (resultCode == Activity.RESULT_OK) output else null
}
