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
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity.IntentForResult

/**
 * The camera answers the app's capture as a phone's does, and the bundled cropper's activity, which the device
 * does not run here, is started from the app's intent and hands its result back.
 */
object PhotoDevice {
    /** The next activity that [activity] starts for a result and that [wanted] accepts. */
    private fun requested(activity: Activity, wanted: (Intent) -> Boolean): IntentForResult =
        until { shadowOf(activity).nextStartedActivityForResult?.takeIf { wanted(it.intent) } }

    /** The camera, chosen from the app's chooser or asked directly: takes a 64 by 48 photo into the app's address. */
    fun takePhoto(activity: Activity) {
        val request = requested(activity) { it.action == Intent.ACTION_CHOOSER || it.action == MediaStore.ACTION_IMAGE_CAPTURE }
        val capture = request.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS, Intent::class.java)?.single() ?: request.intent
        val target = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
        activity.contentResolver.openOutputStream(target)!!.use {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null)
    }

    /** The cropper's screen: once the photo shows, its Crop action; the cropped image goes back to the app. */
    fun crop(activity: Activity) {
        val request = requested(activity) { it.component?.className == CropImageActivity::class.java.name }
        val cropper = Robolectric.buildActivity(CropImageActivity::class.java, request.intent).setup().get()
        val image = cropper.findViewById<CropImageView>(com.canhub.cropper.R.id.cropImageView)
        until { cropper.findViewById<View?>(com.canhub.cropper.R.id.crop_image_menu_crop)?.takeIf { it.isShown && image.wholeImageRect != null } }
            .performClick()
        until { cropper.takeIf { it.isFinishing } }
        shadowOf(activity).receiveResult(request.intent, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
    }
}
