package app.ui

import account.ui.ImagePickedHandler
import android.app.Activity
import android.net.Uri
import androidx.activity.result.ActivityResult
import cropper.DetailFragment
import androidx.activity.result.ActivityResultCallback

class ResultCallbackAdapter(val target: Any?, val kind: Int) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        when (kind) {
            // kind 0 expects a Uri result; any other kind expects an ActivityResult and a
            // DetailFragment target.
            0 -> (target as ImagePickedHandler)((result as Uri))
            else -> {
                val result = (result as ActivityResult)
                val fragment =  target as DetailFragment
                if (result.resultCode == Activity.RESULT_OK) {
                    // When the returned intent carries no data, defaultUri is used; if that is
                    // null too, o() runs as it does for a non-OK result.
                    val uri = result.data?.data ?: fragment.defaultUri
                    fragment.activityHolder.activity.apply {
                        if (uri == null) {
                            o()
                        } else {
                            a = uri
                            c?.setImageUriAsync(uri)
                        }
                    }
                } else {
                    fragment.activityHolder.activity.o()
                }
            }
        }
    }
}
