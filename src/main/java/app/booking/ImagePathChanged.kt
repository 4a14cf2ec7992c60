package app.booking

import app.profile3.ProfileRepository

/** Log message about the stored image path of [payload]; [kind] 1 is the profile repository's path. */
class ImagePathChanged(private val payload: Any?, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        1 -> "setImagePath: imagePath = ${(payload as ProfileRepository).getImagePath()}"
        else -> "imagePath changed: $payload"
    }
}
