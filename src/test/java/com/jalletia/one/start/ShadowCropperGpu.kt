package com.jalletia.one.start

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The GPU is the device's: the bundled image cropper asks its EGL for the largest texture, which the host here does not
 * run (EGL's classes stay outside Robolectric's reach), so a phone GPU's common answer is given.
 */
@Implements(className = "com.canhub.cropper.BitmapUtils", isInAndroidSdk = false)
class ShadowCropperGpu {
    @Implementation
    fun getMaxTextureSize(): Int = 4096
}
