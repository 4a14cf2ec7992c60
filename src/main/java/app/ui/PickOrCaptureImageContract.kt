package app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract
import mu.KotlinLogging

/**
 * Lets the user either pick an image or take a photo, from one chooser. Input: the chooser title
 * and the uri the camera writes to; output: the picked image, the photo's uri when the camera
 * returned without data, or null when cancelled.
 */
class PickOrCaptureImageContract : ActivityResultContract<Pair<String, Uri?>, Uri?>() {

    private val logger = KotlinLogging.logger {}

    /** Where the camera writes the photo of the last launch. */
    var output: Uri? = null

    override fun createIntent(context: Context, input: Pair<String, Uri?>): Intent {
        val (title, captureUri) = input
        output = captureUri
        val pick = Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*")
        val chooser = Intent.createChooser(pick, title)
        if (captureUri != null) {
            val capture = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, captureUri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(capture))
        }
        return chooser
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        logger.debug(IntentLogSupplier(intent, 0))
        logger.debug(ResultLogSupplier(intent, 0))
        if (resultCode != Activity.RESULT_OK) return null
        // A pick returns its image as the intent's data; the camera returns no data and has
        // written to the output uri.
        logger.debug(BookingRequestAction(this, 0))
        return intent?.data ?: output
    }
}
