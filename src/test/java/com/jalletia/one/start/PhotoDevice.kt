package com.jalletia.one.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import com.canhub.cropper.CropImageActivity
import com.canhub.cropper.CropImageView
import com.jalletia.one.start.AppSession.until
import java.io.ByteArrayOutputStream
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity.IntentForResult

/**
 * The camera and the gallery answer the app's chooser as a phone's do, and the bundled cropper's activity, which the
 * device does not run here, is started from the app's intent and hands its result back.
 */
object PhotoDevice {
    /** The next activity that [activity] starts for a result and that [wanted] accepts. */
    private fun requested(activity: Activity, wanted: (Intent) -> Boolean): IntentForResult =
        until { shadowOf(activity).nextStartedActivityForResult?.takeIf { wanted(it.intent) } }

    /** The app's chooser of a picture, or its direct request to the camera. */
    private fun chooser(activity: Activity) =
        requested(activity) { it.action == Intent.ACTION_CHOOSER || it.action == MediaStore.ACTION_IMAGE_CAPTURE }

    private fun photo(width: Int, height: Int) =
        ByteArrayOutputStream().also { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()

    /** The camera, chosen from the app's chooser or asked directly: takes a 64 by 48 photo into the app's address. */
    fun takePhoto(activity: Activity) {
        val request = chooser(activity)
        val capture = request.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS, Intent::class.java)?.single() ?: request.intent
        val target = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
        activity.contentResolver.openOutputStream(target)!!.use { it.write(photo(64, 48)) }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null)
    }

    /** The gallery, chosen from the app's chooser: hands back a 96 by 128 photo at a `content:` address of its own. */
    fun pickPhoto(activity: Activity) {
        val request = chooser(activity)
        val picked = Uri.parse("content://media/external/images/media/41")
        val bytes = photo(96, 128)
        shadowOf(activity.contentResolver).registerInputStreamSupplier(picked) { bytes.inputStream() }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(picked))
    }

    /** Backing out of the app's chooser: the device answers RESULT_CANCELED, with no address. */
    fun backOut(activity: Activity) = shadowOf(activity).receiveResult(chooser(activity).intent, Activity.RESULT_CANCELED, null)

    /** The cropper's screen: once the photo shows, its Crop action is tapped; the cropped image goes back to the app. */
    fun crop(activity: Activity) {
        val request = requested(activity) { it.component?.className == CropImageActivity::class.java.name }
        val cropper = Robolectric.buildActivity(CropImageActivity::class.java, request.intent).setup().get()
        val image = cropper.findViewById<CropImageView>(com.canhub.cropper.R.id.cropImageView)
        AppSession.tap(until { cropper.findViewById<View?>(com.canhub.cropper.R.id.crop_image_menu_crop)?.takeIf { it.isShown && image.wholeImageRect != null } })
        until { cropper.takeIf { it.isFinishing } }
        shadowOf(activity).receiveResult(request.intent, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
    }
}
