package app.log

import android.content.res.Resources

/**
 * Pixel sizes for views and bitmaps built in code (dp conversion itself is [CoroutineRunner.dpToPx]).
 */
object DimensionUtils {
    /**
     * Fits a pixel size taken from a dimension resource to this device: a size wider than the
     * screen is cut down to the screen width, so a square bitmap drawn at that size (the booking
     * QR code) is never scaled down by its view.
     */
    @JvmStatic
    fun adjustSize(px: Int): Int = minOf(px, Resources.getSystem().displayMetrics.widthPixels)
}
