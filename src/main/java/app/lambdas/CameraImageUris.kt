/*
 * Holds one fixed content URI for a temporary camera image.
 */
package app.lambdas

import android.net.Uri

object CameraImageUris {
    val cameraTempUri: Uri = Uri.parse("content://com.jalletia.one.marinaone.image/camera-temp")
}
