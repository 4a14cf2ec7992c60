package app.ui

import account.ui.ImagePickedHandler
import android.app.Activity
import android.net.Uri
import androidx.activity.result.ActivityResult
import com.canhub.cropper.CropImageActivity
import com.canhub.cropper.CropImageView
import androidx.activity.result.ActivityResultCallback

class ResultCallbackAdapter(val target: Any?, val kind: Int) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        when (kind) {
            // kind 0 expects a Uri result (null when the pick was cancelled); any other kind expects an ActivityResult.
            0 -> (target as ImagePickedHandler)((result as Uri?))
            else -> {
                // Any other kind is the image cropper library's own pick result (a CropImageActivity
                // target): an OK result with a picture loads it into the crop view; else it cancels.
                val result = (result as ActivityResult)
                val activity = target as CropImageActivity
                val uri = result.data?.data
                if (result.resultCode == Activity.RESULT_OK && uri != null) {
                    activity.findViewById<CropImageView>(com.canhub.cropper.R.id.cropImageView)?.setImageUriAsync(uri)
                } else {
                    activity.setResultCancel()
                }
            }
        }
    }
}
