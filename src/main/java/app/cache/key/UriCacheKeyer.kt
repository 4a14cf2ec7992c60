/*
 * Turns a Uri into a cache key, its string form; android.resource Uris also get a dash and the
 * uiMode night bits, so light and dark variants are cached apart.
 */
package app.cache.key

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import coil.request.Options as ConstantHolder

class UriCacheKeyer : CacheKeyer<Uri> {
    override fun key(data: Uri, holder: ConstantHolder): String {
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            // Resource URIs get the night-mode bits of the current configuration appended.
            data.toString() + "-" +
                    (holder.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        } else {
            data.toString()
        }
    }
}
